/*
 * Works out which board a page of book lists should show and passes it to the inherited
 * getBookList. It also supplies the adapter, row holder and row layout that the base
 * BookListFragment uses to display the books.
 */
package com.dalrevio.ebooks.view.seller.classes;

import android.os.Bundle;
import android.view.View;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.view.seller.book.BookListAdapter;
import com.dalrevio.ebooks.view.seller.book.BookListFragment;
import com.dalrevio.ebooks.view.seller.book.SimpleBookItemHolder;

public class BoardBookListFragment extends BookListFragment {

    public BoardBookListFragment() {}

    @Override
    protected void getBooks(Bundle bundle) {
        // Read the board (or its code, name and class code) from the fragment arguments.
        if (bundle != null) {
            Board board = null;
            // A serialized Board is used first. A failed read or cast is only printed, and board
            // stays null so the string fallback below runs.
            try {
                board = (Board) bundle.getSerializable("board");
            } catch (Throwable thr){
                thr.printStackTrace();
            }

            // Rebuilds the board from the separate string arguments, with a default for each
            // missing key. For example, a bundle holding only board_name "CBSE" gives code
            // "board_1", name "CBSE" and class "1".
            if(board == null) {
                String boardCode = bundle.getString("board_code", "board_1");
                String boardName = bundle.getString("board_name", "Board");
                String classCode = bundle.getString("class_code", "1");

                board = new Board();
                board.setmCategoryCode(boardCode);
                board.setmCategoryName(boardName);
                board.setmClassCode(classCode);
            }

            getBookList(board);

        } else {
            // With no arguments at all, the page falls back to one fixed board and class "1".
            Board board = new Board();
            board.setmCategoryCode("board_cbse");
            board.setmCategoryName("CBSE");
            board.setmClassCode("1");

            getBookList(board);
        }
    }

    @Override
    protected BookListAdapter getBookListAdapter() {
        // The adapter receives this fragment, which also serves as the holder factory through
        // createBookHolder and getBookItemViewID.
        return new BookListAdapter(this);
    }

    @Override
    public SimpleBookItemHolder createBookHolder(View view) {
        return new SimpleBookItemHolder(view);
    }

    @Override
    public int getBookItemViewID() {
        // This is the row layout inflated for each book item, and each inflated view is wrapped by
        // createBookHolder.
        return R.layout.book_list_item;
    }


}
