/*
 * Connects DashBoard's fields and click handlers to views in a layout. The constructor looks up
 * the popup, transparent image, FAB and search layout, assigns three of them to fields, and
 * installs debounced click listeners that call onTransparentImageClick and onSearchClick. unbind
 * reverses all of this and may run only once.
 */
package com.dalrevio.ebooks.view.home;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class DashBoard_ViewBinding<T extends DashBoard> implements Unbinder {
    protected T target;

    /**
     * Keeps a reference to each clicked view so unbind can remove its listener.
     */
    private View view2131231120;

    private View view2131230942;

    public DashBoard_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is not in the layout, so
        // all four views must exist.
        target.mFloatingPopUp = Utils.findRequiredView(source, R.id.floating_action_popup, "field 'mFloatingPopUp'");
        view = Utils.findRequiredView(source, R.id.transparent_image, "field 'mTransparentImage' and method 'onTransparentImageClick'");
        target.mTransparentImage = Utils.castView(view, R.id.transparent_image, "field 'mTransparentImage'", ImageView.class);
        view2131231120 = view;
        // The debouncing listener collapses rapid repeated clicks into one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTransparentImageClick();
            }
        });
        target.mFab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'mFab'", FloatingActionButton.class);
        // The search layout has a handler but no field on the target.
        view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchClick'");
        view2131230942 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFloatingPopUp = null;
        target.mTransparentImage = null;
        target.mFab = null;

        view2131231120.setOnClickListener(null);
        view2131231120 = null;
        view2131230942.setOnClickListener(null);
        view2131230942 = null;

        this.target = null;
    }
}
