/*
 * Supplies a view pager with fragments and their tab titles from two parallel lists, where index i
 * names the same page in both and the page count is the fragment list's size.
 */
package com.mivirel.appcleaner.statussaver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainPagerAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    ArrayList<String> titleList = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return this.fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return this.titleList.get(i);
    }

    /**
     * Appending to both lists in one call keeps them the same length, so getPageTitle and getItem
     * agree for every index.
     */
    public void addFragment(Fragment fragment, String title) {
        this.fragmentList.add(fragment);
        this.titleList.add(title);
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragmentList.get(i);
    }
}
