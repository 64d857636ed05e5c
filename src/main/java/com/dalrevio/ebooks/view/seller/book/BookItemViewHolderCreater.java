/*
 * Supplies the row layout id and builds the holder for each inflated row.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.view.View;

public interface BookItemViewHolderCreater {
    int getBookItemViewID();

    BookItemViewHolder createBookHolder(View view);
}
