/*
 * Collects a new mobile number and passes the result of its OTP check back to the screen that
 * opened it. Tapping Done hands the typed text to the presenter, which is built with this activity
 * as its view. verifyOTP then opens the OTP screen for the number. onActivityResult turns that
 * screen's result into an EditProfile result code and finishes. ButterKnife must bind mMobileText
 * in onCreate before any of these paths read it.
 */
package com.dalrevio.ebooks.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.OTPData;
import com.dalrevio.ebooks.presenter.profile.MobileVerificationPresenter;
import com.dalrevio.ebooks.presenter.profile.MobileVerificationPresenterImpl;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.customlayout.EditTextCrossImage;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OtpVerficationActivity;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OTPRecieverView;

public class MobileUpdationActivity extends EBookBaseActivity implements MobileUpdationView {

    /**
     * Created in onCreate with this activity as its view, so the presenter can call back through
     * MobileUpdationView.
     */
    MobileVerificationPresenter mPresenter;

    /**
     * Set by ButterKnife.bind from the layout; it stays null until onCreate has bound it.
     */
    EditTextCrossImage mMobileText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_updation);
        ButterKnife.bind(this);
        setmToolbar();
        mPresenter = new MobileVerificationPresenterImpl(this);

    }

    @Override
    public void verifyOTP()
    {
        // The text is read when verification starts, so the number sent is whatever is typed at
        // that moment.
        OTPData data = new OTPData();
        data.setmVerifiedId(mMobileText.getText().toString());
        data.setSource("phone");
        // The request code is checked again in onActivityResult. The number goes to the OTP screen
        // under "otp_data" with source "phone".
        startActivityForResult(new Intent(this, OtpVerficationActivity.class).putExtra("otp_data", data),OTPRecieverView.REQUEST_OTP_VERIFICATION);
    }


    @Override
    public void setMobileVerificationSuccessfull() {
       // The result code tells the calling screen the number was verified, and finish returns
       // control to it.
       setResult(EditProfile.ON_VERIFICATION_SUCCESFUL);
        finish();
    }

    @Override
    public void setMobileVerificationFailed() {
        setResult(EditProfile.ON_VERIFICATION_FAILED);
        finish();
    }

    @Override
    public void setMobileNotValid() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code go only to the superclass.
        if (requestCode == OTPRecieverView.REQUEST_OTP_VERIFICATION) {
            // A result code other than these two, such as the user backing out, leaves this screen
            // open with no result set.
            if (resultCode == OTPRecieverView.RESPONSE_OTP_VERIFICATION_OK) {
                setMobileVerificationSuccessfull();
            } else if(resultCode == OTPRecieverView.RESPONSE_OTP_VERIFICATION_FAIL)
                setMobileVerificationFailed();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_profile_done, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==R.id.menu_item_done)
        {
            // Passes the Editable itself, not a String. Other menu items are ignored but still
            // reported as handled by returning true.
            mPresenter.verifyMobileNo(mMobileText.getText());
        }
        return true;
    }
}
