/*
 * Feeds a list of BookMark items to a RecyclerView and leaves the row layout and holder
 * construction to a BookMarkViewHolderCreater. That split lets callers choose the row view and
 * click handling. It also serves as the BookMarkView, so callers hand it the list and look up the
 * page index or title for a clicked position. The list must be set through setBookMarkList before
 * the RecyclerView asks for the item count or binds rows.
 */
package com.dalrevio.ebooks.view.pdf.bookmark;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrevio.ebooks.model.bean.BookMark;

import java.util.List;

public class BookMarkListAdapter extends RecyclerView.Adapter<BookMarkViewHolder> implements BookMarkView {


    private BookMarkViewHolderCreater mViewHolderCreater;
    private Context mContext;
    private List<BookMark> mBookmarkList;

    public BookMarkListAdapter(BookMarkViewHolderCreater viewHolderCreater) {
        this.mViewHolderCreater = viewHolderCreater;
    }

    @Override
    public BookMarkViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflates the creator's layout against parent without attaching it, since RecyclerView
        // attaches rows itself, then lets the creator wrap the view in a holder.
        final View view = LayoutInflater.from(parent.getContext()).inflate(mViewHolderCreater.getBookMarkItemViewID(), parent, false);
        return mViewHolderCreater.createBookMarkHolder(view);
    }

    @Override
    public void onBindViewHolder(BookMarkViewHolder holder, int position) {
        BookMark bookMark = mBookmarkList.get(position);
        int index = bookMark.getIndex();
        String name = bookMark.getName();
        // A row without a name falls back to its page index, e.g. index 12 shows "Page 12"; any
        // non-null name, even an empty one, replaces it.
        String bookMarkName = "Page " + index;
        if (name != null) {
            bookMarkName = name;
        }
        holder.setBookMarkText(bookMarkName);
    }

    @Override
    public int getItemCount() {
        return mBookmarkList.size();
    }

    @Override
    public void setBookMarkList(List<BookMark> bookMarkList) {
        this.mBookmarkList = bookMarkList;
    }

    @Override
    public long getPageInx(int position) {
        // Returns the bookmark's stored page index, widened to long, for the given row.
        return mBookmarkList.get(position).getIndex();
    }

    @Override
    public String getPageTitle(int position) {
        return mBookmarkList.get(position).getName();
    }
}
