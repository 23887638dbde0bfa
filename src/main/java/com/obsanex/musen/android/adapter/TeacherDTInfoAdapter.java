/*
 * Serves a caller-supplied list of fragments to a ViewPager: page n is element n of the list, and
 * the page count is the list's size.
 */
package com.obsanex.musen.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class TeacherDTInfoAdapter extends FragmentStatePagerAdapter {

    /**
     * Public and shared with the caller, so the pager only sees changes to this list after
     * notifyDataSetChanged is called.
     */
    public List<Fragment> Fmlist;



    public TeacherDTInfoAdapter(FragmentManager fm, List<Fragment> fmlist) {
        super(fm);
        this.Fmlist = fmlist;
    }

    @Override
    public Fragment getItem(int position) {
        return Fmlist.get(position);
    }

    @Override
    public int getCount() {
        return Fmlist.size();
    }

}
