/*
 * Compound text field. init inflates the layout into this LinearLayout, and ButterKnife binds the
 * field and the cross button. showCross sets the button's visibility; it runs at start and from
 * the focus and text-change handlers, while the click handler empties the field.
 */
package com.dalrevio.ebooks.view.customlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalrevio.ebooks.R;

import butterknife.ButterKnife;

/**
 * A text field with a cross button that clears it; the cross shows while the field has focus and
 * text.
 */
public class EditTextCrossImage extends LinearLayout {

    EditText mEditText;

    Button mButtonCross;

    public EditTextCrossImage(Context context) {
        super(context);
        init(context);
    }

    public EditTextCrossImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true adds the layout's views directly to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.edit_text_cross_image, this, true);
        ButterKnife.bind(this, view);
        showCross();
    }

    void onFocusChanged(boolean hasFocus) {
        showCross();
    }

    void onBeforeTextChanged(CharSequence text) {
    }

    void onTextChanged(CharSequence text) {
        showCross();
    }

    void onClick() {
        mEditText.setText("");
    }

    private void showCross() {
        // GONE rather than INVISIBLE, so the hidden cross takes no space.
        mButtonCross.setVisibility(mEditText.hasFocus() && mEditText.length() > 0 ? VISIBLE : GONE);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }
}
