/*
 * Loads the class list through an interactor and passes the list it receives in setClassList to
 * the view unchanged.
 */
package com.dalrevio.ebooks.presenter.home;

import com.dalrevio.ebooks.model.bean.ClassData;
import com.dalrevio.ebooks.model.home.ClassListIntractor;
import com.dalrevio.ebooks.model.home.ClassListIntractorImpl;
import com.dalrevio.ebooks.view.home.ClassListView;

import java.util.List;

public class ClassListPresenterImpl implements ClassListPresenter, ClassListIntractor.OnClassListLoaded {
    private ClassListIntractor mIntractor;
    private ClassListView mView;

    public ClassListPresenterImpl(ClassListView view) {
        this.mView = view;
    }

    @Override
    public void getClassList() {
        // A new interactor replaces the stored one on every request, with this presenter as its
        // listener.
        mIntractor = new ClassListIntractorImpl();
        mIntractor.getClassList(this);
    }

    @Override
    public void setClassList(List<ClassData> classList) {
        mView.setClassList(classList);
    }
}
