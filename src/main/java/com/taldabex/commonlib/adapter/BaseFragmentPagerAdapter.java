/*
 * Backs a ViewPager with the caller's list of fragments: getCount is the list size and getItem
 * returns the stored fragment at that position.
 */
package com.taldabex.commonlib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public BaseFragmentPagerAdapter(FragmentManager mFragmentManager, List<Fragment> mFragments) {
        super(mFragmentManager);
        // The list reference is kept as passed, not copied, so the caller's later changes to the
        // list affect getCount and getItem.
        this.fragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public int getCount() {
        return fragments.size();
    }
}
