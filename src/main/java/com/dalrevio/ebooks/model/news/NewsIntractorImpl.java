/*
 * Fetches news with a GET to the news endpoint using the current session id. Gson parses the reply
 * into a holder object, and only enabled items are passed on. Error responses become
 * onNewsLoadFail.
 */
package com.dalrevio.ebooks.model.news;

import com.google.gson.annotations.SerializedName;
import com.network.GsonFactory;
import com.network.IServerResponseListener;
import com.network.ServerManager;
import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.model.bean.News;

import java.util.ArrayList;
import java.util.List;

public class NewsIntractorImpl implements INewsListIntractor{

    @Override
    public void getNews(final onNewsloaded onNewsloaded) {
        String url="news";
        url=url+"?sid="+ Ebooks.getmAuthID();
        ServerManager manager=ServerManager.getInstance();
        manager.requestDataFromServer(url, new IServerResponseListener() {
            @Override
            public void onResponse(String response, String url) {
                // The reply must be a JSON object whose "news" key holds the array of items.
                NewsListHolder holder=GsonFactory.getGson().fromJson(response, NewsListHolder.class);
                onNewsloaded.onNewsLoadedSuccessfully(holder.getNewsList());
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                onNewsloaded.onNewsLoadFail();
            }
        },"",IServerResponseListener.REQUEST_GET);
    }

    /**
     * Wrapper that matches the response shape so that Gson can fill the list from the "news" key.
     */
    class NewsListHolder{
        @SerializedName("news")
        List<News> newsList=new ArrayList<News>();

        /**
         * Builds a new list on each call holding only the enabled items in their original order;
         * for example, three items with the second one disabled give a list of two.
         */
        public List<News> getNewsList(){
            List<News> actualNewsList=new ArrayList<>();
            for(News news:newsList){
                if(news.isEnabled()){
                    actualNewsList.add(news);
                }
            }
            return actualNewsList;
        }
    }

}
