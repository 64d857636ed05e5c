/*
 * Base bean for a named, coded group of books that Gson reads from the keys name, id and books;
 * Board, ClassData and Subject extend it.
 */
package com.dalrevio.ebooks.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Category implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * No SerializedName here. ClassData and Subject each declare their own field of this name,
     * which hides this one.
     */
    String mCategoryPicPath;

    @SerializedName("name")
    String mCategoryName;

    @SerializedName("id")
    String mCategoryCode;

    /**
     * Being transient keeps the list out of Java serialization. Gson also skips transient fields
     * by default, so the books key is ignored unless the Gson instance is set up otherwise.
     */
    @SerializedName("books")
    private transient List<Book> mSubjects;

    /**
     * Starts with an empty list, so getmSubjects is non-null unless setmSubjects is given null.
     */
    public Category() {
        mSubjects = new ArrayList<>();
    }

    public List<Book> getmSubjects() {
        return mSubjects;
    }

    public void setmSubjects(List<Book> mSubjects) {
        this.mSubjects = mSubjects;
    }

    public String getmCategoryCode() {
        return mCategoryCode;
    }

    public void setmCategoryCode(String mCategoryCode) {
        this.mCategoryCode = mCategoryCode;
    }

    public String getmCategoryPicPath() {
        return mCategoryPicPath;
    }

    public void setmCategoryPicPath(String mCategoryPicPath) {
        this.mCategoryPicPath = mCategoryPicPath;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void setmCategoryName(String mCategoryName) {
        this.mCategoryName = mCategoryName;
    }
}
