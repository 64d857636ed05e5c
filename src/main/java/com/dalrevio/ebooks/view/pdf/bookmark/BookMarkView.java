/*
 * Contract for handing a bookmark list to a view and reading back the page index and title stored
 * at a row position.
 */
package com.dalrevio.ebooks.view.pdf.bookmark;

import com.dalrevio.ebooks.model.bean.BookMark;

import java.util.List;

public interface BookMarkView {
    void setBookMarkList(List<BookMark> bookMarkList);

    long getPageInx(int position);

    String getPageTitle(int position);
}
