/*
 * ButterKnife binding for NewsViewActivity. The constructor finds list_news in the source view and
 * sets mNewsList, failing if the view is missing or is not a RecyclerView. unbind clears the field
 * and the target, so a second unbind throws.
 */
package com.dalrevio.ebooks.view.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dalrevio.ebooks.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class NewsViewActivity_ViewBinding<T extends NewsViewActivity> implements Unbinder {
  protected T target;

  public NewsViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.list_news, "field 'mNewsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsList = null;

    this.target = null;
  }
}
