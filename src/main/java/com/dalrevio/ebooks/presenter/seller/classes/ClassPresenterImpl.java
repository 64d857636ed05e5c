/*
 * Forwards class list requests, with or without a limit, to a single ClassIntractorImpl that is
 * created with the presenter and shared by all its calls. onStop asks that same interactor to
 * remove this presenter, and the loaded list callback does nothing with its data.
 */
package com.dalrevio.ebooks.presenter.seller.classes;

import com.dalrevio.ebooks.model.bean.ClassData;
import com.dalrevio.ebooks.model.seller.classes.ClassIntractor;
import com.dalrevio.ebooks.model.seller.classes.ClassIntractorImpl;
import com.dalrevio.ebooks.view.home.ClassListView;

import java.util.List;

public class ClassPresenterImpl implements ClassPresenter, ClassIntractor.onClassLoadingCompleted {

    ClassListView mView;

    /**
     * Kept in a field so that onStop calls remove on the same interactor the requests went to.
     */
    ClassIntractor mIntractor = new ClassIntractorImpl();

    @Override
    public void getClassList() {
        mIntractor.getClassList(this);
    }

    @Override
    public void getClassList(int pLimit) {
        mIntractor.getClassList(pLimit,this);
    }

    @Override
    public void onStop() {
        mIntractor.remove(this);
    }

    @Override
    public void setClassList(List<ClassData> pClassData) {

    }
}
