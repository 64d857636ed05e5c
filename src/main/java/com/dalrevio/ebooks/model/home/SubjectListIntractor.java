/*
 * Contract for fetching the list of subjects, which is delivered asynchronously to a listener
 * callback.
 */
package com.dalrevio.ebooks.model.home;

import com.dalrevio.ebooks.model.bean.Subject;

import java.util.List;

public interface SubjectListIntractor {

    interface OnSubjectListLoaded {
        void setSubjectList(List<Subject> subjectList);
    }

    void getSubjectList(OnSubjectListLoaded listener);
}
