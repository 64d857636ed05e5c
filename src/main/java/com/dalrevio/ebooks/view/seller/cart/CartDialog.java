/*
 * Dialog that hosts the cart list and the close, add-more and buy-now buttons. onCreateView
 * inflates the layout, binds the click handlers and embeds a CartBookListFragment, reusing one
 * already in the container, and registers itself so the dialog closes when the cart becomes empty.
 * onStart stretches the window to full width over a transparent background. Showing and every
 * dismissal use the transaction calls that tolerate saved state, and exceptions there are
 * swallowed or only printed.
 */
package com.dalrevio.ebooks.view.seller.cart;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.seller.cart.CartManager;
import com.dalrevio.ebooks.view.order.ActivityBillingDetails;

public class CartDialog extends DialogFragment implements CartBookListFragment.OnCartEmptyListener {
    private CartBookListFragment mFragment;

    public static CartDialog newInstance() {
        return new CartDialog();
    }

    /**
     * Returns a fresh dialog on each call, the same as newInstance; nothing is cached.
     */
    public static CartDialog getmInstance() {
        return new CartDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cart, container, false);

        ButterKnife.bind(this, view);


        try {

            // The title bar is also removed in onCreateDialog; any exception from this call is
            // ignored.
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (Exception e) {

        }
        setCancelable(true);

        try {
            // Looking up the container first lets a recreated view reuse the child fragment the
            // manager restored instead of adding a second one.
            mFragment = (CartBookListFragment) getChildFragmentManager().findFragmentById(R.id.cart_fragment_container);
            if (mFragment == null) {
                mFragment = new CartBookListFragment();
                // commitAllowingStateLoss lets the transaction run even after state has been
                // saved, at the cost of it possibly not being restored.
                getChildFragmentManager().beginTransaction().replace(R.id.cart_fragment_container, mFragment).commitAllowingStateLoss();
            }
            // Registered on every view creation, including when the fragment was reused.
            mFragment.setCartEmptyListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            if (dialog.getWindow() != null) {
                // Full width of the parent; height wraps the content.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A null manager makes show a silent no-op; adding through a state-loss-tolerant commit
        // avoids the exception the default show throws after state is saved, and other exceptions
        // are only printed.
        if (manager == null) {
            return;
        }
        try {
            FragmentTransaction tran = manager.beginTransaction();
            tran.add(this, tag);
            tran.commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.cross_image) void onCrossClick() {
        safeDismiss();
    }

    @OnClick(R.id.btn_add_more) void onAddButtonMoreClick() {
        safeDismiss();
    }

    @OnClick(R.id.btn_buy_now) void onBuyClick() {

        // The empty check reads CartManager directly, not the list fragment's adapter.
        if (CartManager.getInstance().getCartList().isEmpty()) {
            Toast.makeText(getActivity(), "Your cart is empty", Toast.LENGTH_SHORT).show();
            safeDismiss();
            return;
        }

        // The billing screen is started before the dialog is dismissed.
        startActivity(new Intent(getActivity(), ActivityBillingDetails.class));
        safeDismiss();
    }

    @Override
    public void setCartEmpty() {
        //close the Dailog Automatically
        safeDismiss();
    }

    /**
     * Dismissal tolerates saved state, and any exception is ignored, so every close path can call
     * this without a guard.
     */
    private void safeDismiss() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {

        }
    }
}
