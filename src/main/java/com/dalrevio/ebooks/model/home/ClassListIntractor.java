/*
 * Contract for fetching the list of classes, which is delivered asynchronously to a listener
 * callback.
 */
package com.dalrevio.ebooks.model.home;

import com.dalrevio.ebooks.model.bean.ClassData;

import java.util.List;

public interface ClassListIntractor {

    interface OnClassListLoaded {
        void setClassList(List<ClassData> classList);
    }

    void getClassList(OnClassListLoaded listener);
}
