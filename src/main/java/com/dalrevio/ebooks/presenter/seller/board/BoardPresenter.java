/*
 * Declares the one request a board presenter takes: load the boards of a given class.
 */
package com.dalrevio.ebooks.presenter.seller.board;

import com.dalrevio.ebooks.model.bean.ClassData;

public interface BoardPresenter {

	void getBoardList(ClassData pClassData);
}
