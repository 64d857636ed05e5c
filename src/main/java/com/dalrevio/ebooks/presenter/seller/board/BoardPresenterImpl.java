/*
 * Passes a class's board request to a new BoardIntractorImpl and relays the results to the
 * BoardListView given at construction. The interactor answers through setBoardList with a whole
 * list or through addBoard with one board, and each callback forwards to the view.
 */
package com.dalrevio.ebooks.presenter.seller.board;

import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.model.bean.ClassData;
import com.dalrevio.ebooks.model.seller.board.BoardIntractor;
import com.dalrevio.ebooks.model.seller.board.BoardIntractorImpl;
import com.dalrevio.ebooks.view.seller.classes.BoardListView;

import java.util.List;

public class BoardPresenterImpl implements BoardPresenter, BoardIntractor.OnBoardListLoadingFinisher {

	BoardListView mView;

	public BoardPresenterImpl(BoardListView boardListView) {
		mView = boardListView;
	}

	@Override
	public void getBoardList(ClassData pClassData) {
		// Each request builds a fresh interactor and passes this presenter as its completion
		// listener.
		BoardIntractorImpl boardIntractorImpl = new BoardIntractorImpl();
		boardIntractorImpl.getBoardList(pClassData,this);
	}

	@Override
	public void setBoardList(List<Board> pBoardList) {
		// When no view was supplied, the callback is dropped rather than forwarded.
		if (mView == null) {
			return;
		}
		mView.setBoardList(pBoardList);
	}
	
	@Override
	public void addBoard(Board pBoard){
		if (mView == null) {
			return;
		}
		mView.addBoard(pBoard);
	}

}
