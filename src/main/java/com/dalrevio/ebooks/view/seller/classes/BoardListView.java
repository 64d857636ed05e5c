/*
 * Callbacks through which boards reach a screen, either as a whole list or one board at a time.
 */
package com.dalrevio.ebooks.view.seller.classes;

import com.dalrevio.ebooks.model.bean.Board;

import java.util.List;

public interface BoardListView {

    void setBoardList(List<Board> mBoardList);

    void addBoard(Board board);
}
