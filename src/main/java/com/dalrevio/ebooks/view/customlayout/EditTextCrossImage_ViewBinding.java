/*
 * Wires an EditTextCrossImage to its edit field and clear button. It assigns mEditText and
 * mButtonCross and forwards focus changes, text changes and button clicks to methods on the
 * target. It keeps references to the listened views and the watcher so unbind can detach exactly
 * those listeners before dropping the target.
 */
package com.dalrevio.ebooks.view.customlayout;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class EditTextCrossImage_ViewBinding<T extends EditTextCrossImage> implements Unbinder {
  protected T target;

  /**
   * removeTextChangedListener needs the same TextWatcher instance that was added, so it is kept
   * here.
   */
  private View editTextView;
  private TextWatcher editTextWatcher;

  private View buttonCrossView;

  public EditTextCrossImage_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.edt_txt, "field 'mEditText', method 'onFocusChanged', method 'onBeforeTextChanged', and method 'onTextChanged'");
    target.mEditText = Utils.castView(view, R.id.edt_txt, "field 'mEditText'", EditText.class);
    this.editTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChanged(p1);
      }
    });
    editTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Both target methods run here, in this order, and each receives the text after the
        // change. The watcher's beforeTextChanged and afterTextChanged forward nothing.
        target.onBeforeTextChanged(p0);
        target.onTextChanged(p0);
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mButtonCross' and method 'onClick'");
    target.mButtonCross = Utils.castView(view, R.id.btn_clear, "field 'mButtonCross'", Button.class);
    this.buttonCrossView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so rapid taps do not run onClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEditText = null;
    target.mButtonCross = null;

    this.editTextView.setOnFocusChangeListener(null);
    ((TextView) this.editTextView).removeTextChangedListener(this.editTextWatcher);
    this.editTextWatcher = null;
    this.editTextView = null;

    this.buttonCrossView.setOnClickListener(null);
    this.buttonCrossView = null;

    this.target = null;
  }
}
