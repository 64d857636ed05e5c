/*
 * Loads the subject list through an interactor and hands the result, received in setSubjectList,
 * to the view unchanged.
 */
package com.dalrevio.ebooks.presenter.home;

import com.dalrevio.ebooks.model.bean.Subject;
import com.dalrevio.ebooks.model.home.SubjectListIntractor;
import com.dalrevio.ebooks.model.home.SubjectListIntractorImpl;
import com.dalrevio.ebooks.view.home.SubjectListView;

import java.util.List;

public class SubjectListPresenterImpl implements SubjectListPresenter, SubjectListIntractor.OnSubjectListLoaded {
    private SubjectListIntractor mIntractor;
    private SubjectListView mView;

    public SubjectListPresenterImpl(SubjectListView view) {
        this.mView = view;
    }

    @Override
    public void getSubjectList() {
        // Each call builds a new interactor, overwriting the stored one, and registers this
        // presenter as the listener that receives the loaded list.
        mIntractor = new SubjectListIntractorImpl();
        mIntractor.getSubjectList(this);
    }

    @Override
    public void setSubjectList(List<Subject> subjectList) {
        mView.setSubjectList(subjectList);
    }
}
