/*
 * Takes ClassData lists through setClassList, and mClassList, being an interface field, is static
 * and shared by every implementer.
 */
package com.dalrevio.ebooks.view.home;

import com.dalrevio.ebooks.model.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

public interface ClassListView {

    List<ClassData> mClassList = new ArrayList<>();

    void setClassList(List<ClassData> classList);
}
