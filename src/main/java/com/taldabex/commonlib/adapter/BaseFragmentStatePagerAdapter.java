/*
 * Serves the caller's list of fragments to a ViewPager through FragmentStatePagerAdapter: the page
 * count is the list size, and each position returns the stored fragment.
 */
package com.taldabex.commonlib.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {


    private List<Fragment> fragments;

    public BaseFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Keeps the caller's list itself, not a copy.
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


}
