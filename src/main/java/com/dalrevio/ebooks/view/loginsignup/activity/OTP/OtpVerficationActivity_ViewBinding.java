/*
 * Connects an OtpVerficationActivity to its layout with ButterKnife. The constructor finds the OTP
 * field and the OK button in the source view, stores them on the target, and attaches a text
 * watcher and a debounced click listener that forward to the target's onTextChanged and submitOTP.
 * The found views and the watcher are kept in private fields so that unbind can detach exactly the
 * listeners it added. Call unbind once, after the constructor; a second call throws.
 */
package com.dalrevio.ebooks.view.loginsignup.activity.OTP;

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

public class OtpVerficationActivity_ViewBinding<T extends OtpVerficationActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the text watcher from the same view it was added to.
     */
    private View view2131230997;
    /**
     * The watcher instance is stored because removeTextChangedListener needs the same object; a
     * new watcher would not match.
     */
    private TextWatcher view2131230997TextWatcher;
    private View view2131230993;

    public OtpVerficationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.otp_text, "field 'edtxtOTP' and method 'onTextChanged'");
        target.edtxtOTP = Utils.castView(view, R.id.otp_text, "field 'edtxtOTP'", EditText.class);
        view2131230997 = view;
        // Only onTextChanged forwards anything, passing just the changed text. The before and
        // after callbacks are empty, so the start and count values never reach the target.
        view2131230997TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131230997TextWatcher);
        view = Utils.findRequiredView(source, R.id.ok_btn_id, "field 'mBtnOk' and method 'submitOTP'");
        target.mBtnOk = Utils.castView(view, R.id.ok_btn_id, "field 'mBtnOk'", Button.class);
        view2131230993 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap does not call submitOTP
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitOTP();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of calling
        // methods on views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtxtOTP = null;
        target.mBtnOk = null;

        ((TextView) view2131230997).removeTextChangedListener(view2131230997TextWatcher);
        view2131230997TextWatcher = null;
        view2131230997 = null;
        view2131230993.setOnClickListener(null);
        view2131230993 = null;

        this.target = null;
    }
}
