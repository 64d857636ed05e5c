/*
 * Assigns DrawableTextView's image and text fields from the views with ids drawable and text, and
 * clears them again in unbind.
 */
package com.dalrevio.ebooks.view.customlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class DrawableTextView_ViewBinding<T extends DrawableTextView> implements Unbinder {
  protected T target;

  public DrawableTextView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mDrawable = Utils.findRequiredViewAsType(source, R.id.drawable, "field 'mDrawable'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDrawable = null;
    target.mTextView = null;

    this.target = null;
  }
}
