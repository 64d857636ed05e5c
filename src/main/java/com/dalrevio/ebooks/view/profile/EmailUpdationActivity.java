/*
 * Lets the user enter a new email address and verify it by a one-time code before returning to the
 * profile screen. Tapping done passes the text to the presenter, which is built with this activity
 * as its view. verifyOTP starts OtpVerficationActivity. Its OK or FAIL result is mapped to
 * ON_VERIFICATION_SUCCESFUL or ON_VERIFICATION_FAILED, which is set as this activity's result for
 * EditProfile before the activity finishes.
 */
package com.dalrevio.ebooks.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.OTPData;
import com.dalrevio.ebooks.presenter.profile.EmailVerificatonPresenterImpl;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.customlayout.EditTextCrossImage;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OtpVerficationActivity;
import com.dalrevio.ebooks.view.loginsignup.activity.OTP.OTPRecieverView;

public class EmailUpdationActivity extends EBookBaseActivity implements EmailUdpationView {
    @BindView(R.id.txt_email_value)
    EditTextCrossImage mEmailIDText;
    EmailVerificatonPresenterImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_updation);
        ButterKnife.bind(this);
        setmToolbar();
        mPresenter=new EmailVerificatonPresenterImpl(this);
    }

    /**
     * The request code used here is matched in onActivityResult below.
     */
    @Override
    public void verifyOTP() {
        // The OTP screen receives the entered address, with source "email", under the "otp_data"
        // extra.
        OTPData data=new OTPData();
        data.setmVerifiedId(mEmailIDText.getText().toString());
        data.setSource("email");
        Intent otpintent=new Intent(this, OtpVerficationActivity.class).putExtra("otp_data",data);
        startActivityForResult(otpintent,OTPRecieverView.REQUEST_OTP_VERIFICATION);
    }

    @Override
    public void setEmailVerificationSuccessful() {
        setResult(EditProfile.ON_VERIFICATION_SUCCESFUL);
        finish();
    }

    @Override
    public void setEmailVerifcationFailed() {
        setResult(EditProfile.ON_VERIFICATION_FAILED);
        finish();
    }

    /**
     * Does nothing, so an invalid address leaves the screen open with no message.
     */
    @Override
    public void setEmailNotValid() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==OTPRecieverView.REQUEST_OTP_VERIFICATION){
            // Any other result code, such as a cancelled OTP screen, leaves this activity open
            // with no result set.
            if(resultCode==OTPRecieverView.RESPONSE_OTP_VERIFICATION_OK){
                setEmailVerificationSuccessful();
            }else if(resultCode==OTPRecieverView.RESPONSE_OTP_VERIFICATION_FAIL){
                setEmailVerifcationFailed();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater=getMenuInflater();
        menuInflater.inflate(R.menu.menu_profile_done,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId=item.getItemId();
        if(itemId==R.id.menu_item_done){
            // Only the done item starts verification, although every item is reported as handled.
            mPresenter.verifyEmailId(mEmailIDText.getText());
        }

        return true;
    }
}
