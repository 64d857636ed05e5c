/*
 * Declares an asynchronous contract for loading the boards of a class, where results go to a
 * callback listener instead of being returned.
 */
package com.dalrevio.ebooks.model.seller.board;

import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.model.bean.ClassData;

import java.util.List;

public interface BoardIntractor {

    void getBoardList(ClassData cd, OnBoardListLoadingFinisher listener);

    interface OnBoardListLoadingFinisher {
        void setBoardList(List<Board> list);

        void addBoard(Board board);
    }
}
