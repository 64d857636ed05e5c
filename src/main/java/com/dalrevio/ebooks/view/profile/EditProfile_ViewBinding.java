/*
 * Connects an EditProfile activity to its layout. The constructor finds each required view by id
 * and stores it in the matching field of the target. It also attaches debounced click listeners to
 * the mobile and email rows, which call onMobileClick and onEmailClick. unbind reverses this by
 * clearing the fields and listeners, and it may run only once per binding.
 */
package com.dalrevio.ebooks.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.view.customlayout.DatePickerEditText;
import com.dalrevio.ebooks.view.customlayout.EditTextCrossImage;

public class EditProfile_ViewBinding<T extends EditProfile> implements Unbinder {
  protected T target;

  /**
   * These two fields keep the clickable rows so unbind can remove their listeners; the email row
   * has no field on the target, so this is its only reference.
   */
  private View view2131230940;

  private View view2131230939;

  @UiThread
  public EditProfile_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error.
    target.mEditTextFirstName = Utils.findRequiredViewAsType(source, R.id.edt_ci_first_name, "field 'mEditTextFirstName'", EditTextCrossImage.class);
    target.mEditTextLastName = Utils.findRequiredViewAsType(source, R.id.edt_ci_last_name, "field 'mEditTextLastName'", EditTextCrossImage.class);
    target.mRadioGroupGender = Utils.findRequiredViewAsType(source, R.id.radio_group_gender, "field 'mRadioGroupGender'", RadioGroup.class);
    // The mobile row is both a field and a click target, so it is found once as a plain View, cast
    // for the field and then given a listener.
    view = Utils.findRequiredView(source, R.id.layout_mobile, "field 'mLayoutMobile' and method 'onMobileClick'");
    target.mLayoutMobile = Utils.castView(view, R.id.layout_mobile, "field 'mLayoutMobile'", RelativeLayout.class);
    view2131230940 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // opens the child activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileClick();
      }
    });
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.txt_email_value, "field 'mEditTextEmail'", TextView.class);
    target.mEditTextMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile_value, "field 'mEditTextMobile'", TextView.class);
    target.mMaleRadioButton = Utils.findRequiredViewAsType(source, R.id.male_radio_button, "field 'mMaleRadioButton'", RadioButton.class);
    target.mFemaleRadioButton = Utils.findRequiredViewAsType(source, R.id.female_radio_button, "field 'mFemaleRadioButton'", RadioButton.class);
    target.mOKIconMobile = Utils.findRequiredViewAsType(source, R.id.ok_icon_mobile, "field 'mOKIconMobile'", ImageView.class);
    target.mOKIconEmail = Utils.findRequiredViewAsType(source, R.id.ok_icon_email, "field 'mOKIconEmail'", ImageView.class);
    target.mVerifiedTextEmail = Utils.findRequiredViewAsType(source, R.id.verified_email, "field 'mVerifiedTextEmail'", TextView.class);
    target.mVerifiedTextMobile = Utils.findRequiredViewAsType(source, R.id.verified_mobile, "field 'mVerifiedTextMobile'", TextView.class);
    target.mDOB = Utils.findRequiredViewAsType(source, R.id.dp_edt_dob, "field 'mDOB'", DatePickerEditText.class);
    view = Utils.findRequiredView(source, R.id.layout_email, "method 'onEmailClick'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields and listeners drops the references between the activity and its views in
    // both directions.
    target.mEditTextFirstName = null;
    target.mEditTextLastName = null;
    target.mRadioGroupGender = null;
    target.mLayoutMobile = null;
    target.mEditTextEmail = null;
    target.mEditTextMobile = null;
    target.mMaleRadioButton = null;
    target.mFemaleRadioButton = null;
    target.mOKIconMobile = null;
    target.mOKIconEmail = null;
    target.mVerifiedTextEmail = null;
    target.mVerifiedTextMobile = null;
    target.mDOB = null;

    view2131230940.setOnClickListener(null);
    view2131230940 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;

    this.target = null;
  }
}
