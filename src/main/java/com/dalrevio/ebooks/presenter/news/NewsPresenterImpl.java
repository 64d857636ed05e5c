/*
 * Loads news for a view. It shows progress and asks a new NewsIntractorImpl for the list, with
 * this presenter as the callback. On success it hides progress and hands the list to the view.
 */
package com.dalrevio.ebooks.presenter.news;

import com.dalrevio.ebooks.model.bean.News;
import com.dalrevio.ebooks.model.news.INewsListIntractor;
import com.dalrevio.ebooks.model.news.NewsIntractorImpl;
import com.dalrevio.ebooks.view.news.INewsView;

import java.util.List;

public class NewsPresenterImpl implements INewsPresenter,INewsListIntractor.onNewsloaded {

    INewsView mView ;

    public NewsPresenterImpl(INewsView view)
    {
        this.mView = view;
    }

    @Override
    public void getNewsList() {

        mView.showProgress();
        NewsIntractorImpl newsIntractor = new NewsIntractorImpl();
        newsIntractor.getNews(this);
    }

    @Override
    public void onNewsLoadedSuccessfully(List<News> newsList) {

        mView.hideProgress();
        mView.setNews(newsList);
    }

    @Override
    public void onNewsLoadFail() {

        // On failure only progress is hidden; the view gets no error call.
        mView.hideProgress();
    }
}
