/*
 * Supplies the three pages of the seller's eBook pager and forwards a search query to them. Pages
 * are registered by position in instantiateItem and dropped in destroyItem, so filter reaches only
 * live pages, while the stored query is applied to pages instantiated later.
 */
package com.dalrevio.ebooks.view.seller.myEbooks;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public class MyEbooksAdapter extends FragmentStatePagerAdapter {
    private final SparseArray<Fragment> mFragments = new SparseArray<>();
    private String mLastFilterQuery = "";

    public MyEbooksAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        if (index == 0) return new RecentBooksFragment();
        if (index == 1) return new DownloadedBooksFragment();
        if (index == 2) return new AllPurchasedBooksFragment();

        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Registering here rather than in getItem also catches fragments the superclass restores
        // from saved state.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        mFragments.put(position, fragment);

        // An empty query is not pushed, so new pages start unfiltered.
        if (fragment instanceof MyEbooksBaseFragment && !mLastFilterQuery.isEmpty()) {
            ((MyEbooksBaseFragment) fragment).filterBooks(mLastFilterQuery);
        }

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public void filter(String query) {
        // Null is kept as the empty string.
        mLastFilterQuery = query != null ? query : "";

        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.valueAt(i);
            if (fragment instanceof MyEbooksBaseFragment) {
                ((MyEbooksBaseFragment) fragment).filterBooks(mLastFilterQuery);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) return "Recent";
        if (position == 1) return "Downloaded";
        if (position == 2) return "All eBooks";

        return null;
    }

    @Override
    public int getCount() {
        // Must match the indices 0 to 2 handled by getItem and getPageTitle.
        return 3;
    }
}
