/*
 * Adapts a list of Category objects to a RecyclerView, showing one circular image and a name per
 * item, sized so about five items share the row width. setmCategoryList swaps both the data and
 * the click listener, and each holder reports clicks with whatever category it currently shows.
 * Images load through the ImageLoader from the item's pic path, or come from CategoryIconHelper
 * when there is no usable path.
 */
package com.dalrevio.ebooks.view.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.network.imageloader.GlideImageLoaderImpl;
import com.network.imageloader.ImageLoader;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Category;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryHolder> {

    /**
     * Starts empty so getItemCount is 0 before any data arrives, and later it holds the caller's
     * own list object.
     */
    List<? extends Category> mCategoryList = new ArrayList<>();
    ImageLoader mImageLoader = null;
    Context mContext;
    CategoryItemClickListener mListener;

    public CategoryListAdapter(Context context) {
        this.mContext = context;
        mImageLoader = new GlideImageLoaderImpl(mContext);
    }

    /**
     * Takes the parent's laid-out width, else its measured width, else the screen width, then
     * subtracts horizontal padding (16dp when there is no parent). It returns a fifth of that but
     * at least 70dp: a 1080px parent with no padding at density 3 gives max(216, 210) = 216, while
     * a 600px parent gives 210. With no context it returns 220 px.
     */
    private int getItemWidth(ViewGroup parent) {
        int width = (parent != null) ? parent.getWidth() : 0;
        if (width <= 0 && parent != null)
            width = parent.getMeasuredWidth();
        if (width <= 0 && mContext != null)
            width = mContext.getResources().getDisplayMetrics().widthPixels;

        int horizontalPadding = (parent != null) ? (parent.getPaddingLeft() + parent.getPaddingRight())
                : (mContext != null ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, mContext.getResources().getDisplayMetrics()) : 0);
        width -= horizontalPadding;

        if (mContext != null) {
            int minItemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70f, mContext.getResources().getDisplayMetrics());
            return width > 0 ? Math.max(width / 5, minItemWidth) : minItemWidth;
        }
        return 220;
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);

        int itemWidth = getItemWidth(parent);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = itemWidth;
            view.setLayoutParams(layoutParams);
        }

        return new CategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        holder.setContent(mCategoryList.get(position));

        // Recomputed on every bind because the parent may now have its real width, while a
        // detached item view has no parent and gets the screen-based width. The params are reset
        // only when the width differs, which avoids needless layout requests.
        int itemWidth = getItemWidth((ViewGroup) holder.itemView.getParent());
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams.width != itemWidth) {
            layoutParams.width = itemWidth;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    /**
     * refresh the adapter data
     *
     * @param categoryList
     */
    public void setmCategoryList(List<? extends Category> categoryList, CategoryItemClickListener listener) {
        // A null list keeps the current data and skips the refresh, but the listener is replaced
        // in every case, even with null.
        if (categoryList != null) {
            this.mCategoryList = categoryList;
            notifyDataSetChanged();
        }
        this.mListener = listener;
    }

    public List<? extends Category> getmCategoryList() {
        return mCategoryList;
    }

    class CategoryHolder extends RecyclerView.ViewHolder {

        private CircleImageView mCategoryImage;

        private TextView mCategoryName;

        private Category mCategory;

        public CategoryHolder(View itemView) {
            super(itemView);
            mCategoryImage = itemView.findViewById(R.id.category_item_pic);
            mCategoryName = itemView.findViewById(R.id.category_name);

            // Reads mCategory and mListener at click time, so rebinding and later listener changes
            // take effect without recreating holders.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCategoryClick(mCategory);
                    }
                }
            });
        }

        public void setContent(Category category) {
            this.mCategory = category;
            mCategoryName.setText(category.getmCategoryName());
            int defaultRes = CategoryIconHelper.getCategoryIcon(category);

            String picPath = category.getmCategoryPicPath();
            // A blank path, or the literal text "null" in any letter case, counts as missing and
            // uses the local icon without loading anything.
            if (picPath == null || picPath.trim().isEmpty() || picPath.equalsIgnoreCase("null")) {
                mCategoryImage.setImageResource(defaultRes);
            } else {
                mImageLoader.loadImage(picPath, mCategoryImage, defaultRes);
            }
        }
    }

    public interface CategoryItemClickListener {
        void onCategoryClick(Category category);
    }


}
