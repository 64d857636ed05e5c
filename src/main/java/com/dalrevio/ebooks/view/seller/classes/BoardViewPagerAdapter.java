/*
 * Turns a list of boards into one BoardBookListFragment page per board for a ViewPager. Each page
 * receives its board as arguments under the keys that BoardBookListFragment reads back. Live pages
 * are tracked by position so that filter can push a search query into each of them. The last query
 * is kept so that pages created later start out filtered. Because getItemPosition returns
 * POSITION_NONE, every notifyDataSetChanged rebuilds all pages from the current list.
 */
package com.dalrevio.ebooks.view.seller.classes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.dalrevio.ebooks.model.bean.Board;
import com.dalrevio.ebooks.view.seller.book.BookListFragment;

import java.util.ArrayList;
import java.util.List;

public class BoardViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is held by reference, not copied, when passed to the constructor or setter. It may
     * become null through setmBoardList, so every reader checks for null.
     */
    private List<Board> mBoardList = new ArrayList<>();
    /**
     * Holds only the pages that currently exist. It is filled in instantiateItem and emptied in
     * destroyItem, so filter reaches just those pages.
     */
    private final SparseArray<Fragment> mFragments = new SparseArray<>();
    /**
     * Never null after filter runs. An empty value means there is no query to reapply to new
     * pages.
     */
    private String mLastFilterQuery = "";

    public BoardViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BoardViewPagerAdapter(FragmentManager fm, List<Board> boardList) {
        this(fm);
        mBoardList = boardList;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or an out-of-range position yields a page with no arguments, and that page
        // then falls back to its fixed default board.
        if (mBoardList != null && position >= 0 && position < mBoardList.size()){
            Board board = mBoardList.get(position);

            Bundle bundle = new Bundle();

            // A null board leaves the bundle empty. The fragment then uses its default codes, with
            // "board_1" as the board code.
            if(board != null) {
                // The strings are written alongside the serialized board so the page can still
                // rebuild the board if the serializable cannot be read back.
                bundle.putString("board_code", board.getmCategoryCode());
                bundle.putString("board_name", board.getmCategoryName());
                bundle.putString("class_code", board.getmClassCode());
                try {
                    bundle.putSerializable("board", board);
                } catch (Throwable thr){
                    thr.printStackTrace();
                }
            }
            Fragment fragment = new BoardBookListFragment();
            fragment.setArguments(bundle);

            return fragment;
        }

        return new BoardBookListFragment();
    }

    @Override
    public int getCount() {
        if (mBoardList != null) {
            return mBoardList.size();
        }
        return 0;
    }

    /**
     * Every page is made anew when the board list changes, so no page keeps a replaced board.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (mBoardList != null && position >= 0 && position < mBoardList.size()){
            Board board = mBoardList.get(position);
            if(board != null) {
                return board.getmCategoryName();
            }
        }

        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The super call may hand back a page restored from saved state rather than a new one.
        // Either way, it is recorded under its position.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, createdFragment);

        if(createdFragment instanceof BookListFragment) {
            // Brings a new page in line with the current search. For example, if "alg" was typed
            // and the user swipes to a page not yet created, that page is filtered by "alg" as
            // soon as it is made.
            if(mLastFilterQuery != null && !mLastFilterQuery.isEmpty()) {
                ((BookListFragment) createdFragment).filterBooks(mLastFilterQuery);
            }
        }

        return createdFragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed before the super call so that a later filter never reaches a destroyed page.
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public void filter(String query) {
        // A null query is stored as "". The query is passed unchanged to every live page,
        // including when it is empty.
        mLastFilterQuery = (query == null) ? "" : query;
        for(int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.valueAt(i);
            if(f instanceof BookListFragment) {
                ((BookListFragment)f).filterBooks(mLastFilterQuery);
            }
        }
    }

    public List<Board> getmBoardList() {
        return mBoardList;
    }

    public void setmBoardList(List<Board> mBoardList) {
        // Does not notify the pager; the caller must call notifyDataSetChanged, as
        // ClassBookListActivity does.
        this.mBoardList = mBoardList;
    }

    public void addBoard(Board board) {
        // The list is created lazily when the adapter was built without one.
        if(mBoardList == null) {
            mBoardList = new ArrayList<>();
        }

        mBoardList.add(board);
        // Because of POSITION_NONE, this recreates every page, including the one just added.
        notifyDataSetChanged();
    }
}
