/*
 * Connects SimpleBookItemHolder's view fields and click methods to the views of one row. The
 * constructor looks up each id in the source view, casts it to the field's type and assigns it.
 * For the buy, read-with-ad, My Ebooks read and overflow views it also sets a listener that calls
 * the matching holder method. unbind reverses this: it nulls every bound field in the holder,
 * removes the four listeners and drops the target, after which a second call throws.
 */
package com.dalrevio.ebooks.view.seller.book;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrevio.ebooks.R;

public class SimpleBookItemHolder_ViewBinding<T extends SimpleBookItemHolder> implements Unbinder {
    /**
     * Set to null by unbind, and that null state marks the bindings as cleared.
     */
    protected T target;
    /**
     * Each of these four fields keeps one clickable view so that unbind can remove its listener
     * later.
     */
    private View view2131230800;
    private View view2131230809;
    private View view2131230794;
    private View view2131230773;

    public SimpleBookItemHolder_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted text names the field in that error.
        target.bookName = Utils.findRequiredViewAsType(source, R.id.bookName, "field 'bookName'", TextView.class);
        target.bookAuthor = Utils.findRequiredViewAsType(source, R.id.bookAuthorName, "field 'bookAuthor'", TextView.class);
        target.bookPrice = Utils.findRequiredViewAsType(source, R.id.bookPrice, "field 'bookPrice'", TextView.class);
        target.bookDiscount = Utils.findRequiredViewAsType(source, R.id.bookDiscount, "field 'bookDiscount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buy, "field 'buy' and method 'onBuyClick'");
        target.buy = Utils.castView(view, R.id.buy, "field 'buy'", Button.class);
        view2131230809 = view;
        // The debouncing listener drops clicks that arrive before its posted reset runs, so a
        // quick double tap calls onBuyClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBuyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_read_with_ad, "field 'btnReadWithAd' and method 'onReadWithAdClick'");
        target.btnReadWithAd = Utils.castView(view, R.id.btn_read_with_ad, "field 'btnReadWithAd'", Button.class);
        view2131230800 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onReadWithAdClick();
            }
        });
        target.actionButtonsContainer = Utils.findRequiredViewAsType(source, R.id.action_buttons_container, "field 'actionButtonsContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_my_ebook_read, "field 'btnMyEbookRead' and method 'onMyEbookReadClick'");
        // Assigned without a cast because the holder declares this field as a plain View.
        target.btnMyEbookRead = view;
        view2131230794 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyEbookReadClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.book_overflow_image, "field 'menuIcon' and method 'onMenuClick'");
        target.menuIcon = Utils.castView(view, R.id.book_overflow_image, "field 'menuIcon'", ImageView.class);
        view2131230773 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick();
            }
        });
        target.mBookType = Utils.findRequiredViewAsType(source, R.id.booktype, "field 'mBookType'", TextView.class);
        target.mBookImage = Utils.findRequiredViewAsType(source, R.id.bookImage, "field 'mBookImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.bookName = null;
        target.bookAuthor = null;
        target.bookPrice = null;
        target.bookDiscount = null;
        target.buy = null;
        target.btnReadWithAd = null;
        target.actionButtonsContainer = null;
        target.btnMyEbookRead = null;
        target.menuIcon = null;
        target.mBookType = null;
        target.mBookImage = null;

        // Listeners are cleared so the row views no longer reach the holder through the anonymous
        // listeners.
        view2131230809.setOnClickListener(null);
        view2131230809 = null;
        view2131230800.setOnClickListener(null);
        view2131230800 = null;
        view2131230794.setOnClickListener(null);
        view2131230794 = null;
        view2131230773.setOnClickListener(null);
        view2131230773 = null;

        this.target = null;
    }
}
