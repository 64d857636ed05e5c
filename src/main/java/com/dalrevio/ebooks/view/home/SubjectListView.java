/*
 * Callback through which a subject list reaches a view; the list field is static and shared by all
 * implementers, as interface fields are.
 */
package com.dalrevio.ebooks.view.home;

import com.dalrevio.ebooks.model.bean.Subject;

import java.util.ArrayList;
import java.util.List;

public interface SubjectListView {

    List<Subject> mSubjectList = new ArrayList<>();

    void setSubjectList(List<Subject> subjectList);
}
