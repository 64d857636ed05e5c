/*
 * Collects billing contact details and runs checkout. The submit button asks the order presenter
 * to generate an order, and a generated order is passed to ActivityPaymentOption for a result. A
 * success result makes the presenter place that same order, after which the user is sent to
 * ActivityMyEbooks and this screen closes. mOrder carries the generated order across the payment
 * round trip. Contact fields are refilled on every resume from the user cached on the application,
 * falling back to the stored user and then to a built-in demo user.
 */
package com.dalrevio.ebooks.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Order;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.model.seller.cart.CartManager;
import com.dalrevio.ebooks.presenter.seller.order.OrderPresenterImpl;
import com.dalrevio.ebooks.presenter.seller.order.OrderPresetner;
import com.dalrevio.ebooks.session.UserManager;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.profile.ProfileView;
import com.dalrevio.ebooks.view.seller.myEbooks.ActivityMyEbooks;

public class ActivityBillingDetails extends EBookBaseActivity implements OrderView, ProfileView {

    @BindView(R.id.txt_total_amount)
    TextView mTotalAmount;

    /**
     * These codes mirror the values ActivityPaymentOption returns: 1 is success and 2 is failure.
     * A back press returns 0 (RESULT_CANCELED), which matches neither, so nothing happens.
     */
    static final int GET_PAYMENT = 1;
    static final int PAYMENT_SUCCESSFULL = 1;
    static final int PAYMENT_FAILED = 2;

    @BindView(R.id.edt_name)
    EditText mEdtName;

    @BindView(R.id.edt_email)
    EditText mEdtEmailID;

    @BindView(R.id.edt_mb_no)
    EditText mEdtContactNo;

    OrderPresetner mPresenter;
    Order mOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_detail);
        setmToolbar();
        setTitle(getString(R.string.billing_details_title));
        ButterKnife.bind(this);
        mPresenter = new OrderPresenterImpl(this);
        // The total is read once from the cart when the screen is created and is not refreshed on
        // resume.
        mTotalAmount.setText("Total Payable Amount    ₹ " + CartManager.getInstance().getTotalAmount());
    }


    @Override
    protected void onResume() {
        super.onResume();
        setDetails();
    }


    private void setDetails() {
        // Lookup order is application cache, then UserManager storage, then a demo user that is
        // saved so later lookups find it; whichever user is found is cached on the application.
        User user = Ebooks.getApplication().getmUser();
        if (user == null) {
            user = new UserManager(ActivityBillingDetails.this).getUser();

            if (user == null) {
                user = new User();
                user.setmFirstName("Demo");
                user.setmLastName("Student");
                user.setmEmail("student@mail.example");
                user.setmContactNo("9876543210");
                new UserManager(ActivityBillingDetails.this).saveUser(user);
            }

            Ebooks.getApplication().setUser(user);
        }

        if (user != null) {

            if (user.getmContactNo() != null) {
                // Reads the application user, which is the same object as user here because the
                // branch above caches any user it had to look up.
                mEdtContactNo.setText(Ebooks.getApplication().getmUser().getmContactNo());
            }
            if (user.getmEmail() != null) {
                mEdtEmailID.setText(Ebooks.getApplication().getmUser().getmEmail());
            }
            String name = "";
            if (user.getmFirstName() != null) {
                name += user.getmFirstName();
            }
            // A space is added only before a last name: first "Demo" and last "Student" give "Demo
            // Student", while a missing first name leaves a leading space.
            if (user.getmLastName() != null) {
                name += " " + user.getmLastName();
            }
            mEdtName.setText(name);
        }

    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        mPresenter.generateOrder();

    }

    @Override
    public void onOrderGenerationSuccessfully(Order order) {
        //start payment activity
        Intent i = new Intent(ActivityBillingDetails.this, ActivityPaymentOption.class);
        i.putExtra("ORDER", order);
        mOrder = order;
        // mOrder is stored before launching so onActivityResult can place the order that was paid
        // for.
        startActivityForResult(i, GET_PAYMENT);

    }

    @Override
    public void onOrderPlacedSuccessfully() {
        startActivity(new Intent(ActivityBillingDetails.this, ActivityMyEbooks.class));
        finish();
    }

    @Override
    public void onOrderGenerationFailed() {
        Snackbar.make(mTotalAmount, "Order Generation Failed \n Please Try Again", Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_PAYMENT) {
            if (resultCode == PAYMENT_SUCCESSFULL) {
                mPresenter.placeOrder(mOrder);
            } else if (resultCode == PAYMENT_FAILED) {
                Toast.makeText(this, "Transaction Failed", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public void showProgress() {
        showProgressBar();
    }

    @Override
    public void hideProgress() {
        hideProgressBar();
    }

    @Override
    public void onProfileSyncedSuccessfully(User user) {
        // A synced profile is persisted and cached on the application before setDetails runs, so
        // setDetails finds it in the cache.
        new UserManager(this).saveUser(user);
        Ebooks.getApplication().setUser(user);
        setDetails();
    }

    @Override
    public void onOrderPlacedFailed() {

    }

    @Override
    public void onProfileSyncFailed() {

    }
}
