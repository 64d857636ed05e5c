/*
 * Wires the go-to-page dialog's views to a GOTOPageFragment. The constructor looks up the text
 * field and the OK and Cancel buttons in the inflated view and stores them in the fragment's
 * fields. It then attaches listeners that forward edits and taps to onGoToTextChange, onOkClick
 * and onCancelClick. It keeps its own references to each view and to the text watcher, so unbind
 * can detach exactly those listeners later. unbind may run only once per binding; a second call
 * finds target already null and throws.
 */
package com.dalrevio.ebooks.view.pdf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class ActivityPdfViewer$GOTOPageFragment_ViewBinding<T extends ActivityPdfViewer.GOTOPageFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    private View view2131230888;
    /**
     * Kept so unbind can remove this exact watcher, because removeTextChangedListener needs the
     * same instance that was added.
     */
    private TextWatcher view2131230888TextWatcher;
    private View view2131230796;
    private View view2131230787;

    @UiThread
    public ActivityPdfViewer$GOTOPageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // If the ID is not found the lookup throws, and the quoted text names the field and method
        // in that error.
        view = Utils.findRequiredView(source, R.id.edt_txt_go_to, "field 'mEdtTextGoto' and method 'onGoToTextChange'");
        target.mEdtTextGoto = Utils.castView(view, R.id.edt_txt_go_to, "field 'mEdtTextGoto'", EditText.class);
        view2131230888 = view;
        // Only onTextChanged forwards anything; it passes the whole current text, so the fragment
        // sees an empty sequence once the field is cleared.
        view2131230888TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onGoToTextChange(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131230888TextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mOkButton' and method 'onOkClick'");
        target.mOkButton = Utils.castView(view, R.id.btn_ok, "field 'mOkButton'", Button.class);
        view2131230796 = view;
        // Debounced, so rapid repeat taps do not each call onOkClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOkClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mCancelButton' and method 'onCancelClick'");
        target.mCancelButton = Utils.castView(view, R.id.btn_cancel, "field 'mCancelButton'", Button.class);
        view2131230787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdtTextGoto = null;
        target.mOkButton = null;
        target.mCancelButton = null;

        ((TextView) view2131230888).removeTextChangedListener(view2131230888TextWatcher);
        view2131230888TextWatcher = null;
        view2131230888 = null;
        view2131230796.setOnClickListener(null);
        view2131230796 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;

        this.target = null;
    }
}
