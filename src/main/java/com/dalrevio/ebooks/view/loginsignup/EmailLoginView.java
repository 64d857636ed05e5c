package com.dalrevio.ebooks.view.loginsignup;

/**
 * Interface class which represents what functionality will be provide by the class who are
 * associated with this Interface.
 */
public interface EmailLoginView extends LoginView {

    /**
     * Each field has its own switch for the error state and separate calls for invalid input and
     * for empty input.
     */
    void setEnableUsernameError(boolean status);

    void setUsernameError();

    void setUserNameEmpty();

    void setEnablePasswordError(boolean status);

    void setPasswordError();

    void setPasswordEmpty();

    void showProgress();

    void hideProgress();
}
