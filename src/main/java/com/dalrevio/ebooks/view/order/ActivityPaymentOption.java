/*
 * Payment step of checkout that reads the order passed as the ORDER extra and shows the cart
 * total. Tapping the payment option shows a confirmation toast and returns result code 1 to the
 * caller before finishing. The result codes match the constants in ActivityBillingDetails, which
 * places the order on 1 and reports failure on 2.
 */
package com.dalrevio.ebooks.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.Order;
import com.dalrevio.ebooks.model.seller.cart.CartManager;
import com.dalrevio.ebooks.view.EBookBaseActivity;

public class ActivityPaymentOption extends EBookBaseActivity {

    @BindView(R.id.btn_option_paytm)
    TextView mBtnPaytm;

    @BindView(R.id.txt_amt)
    TextView mTxtTotalAmt;

    Order mOrder;

    public static final int GET_PAYMENT = 1;
    public final static int PAYMENT_SUCCESSFULL = 1;
    public final static int PAYMENT_FAILED = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_option);
        ButterKnife.bind(this);
        mOrder = (Order) getIntent().getSerializableExtra("ORDER");
        // An empty cart (total 0) skips the screen: success is returned at once and the activity
        // finishes without showing the amount.
        if(CartManager.getInstance().getTotalAmount()==0){
            setResult(PAYMENT_SUCCESSFULL);
            finish();
        }else {
            mTxtTotalAmt.setText("" + CartManager.getInstance().getTotalAmount());
        }
    }

    @OnClick(R.id.btn_option_paytm)
    public void onPaytmClick() {

        Toast.makeText(this, "Payment Successful! Unlocking your book...", Toast.LENGTH_SHORT).show();
        setResult(PAYMENT_SUCCESSFULL);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode);
        finish();
    }
}
