/*
 * Connects a news row holder's title, URL text and image fields to the views in its row layout by
 * id, and clears those fields again on unbind.
 */
package com.dalrevio.ebooks.view.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class NewsViewActivity$NewsAdapter$NewsHolder_ViewBinding<T extends NewsViewActivity.NewsAdapter.NewsHolder> implements Unbinder {
  protected T target;

  public NewsViewActivity$NewsAdapter$NewsHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.url = Utils.findRequiredViewAsType(source, R.id.url, "field 'url'", TextView.class);
    target.news_Image = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'news_Image'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected, because the target reference is dropped on the first call
    // before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.url = null;
    target.news_Image = null;
  }
}
