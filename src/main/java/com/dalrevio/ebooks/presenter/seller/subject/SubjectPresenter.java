/*
 * Declares a presenter contract with two getSubjectList overloads, one taking an int id, plus an
 * onStop hook.
 */
package com.dalrevio.ebooks.presenter.seller.subject;

public interface SubjectPresenter {
    void getSubjectList();

    void getSubjectList(int id);

    void onStop();
}
