/*
 * Shows the current user's profile for editing and sends an edited copy to a presenter when the
 * done menu item is tapped. onCreate fills the views from the application's user. The done item
 * builds a User from the views, keeps it in mUser and hands it to the presenter. The presenter's
 * callbacks show progress, report failure in a snackbar, or store mUser in the application and
 * through UserManager and then close the screen. The email and mobile rows open child activities
 * whose result codes set a verified or unverified label.
 */
package com.dalrevio.ebooks.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrevio.ebooks.Ebooks;
import com.dalrevio.ebooks.R;
import com.dalrevio.ebooks.model.bean.User;
import com.dalrevio.ebooks.presenter.profile.EditProfilePresenter;
import com.dalrevio.ebooks.presenter.profile.EditProfilePresenterImpl;
import com.dalrevio.ebooks.session.UserManager;
import com.dalrevio.ebooks.view.EBookBaseActivity;
import com.dalrevio.ebooks.view.customlayout.DatePickerEditText;
import com.dalrevio.ebooks.view.customlayout.EditTextCrossImage;

public class EditProfile extends EBookBaseActivity implements EditProfileView
{
    /**
     * Request codes and result codes share the values 1 and 2, but onActivityResult compares them
     * against different arguments, so the overlap causes no mix-up.
     */
    public static final int ON_MOBILE_REQUEST = 2;
    public static final int ON_VERIFICATION_SUCCESFUL = 1;
    public static final int ON_VERIFICATION_FAILED = 2;
    public static final int ON_EMAIL_REQUEST = 1;
    @BindView(R.id.edt_ci_first_name)
    EditTextCrossImage mEditTextFirstName;
    @BindView(R.id.edt_ci_last_name)
    EditTextCrossImage mEditTextLastName;
    @BindView(R.id.radio_group_gender)
    RadioGroup mRadioGroupGender;
    @BindView(R.id.layout_mobile)
   RelativeLayout mLayoutMobile;
    @BindView(R.id.txt_email_value)
    TextView mEditTextEmail;
    @BindView(R.id.txt_mobile_value)
    TextView mEditTextMobile;
    @BindView(R.id.male_radio_button)
    RadioButton mMaleRadioButton;
    @BindView(R.id.female_radio_button)
    RadioButton mFemaleRadioButton;
    @BindView(R.id.ok_icon_mobile)
    ImageView mOKIconMobile;
    @BindView(R.id.ok_icon_email)
    ImageView mOKIconEmail;
    @BindView(R.id.verified_email)
    TextView mVerifiedTextEmail;
    @BindView(R.id.verified_mobile)
    TextView mVerifiedTextMobile;
    @BindView(R.id.dp_edt_dob)
    DatePickerEditText mDOB;
    /**
     * mUser holds the User sent by the last done tap; setProfileUpatedSuccessfully saves this same
     * object, so it must be set before the presenter reports success.
     */
    EditProfilePresenter mPresenter;
    User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set, and setDetails below relies on them being bound.
        ButterKnife.bind(this);
        mPresenter=new EditProfilePresenterImpl(this);
        setmToolbar();
        setDetails();
    }

    private void setDetails() {
        User user=Ebooks.getApplication().getmUser();
        // With no current user the views keep their layout defaults, including the verified
        // labels.
        if(user==null)
            return;
        if(user.getmFirstName()!=null){
            mEditTextFirstName.setText(user.getmFirstName());
        }
        if(user.getmLastName()!=null){
            mEditTextLastName.setText(user.getmLastName());
        }
        if(user.getmContactNo()!=null){
            mEditTextMobile.setText(user.getmContactNo());
        }
        if(user.getmEmail()!=null){
            mEditTextEmail.setText(user.getmEmail());
        }
        if(user.getmGender()!=null){
            // Any gender value other than exactly "Male" checks the female button.
            if(user.getmGender().equals("Male"))
                mMaleRadioButton.setChecked(true);
            else
                mFemaleRadioButton.setChecked(true);

        }
        if(user.isContactVerified()){
            mVerifiedTextMobile.setText(R.string.verified);
        }else{
            mVerifiedTextMobile.setText(R.string.unverified);
        }
        if(user.isEmailVerified()){
            mVerifiedTextEmail.setText(R.string.verified);
        }else{
            mVerifiedTextEmail.setText(R.string.unverified);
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
        // Every menu item is reported as handled by returning true, but only the done item
        // triggers an update.
        if(itemId==R.id.menu_item_done){
            mUser=createUser();
            mPresenter.updateProfile(mUser);
        }
        return true;
    }

    private User createUser(){
        // The User starts from the application's current user, and the fields this screen shows
        // are then overwritten from the views.
        User user=new User(Ebooks.getApplication().getmUser());
        user.setmUserId(Ebooks.getmUserId());
        user.setmFirstName(mEditTextFirstName.getText());
        user.setmLastName(mEditTextLastName.getText());
        user.setmContactNo(mEditTextMobile.getText().toString());
        user.setmEmail(mEditTextEmail.getText().toString());
        // getCheckedRadioButtonId returns -1 when no button is checked, and findViewById then
        // returns null, so gender keeps the value taken from the current user; otherwise the
        // button's label text becomes the gender.
        RadioButton radioButton=findViewById(mRadioGroupGender.getCheckedRadioButtonId());
        if(radioButton!=null){
            user.setmGender(radioButton.getText().toString());
        }
        user.setDOB(mDOB.getText().toString());
        return user;
    }

    @Override
    public void setProfileUpatedSuccessfully() {
        // The edited user replaces the application's in-memory user and is persisted through
        // UserManager before the screen closes.
        Ebooks.getApplication().setUser(mUser);
        UserManager manager=new UserManager(this);
        manager.saveUser(mUser);
        finish();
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
    public void setProfileUpdateFailed() {
        Snackbar.make(mLayoutMobile, getString(R.string.updatefailed), Snackbar.LENGTH_LONG).show();
    }
    @OnClick(R.id.layout_email)
    void onEmailClick(){
        Intent intent=new Intent(this,EmailUpdationActivity.class);
        startActivityForResult(intent,ON_EMAIL_REQUEST);
    }
    @OnClick(R.id.layout_mobile)
    void onMobileClick(){
        Intent intent=new Intent(this, MobileUpdationActivity.class);
        startActivityForResult(intent,ON_MOBILE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImageView okIcon;
        TextView textView;
        // A non-null okIcon marks a recognised request code, and textView is the label to update.
        // Example: the email screen returns result 1, so requestCode 1 picks the email label and
        // resultCode 1 sets it to verified. A back press gives result 0, which matches neither
        // branch, so the label stays as it was. The returned Intent is not read.
        if(requestCode==ON_MOBILE_REQUEST){
            okIcon=mOKIconMobile;
            textView=mVerifiedTextMobile;
        }else if(requestCode==ON_EMAIL_REQUEST){
            okIcon=mOKIconEmail;
            textView=mVerifiedTextEmail;
        }else{
            okIcon=null;
            textView=null;
        }
       if(okIcon!=null && resultCode==ON_VERIFICATION_SUCCESFUL){
          textView.setText((R.string.verified));
       }else if(okIcon!=null && resultCode==ON_VERIFICATION_FAILED){
           textView.setText(R.string.unverified);
       }
    }
}
