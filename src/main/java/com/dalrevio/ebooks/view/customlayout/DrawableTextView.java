/*
 * Shows an image beside a line of text as one LinearLayout inflated from a layout resource, with
 * ButterKnife filling the two child fields. The two-argument constructor then applies the
 * itemDrawable and itemText XML attributes through the public setters.
 */
package com.dalrevio.ebooks.view.customlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.R;

public class DrawableTextView extends LinearLayout {

    /**
     * Package-private so the binding class in the same package can assign it, and it stays null
     * until init() binds it.
     */
    ImageView mDrawable;

    TextView mTextView;

    public DrawableTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Attributes are applied after init() because the setters write into views that the binding
     * fills in.
     */
    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.image_text_view,
                0, 0);

        try {
            // Unset attributes give null and clear that part.
            setimage(a.getDrawable(R.styleable.image_text_view_itemDrawable));
            setText(a.getString(R.styleable.image_text_view_itemText));
        } finally {
            a.recycle();
        }
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the children are added to this layout and the returned view is
        // this layout, so binding searches inside it.
        View view = inflater.inflate(R.layout.drawable_text_view, this, true);
        ButterKnife.bind(this, view);
    }

    public void setimage(Drawable drawable){
        mDrawable.setImageDrawable(drawable);
    }

    public void setText(String text){
        mTextView.setText(text);
    }
}
