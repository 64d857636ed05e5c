/*
 * Loads the boards offered for a class from the server, and falls back to a fixed local list when
 * that fails. getBoardList builds a GET path from the class's category code and the session id. It
 * parses the reply into BoardListHolder, stamps each board with the class code and passes the list
 * to the listener. An error response, an exception while handling the reply, or a missing or empty
 * list all lead to getDefaultBoardList instead. Each reply or error therefore ends in a
 * setBoardList call.
 */
package com.dalrevio.ebooks.model.seller.board;

import com.google.gson.annotations.SerializedName;
import com.network.GsonFactory;
import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.model.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

public class BoardIntractorImpl implements BoardIntractor {

    /**
     * Holds the most recently parsed reply; each response overwrites it, and it is read only
     * inside that same callback.
     */
    BoardListHolder mDataHolder;

    public static List<Board> getDefaultBoardList(ClassData cd) {
        List<Board> list = new ArrayList<Board>();
        // This is the default class code when none is supplied. With null input it fails the first
        // two tests and reaches the third branch through equals("1"), which yields Notebooks, CBSE
        // and UP BOARD.
        String classCode = "1";
        if (cd != null && cd.getmCategoryCode() != null) {
            classCode = cd.getmCategoryCode();
        }
        String className = "";
        if (cd != null && cd.getmCategoryName() != null) {
            className = cd.getmCategoryName().toLowerCase();
        }
        // Branches are tested in order and the first match wins, so a name containing "12" lands
        // here even if it also holds "9" or "10". The code test accepts exactly "2" or any code
        // containing "12".
        if (className.contains("12") || classCode.equals("2") || classCode.contains("12")) {
            Board b1 = new Board();
            b1.setmCategoryName("UP BOARD");
            b1.setmCategoryCode("board_up");
            b1.setmClassCode(classCode);
            list.add(b1);

            Board b2 = new Board();
            b2.setmCategoryName("CBSE");
            b2.setmCategoryCode("board_cbse");
            b2.setmClassCode(classCode);
            list.add(b2);

            Board b3 = new Board();
            b3.setmCategoryName("ICSE");
            b3.setmCategoryCode("board_icse");
            b3.setmClassCode(classCode);
            list.add(b3);

        } else if (className.contains("9") || classCode.equals("9")){
            Board b1 = new Board();
            b1.setmCategoryName("CBSE");
            b1.setmCategoryCode("board_cbse");
            b1.setmClassCode(classCode);
            list.add(b1);

            Board b2 = new Board();
            b2.setmCategoryName("UP BOARD");
            b2.setmCategoryCode("board_up");
            b2.setmClassCode(classCode);
            list.add(b2);

            Board b3 = new Board();
            b3.setmCategoryName("ICSE");
            b3.setmCategoryCode("board_icse");
            b3.setmClassCode(classCode);
            list.add(b3);

        }  else if (className.contains("10") || classCode.equals("1") || classCode.contains("10")){
            Board b1 = new Board();
            b1.setmCategoryName("Notebooks");
            b1.setmCategoryCode("board_notebooks");
            b1.setmClassCode(classCode);
            list.add(b1);

            Board b2 = new Board();
            b2.setmCategoryName("CBSE");
            b2.setmCategoryCode("board_cbse");
            b2.setmClassCode(classCode);
            list.add(b2);

            Board b3 = new Board();
            b3.setmCategoryName("UP BOARD");
            b3.setmCategoryCode("board_up");
            b3.setmClassCode(classCode);
            list.add(b3);

        } else {
            // Any class not matched above, for example code "5" with the name "Class 5", gets
            // semester and reference-notes entries instead of school boards.
            Board b1 = new Board();
            b1.setmCategoryName("Semester 1");
            b1.setmCategoryCode("sem_1");
            b1.setmClassCode(classCode);
            list.add(b1);

            Board b2 = new Board();
            b2.setmCategoryName("Semester 2");
            b2.setmCategoryCode("sem_2");
            b2.setmClassCode(classCode);
            list.add(b2);

            Board b3 = new Board();
            b3.setmCategoryName("Reference Notes");
            b3.setmCategoryCode("ref_notes");
            b3.setmClassCode(classCode);
            list.add(b3);
        }

        return list;
    }

    @Override
    public void getBoardList(final ClassData classData, final OnBoardListLoadingFinisher listener) {

        // classData must be non-null because its category code is read directly; for example, code
        // "12" gives "12/classBoard?sid=" followed by the auth id.
        String method = classData.getmCategoryCode() + "/classBoard?sid=" + Ebooks.getmAuthID() ;
        ServerManager.getInstance().requestDataFromServer(method, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String uniqueRequestKey) {
                try {
                    mDataHolder = GsonFactory.getGson().fromJson(response, BoardListHolder.class);

                    List<Board> list = null;

                    if (mDataHolder != null) {
                        list = mDataHolder.getBoardList();
                    }

                    if (list != null && !list.isEmpty()) {
                        for (Board cat : list) {
                            // Tags each server board with the class it was loaded for, as the
                            // default boards are tagged.
                            cat.setmClassCode(classData.getmCategoryCode());
                        }
                        listener.setBoardList(list);
                        // Returning here skips the fallback below; every other path reaches it,
                        // including an exception caught from parsing.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when the reply can't be parsed, is null or has an empty board list.
                listener.setBoardList(getDefaultBoardList(classData));
            }

            @Override
            public void onErrorResponse(int calledId, String message) {
                // The listener has no failure method, so network or server errors get the same
                // local default list.
                listener.setBoardList(getDefaultBoardList(classData));
            }
        }, "", IServerResponseListener.REQUEST_GET);
    }

    public static class BoardListHolder {

        /**
         * Maps the reply's "boards" JSON array; onResponse treats a null or empty list as no data.
         */
        @SerializedName("boards")
        List<Board> boardList = new ArrayList<Board>();

        public List<Board> getBoardList() {
            return boardList;
        }
    }
}
