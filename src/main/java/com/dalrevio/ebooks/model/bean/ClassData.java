/*
 * A Category that also carries a list of boards from the boards key and a picture path from
 * classImgLoc.
 */
package com.dalrevio.ebooks.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ClassData extends Category implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("boards")
    ArrayList<Board> mBoardList;

    /**
     * Hides Category's field of the same name; the overriding accessors below are what make reads
     * and writes reach this JSON-filled copy.
     */
    @SerializedName("classImgLoc")
    String mCategoryPicPath;

    /**
     * Starts with an empty board list so callers can iterate before any boards are set.
     */
    public ClassData() {
        mBoardList = new ArrayList<>();
    }

    @Override
    public String getmCategoryPicPath() {
        return mCategoryPicPath;
    }

    @Override
    public void setmCategoryPicPath(String mCategoryPicPath) {
        this.mCategoryPicPath = mCategoryPicPath;
    }
}
