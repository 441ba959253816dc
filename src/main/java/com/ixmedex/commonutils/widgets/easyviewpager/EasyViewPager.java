/*
 * Shows a caller-supplied list of fragments as swipeable pages with matching titles.
 * setFragmentsAndTitles stores the two lists and installs a new FragmentListAdapter. The adapter's
 * inner-class methods read those lists from the outer view each time the pager asks for a count, a
 * page or a title.
 */
package com.ixmedex.commonutils.widgets.easyviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class EasyViewPager extends ViewPager {
    public EasyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private FragmentListAdapter adapter;
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;

    /**
     * Nothing is shown until this is called. titles needs at least as many entries as fragments,
     * because getPageTitle indexes it with every page position.
     */
    public void setFragmentsAndTitles(List<Fragment> fragments, List<String> titles, FragmentManager fragmentManager) {
        this.fragments=fragments;
        this.titles=titles;
        this.fragmentManager=fragmentManager;
        adapter = new FragmentListAdapter(fragmentManager);
        setAdapter(adapter);
    }

    class FragmentListAdapter extends FragmentPagerAdapter {

        public FragmentListAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reads the outer field live, so the count follows whatever list was last passed in.
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the caller's own fragment instance. FragmentPagerAdapter calls this only
            // when its FragmentManager holds no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
