/*
 * Shows a vertical scrolling list of news items and opens a tapped item's link in whatever app
 * handles viewing it. onCreate binds views, attaches the adapter, then creates the presenter with
 * this activity as its view and asks it for the news list. The INewsView callbacks forward
 * progress to the base-class progress bar and the list to the adapter. Each row holder keeps the
 * News it was bound to most recently, so its click handler acts on the item the row currently
 * shows, even after the row is recycled.
 */
package com.dalrevio.ebooks.view.news;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.News;
import com.dalrevio.ebooks.presenter.news.INewsPresenter;
import com.dalrevio.ebooks.presenter.news.NewsPresenterImpl;
import com.dalrevio.ebooks.view.EBookBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsViewActivity extends EBookBaseActivity implements INewsView {

    INewsPresenter mPresenter;

    @BindView(R.id.list_news)
    RecyclerView mNewsList;

    /**
     * Created with an empty list, so the RecyclerView can be given an adapter before any news
     * arrives.
     */
    NewsAdapter adapter = new NewsAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Must run before mNewsList is used, since binding is what assigns it.
        ButterKnife.bind(this);
        LinearLayoutManager l = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mNewsList.setLayoutManager(l);
        mNewsList.setAdapter(adapter);
        mPresenter = new NewsPresenterImpl(this);
        setmToolbar();
        setTitle("News Update");
        // Requested last, after the adapter is attached, so a list delivered through setNews has
        // somewhere to go.
        mPresenter.getNewsList();
    }

    @Override
    public void showProgress() {
        showProgressBar("Updating");
    }

    @Override
    public void hideProgress() {
        hideProgressBar();
    }

    @Override
    public void setNews(List<News> list) {
        adapter.setNews(list);
    }

    class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsHolder> {

        List<News> news = new ArrayList<>();

        /**
         * Keeps the caller's list reference rather than a copy and redraws every row.
         */
        public void setNews(List<News> list) {
            news = list;
            notifyDataSetChanged();
        }

        @Override
        public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, null);
            return new NewsHolder(v1);
        }

        @Override
        public void onBindViewHolder(NewsHolder holder, final int position) {
            holder.setNews(news.get(position));
        }

        @Override
        public int getItemCount() {
            return news.size();
        }

        class NewsHolder extends RecyclerView.ViewHolder {

            News news;

            public NewsHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // Rows with a null or empty URL ignore taps; otherwise the URL is parsed
                        // into an ACTION_VIEW intent started from the enclosing activity.
                        if (news.getUrl() != null && !news.getUrl().isEmpty()) {
                            i.setData(Uri.parse(news.getUrl()));
                            startActivity(i);
                        }

                    }
                });
            }

            @BindView(R.id.title)
            TextView title;

            @BindView(R.id.url)
            TextView url;

            @BindView(R.id.img_news)
            ImageView news_Image;

            public void setNews(News n) {
                news = n;
                title.setText(n.getTitle());
                // A missing URL shows as an empty line, and setting "" also clears text left over
                // from the row's previous item.
                if (n.getUrl() != null && !n.getUrl().isEmpty()) {
                    url.setText(n.getUrl());
                } else {
                    url.setText("");
                }
                // -1 marks an item with no picture, so the image view is removed from layout; any
                // other value is treated as a drawable resource id and the view is made visible
                // again in case a previous item hid it.
                if (n.getimg() != -1) {
                    news_Image.setVisibility(View.VISIBLE);
                    news_Image.setImageDrawable(getResources().getDrawable(n.getimg(), null));
                } else {
                    news_Image.setVisibility(View.GONE);

                }
            }
        }

    }

}
