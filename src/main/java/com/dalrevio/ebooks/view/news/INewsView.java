/*
 * Callbacks a news presenter uses to drive the news screen's progress indicator and list.
 */
package com.dalrevio.ebooks.view.news;

import com.dalrevio.ebooks.model.bean.News;

import java.util.List;

public interface INewsView {

    void showProgress();

    void hideProgress();

    void setNews(List<News> list);
}
