/*
 * Combines a heading, a horizontally scrolling RecyclerView and a loading image into one
 * LinearLayout inflated from a layout resource. Every constructor runs init() first to look up the
 * child views, so setters that touch those views work only after it. Callers attach a
 * CategoryListAdapter with setAdapter and call onListLoaded once data arrives to hide the loading
 * image. The type string is only stored and returned.
 */
package com.dalrevio.ebooks.view.customlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.view.home.CategoryListAdapter;

public class CategoryHorizontalRecyclerView extends LinearLayout {

    private String mTitle;

    private TextView mTextViewTitle;

    private ImageView mProgressBar;

    private RecyclerView mRecyclerView;

    private String mType;

    public CategoryHorizontalRecyclerView(Context context) {
        super(context);
        init();
    }

    /**
     * Reads the categoryTitle and categoryType XML attributes after init(), because setmTitle
     * writes into mTextViewTitle, which init() must look up first.
     */
    public CategoryHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.cateogry_recycler_view,
                0, 0);

        try {
            // An unset attribute gives null, which clears the title.
            setmTitle(a.getString(R.styleable.cateogry_recycler_view_categoryTitle));
            setmType(a.getString(R.styleable.cateogry_recycler_view_categoryType));

        } finally {
            // Returns the TypedArray to the framework, and the finally block does so even if a
            // setter throws.
            a.recycle();
        }

    }

    public CategoryHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CategoryHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflating with this view as root attaches the layout's children to this LinearLayout, so
     * findViewById on the result searches them.
     */
    void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.horizontal_recycler_view_category, this);

        mTextViewTitle = v.findViewById(R.id.recycler_view_heading);
        mRecyclerView = v.findViewById(R.id.horizontal_recycler_view);
        // HORIZONTAL with reverseLayout false lays the items left to right in a single scrolling
        // row.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mProgressBar = v.findViewById(R.id.progress_bar);
    }

    public void setAdapter(CategoryListAdapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Pushes the stored title to the heading, and the public setmTitle(String) calls it after
     * updating the field.
     */
    private void setmTitle() {
        mTextViewTitle.setText(mTitle);
    }

    public String getmTitle() {
        return mTitle;
    }


    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
        setmTitle();
    }

    /**
     * GONE rather than INVISIBLE, so the loading image also stops taking space, and nothing in
     * this class shows it again.
     */
    public void onListLoaded() {
        mProgressBar.setVisibility(View.GONE);
    }
}
