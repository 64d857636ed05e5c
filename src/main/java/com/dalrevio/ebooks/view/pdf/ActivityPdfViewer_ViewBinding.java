/*
 * Binds ActivityPdfViewer's PDF view, bookmark list, bookmark pages panel, empty-bookmarks label
 * and left drawer from its content view into its fields. It also routes taps on the home view to
 * onHomeClick. The activity reads these fields in onCreate and in later callbacks, so the binding
 * has to run after the layout is set and before any of them are used. unbind nulls the fields,
 * detaches the click listener and throws if called twice.
 */
package com.dalrevio.ebooks.view.pdf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.dalrevio.ebooks.R;

public class ActivityPdfViewer_ViewBinding<T extends ActivityPdfViewer> implements Unbinder {
    protected T target;

    private View view2131230917;

    @UiThread
    public ActivityPdfViewer_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPDFView'", PDFView.class);
        target.mBookMarkListView = Utils.findRequiredViewAsType(source, R.id.bookmark_recyclerview, "field 'mBookMarkListView'", RecyclerView.class);
        target.mBookMarkPagesView = Utils.findRequiredViewAsType(source, R.id.bookmark_pages, "field 'mBookMarkPagesView'", LinearLayout.class);
        target.mNoBookMarkView = Utils.findRequiredViewAsType(source, R.id.no_bookmark, "field 'mNoBookMarkView'", TextView.class);
        target.mLeftDrawer = Utils.findRequiredViewAsType(source, R.id.left_drawer, "field 'mLeftDrawer'", RelativeLayout.class);
        // The home view is bound only for its click, so no field receives it; the reference is
        // held just so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.home, "method 'onHomeClick'");
        view2131230917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mPDFView = null;
        target.mBookMarkListView = null;
        target.mBookMarkPagesView = null;
        target.mNoBookMarkView = null;
        target.mLeftDrawer = null;

        view2131230917.setOnClickListener(null);
        view2131230917 = null;

        this.target = null;
    }
}
