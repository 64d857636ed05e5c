/*
 * Declares the request that loads the news list.
 */
package com.dalrevio.ebooks.presenter.news;

public interface INewsPresenter {

    void getNewsList();
}
