/*
 * ButterKnife binding for BookMarkViewHolder. The constructor finds tv_book_mark_name in the
 * source view and sets mBookMarkItem, failing if the view is missing or is not a TextView. unbind
 * clears the field and the target, so a second unbind throws.
 */
package com.dalrevio.ebooks.view.pdf.bookmark;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.dalrevio.ebooks.R;
import java.lang.IllegalStateException;
import java.lang.Override;

public class BookMarkViewHolder_ViewBinding<T extends BookMarkViewHolder> implements Unbinder {
  protected T target;

  public BookMarkViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mBookMarkItem = Utils.findRequiredViewAsType(source, R.id.tv_book_mark_name, "field 'mBookMarkItem'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBookMarkItem = null;

    this.target = null;
  }
}
