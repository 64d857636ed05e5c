/*
 * Loads the class list asynchronously, whole or capped at a limit; remove stops a listener from
 * getting further results.
 */
package com.dalrevio.ebooks.model.seller.classes;

import com.dalrevio.ebooks.model.bean.ClassData;

import java.util.List;

public interface ClassIntractor {

    interface onClassLoadingCompleted {
        void setClassList(List<ClassData> classList);
    }

    void getClassList(onClassLoadingCompleted listener);

    void getClassList(int limit, onClassLoadingCompleted listener);

    void remove(onClassLoadingCompleted listener);
}
