/*
 * Pager adapter in which page i is Fmlist[i]. As a FragmentPagerAdapter, it keeps visited
 * fragments in the FragmentManager instead of destroying them, and it gives pages no titles.
 */
package com.obsanex.musen.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class BaseUserAdapter extends FragmentPagerAdapter {
    public List<Fragment> Fmlist;
    private String tabButtonText[];

    public BaseUserAdapter(FragmentManager fm,List<Fragment> fmlist) {
        super(fm);
        this.Fmlist = fmlist;
    }

    @Override
    public int getCount(){
        return Fmlist.size();
    }

    @Override
    public Fragment getItem(int position){
        return Fmlist.get(position);
    }

}
