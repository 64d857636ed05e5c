package com.dalrevio.ebooks.model.bean;

/**
 * An entry of a PDF's outline: its title and 0-based page index.
 */
public class BookMark {
    int mIndex;

    String mName;

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
