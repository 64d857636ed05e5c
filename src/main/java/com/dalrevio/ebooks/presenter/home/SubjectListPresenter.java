/*
 * Contract for asking a presenter to load the subject list.
 */
package com.dalrevio.ebooks.presenter.home;

public interface SubjectListPresenter {
    void getSubjectList();
}
