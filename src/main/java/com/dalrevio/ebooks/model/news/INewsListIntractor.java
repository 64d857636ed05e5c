/*
 * Declares loading the news list, delivered through the listener's success or failure callback.
 */
package com.dalrevio.ebooks.model.news;

import com.dalrevio.ebooks.model.bean.News;

import java.util.List;

public interface INewsListIntractor {
    public interface onNewsloaded{
        void onNewsLoadedSuccessfully(List<News> newsList);
        void onNewsLoadFail();
    }
    public void getNews(onNewsloaded onNewsloaded);

}
