/*
 * Callback a bookmark row uses to report a tap with the clicked view and the row's adapter
 * position.
 */
package com.dalrevio.ebooks.view.pdf.bookmark;

import android.view.View;

public interface BookMarkPageListener {

    void onItemClick(View view, int position);
}
