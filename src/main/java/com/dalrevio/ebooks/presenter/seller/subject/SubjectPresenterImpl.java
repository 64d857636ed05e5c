/*
 * Implements SubjectPresenter with empty bodies, so each of its three methods does nothing when
 * called.
 */
package com.dalrevio.ebooks.presenter.seller.subject;

public class SubjectPresenterImpl implements SubjectPresenter{


    @Override
    public void getSubjectList() {

    }

    @Override
    public void getSubjectList(int id) {

    }

    @Override
    public void onStop() {

    }
}
