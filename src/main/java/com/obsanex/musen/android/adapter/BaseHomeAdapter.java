/*
 * Pager adapter in which page i is Fmlist[i] with tab title tabButtonText[i]. As a
 * FragmentStatePagerAdapter, it lets pages that go off screen be destroyed with their state saved.
 */
package com.obsanex.musen.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 老师 的 工作碟 适配器
 */

public class BaseHomeAdapter extends FragmentStatePagerAdapter{

    /**
     * Public, so other code can read the page list directly.
     */
    public List<Fragment> Fmlist;
    private String tabButtonText[];

    public BaseHomeAdapter(FragmentManager fm, List<Fragment> fmlist, String[] tabButtonText) {
        super(fm);
        this.Fmlist = fmlist;
        this.tabButtonText=tabButtonText;
    }

    @Override
    public int getCount(){
        return Fmlist.size();
    }

    @Override
    public Fragment getItem(int position){
        return Fmlist.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexed with the same position as Fmlist, so the title array needs at least as many
        // entries as there are fragments.
        return tabButtonText[position];
    }

}
