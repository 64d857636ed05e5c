/*
 * Declares class list loading, whole or limited by a count, and a stop hook.
 */
package com.dalrevio.ebooks.presenter.seller.classes;

public interface ClassPresenter {
    void getClassList();

    void getClassList(int pLimit);

    void onStop();
}
