/*
 * Wires CartDialog's close, add-more and buy-now views to their click handlers. Each view is
 * required, so a layout missing one of these ids fails when the binding is constructed. The
 * listeners filter rapid repeated clicks. unbind detaches all three listeners and throws if called
 * a second time.
 */
package com.dalrevio.ebooks.view.seller.cart;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class CartDialog_ViewBinding<T extends CartDialog> implements Unbinder {
    protected T target;

    /**
     * These three view references are kept only so unbind can remove their listeners.
     */
    private View view2131230853;

    private View view2131230786;

    private View view2131230788;

    @UiThread
    public CartDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cross_image, "method 'onCrossClick'");
        view2131230853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCrossClick();
            }
        });
        // The local view variable is reused for each lookup, so each one is stored in its own
        // field before the next lookup.
        view = Utils.findRequiredView(source, R.id.btn_add_more, "method 'onAddButtonMoreClick'");
        view2131230786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddButtonMoreClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy_now, "method 'onBuyClick'");
        view2131230788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here instead of touching
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        view2131230853.setOnClickListener(null);
        view2131230853 = null;
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
        view2131230788.setOnClickListener(null);
        view2131230788 = null;

        this.target = null;
    }
}
