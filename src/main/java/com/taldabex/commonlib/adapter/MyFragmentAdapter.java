/*
 * Supplies a ViewPager2 with pages taken from a list of fragments. It can be hosted by either a
 * FragmentActivity or a Fragment, with one constructor for each. createFragment returns the stored
 * instance at a position, and the page count is the list size, or 0 when the list is null.
 */
package com.taldabex.commonlib.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class MyFragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public MyFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragments = fragmentList;
    }

    public MyFragmentAdapter(@NonNull Fragment fragmentActivity, List<Fragment> fragmentList) {
        super(fragmentActivity);
        this.fragments = fragmentList;
    }



    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the existing instance from the list rather than creating a new fragment.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 pages, so createFragment is not asked for any position.
        return fragments == null ? 0 : fragments.size();
    }
}
