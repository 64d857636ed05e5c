/*
 * Connects DashBoardFloatingMenu's item views to its fields and click handlers. For each clickable
 * item the constructor finds the view, assigns its field where one exists, keeps it in a private
 * field and installs a debounced listener that calls the matching handler. unbind clears the
 * target fields, removes every listener and may run only once.
 */
package com.dalrevio.ebooks.view.home.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class DashBoardFloatingMenu_ViewBinding<T extends DashBoardFloatingMenu> implements Unbinder {
    protected T target;

    /**
     * One field per clicked view, read only by unbind to remove its listener.
     */
    private View view2131231138;

    private View view2131231146;

    private View view2131231142;

    private View view2131231148;

    private View view2131230986;

    private View view2131231137;

    private View view2131231121;

    public DashBoardFloatingMenu_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id fails with the quoted field and method names.
        view = Utils.findRequiredView(source, R.id.txt_login, "field 'mTxtLogin' and method 'onLoginClick'");
        target.mTxtLogin = view;
        view2131231138 = view;
        // Debounced, so a rapid double tap starts the target screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_profile, "field 'mTxtProfile' and method 'onProfileClick'");
        target.mTxtProfile = view;
        view2131231146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProfileClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_my_ebooks, "field 'mTxtMyEbooks' and method 'onMyEbookClick'");
        target.mTxtMyEbooks = view;
        view2131231142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyEbookClick();
            }
        });
        // The card container and the backdrop get fields but no click handler.
        target.mCardMenuContainer = Utils.findRequiredView(source, R.id.card_menu_container, "field 'mCardMenuContainer'");
        target.mTransparentImage = Utils.findRequiredView(source, R.id.transparent_image, "field 'mTransparentImage'");
        view = Utils.findRequiredView(source, R.id.txt_settings, "field 'mTxtSettings' and method 'onSettingsClick'");
        target.mTxtSettings = view;
        view2131231148 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSettingsClick();
            }
        });
        // News, help and about have handlers but no field on the target.
        view = Utils.findRequiredView(source, R.id.news_update, "method 'onNewsUpdateClick'");
        view2131230986 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNewsUpdateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_help_feedbact, "method 'onHelpFeedbackClick'");
        view2131231137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHelpFeedbackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_about, "method 'onAboutClick'");
        view2131231121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAboutClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the six assigned fields are nulled; news, help and about never had fields.
        target.mTxtLogin = null;
        target.mTxtProfile = null;
        target.mTxtMyEbooks = null;
        target.mCardMenuContainer = null;
        target.mTransparentImage = null;
        target.mTxtSettings = null;

        // Every listener is removed so the views no longer call back into the menu.
        view2131231138.setOnClickListener(null);
        view2131231138 = null;
        view2131231146.setOnClickListener(null);
        view2131231146 = null;
        view2131231142.setOnClickListener(null);
        view2131231142 = null;
        view2131231148.setOnClickListener(null);
        view2131231148 = null;
        view2131230986.setOnClickListener(null);
        view2131230986 = null;
        view2131231137.setOnClickListener(null);
        view2131231137 = null;
        view2131231121.setOnClickListener(null);
        view2131231121 = null;

        this.target = null;
    }
}
