/*
 * Supplies the row layout resource the adapter inflates, then builds the holder around the
 * inflated view.
 */
package com.dalrevio.ebooks.view.pdf.bookmark;

import android.view.View;

public interface BookMarkViewHolderCreater {
    int getBookMarkItemViewID();

    BookMarkViewHolder createBookMarkHolder(View view);
}
