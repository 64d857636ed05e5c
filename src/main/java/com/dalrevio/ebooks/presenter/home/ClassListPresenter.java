/*
 * Contract for asking a presenter to load the list of classes.
 */
package com.dalrevio.ebooks.presenter.home;

public interface ClassListPresenter {
    void getClassList();
}
