/*
 * A Category whose picture path comes from the subjectImgLoc key. Its own field hides Category's,
 * and the overriding accessors read and write this one.
 */
package com.dalrevio.ebooks.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subject extends Category implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("subjectImgLoc")
    String mCategoryPicPath;

    @Override
    public String getmCategoryPicPath() {
        return mCategoryPicPath;
    }

    @Override
    public void setmCategoryPicPath(String mCategoryPicPath) {
        this.mCategoryPicPath = mCategoryPicPath;
    }
}
