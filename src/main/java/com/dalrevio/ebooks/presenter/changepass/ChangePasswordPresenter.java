/*
 * Contract for changing a password from the old, new and confirmed values.
 */
package com.dalrevio.ebooks.presenter.changepass;

public interface ChangePasswordPresenter {

    void changePassword(String oldPwd, String newPwd,String conNewPwd);
}
