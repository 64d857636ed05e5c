/*
 * Holds one bookmark row's text view, bound through ButterKnife, and forwards taps on that text to
 * a BookMarkPageListener along with the row's current adapter position.
 */
package com.dalrevio.ebooks.view.pdf.bookmark;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrevio.ebooks.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class BookMarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_book_mark_name)
    TextView mBookMarkItem;

    private BookMarkPageListener mPageListener;


    public BookMarkViewHolder(View view, BookMarkPageListener bookMarkPageListener) {
        super(view);
        // Binding must come before the setOnClickListener call below, since mBookMarkItem stays
        // null until ButterKnife fills it.
        ButterKnife.bind(this, view);
        mPageListener = bookMarkPageListener;
        mBookMarkItem.setOnClickListener(this);

    }

    public void setBookMarkText(String text) {
        mBookMarkItem.setText(text);
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time so it reflects moves since binding; RecyclerView
        // reports NO_POSITION (-1) if the row's data was removed and layout is pending.
        mPageListener.onItemClick(view, getAdapterPosition());
    }
}
