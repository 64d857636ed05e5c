/*
 * A Category with an extra class code that has no SerializedName, so Gson maps it only under the
 * key mClassCode.
 */
package com.dalrevio.ebooks.model.bean;

import java.io.Serializable;

public class Board extends Category implements Serializable {
    private static final long serialVersionUID = 1L;

    String mClassCode;

    public String getmClassCode() {
        return mClassCode;
    }

    public void setmClassCode(String mClassCode) {
        this.mClassCode = mClassCode;
    }
}
