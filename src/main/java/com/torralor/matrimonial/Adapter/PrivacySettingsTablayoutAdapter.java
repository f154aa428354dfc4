/*
 * Supplies two tab pages: position 0 builds a PhoneNumSettingsFragment and position 1 a
 * PhotoSettingsFragment, while the page count comes from the caller.
 */
package com.torralor.matrimonial.Adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torralor.matrimonial.Fragments.PhoneNumSettingsFragment;
import com.torralor.matrimonial.Fragments.PhotoSettingsFragment;

public class PrivacySettingsTablayoutAdapter extends FragmentPagerAdapter {

    private Context myContext;
    int totalTabs;

    public PrivacySettingsTablayoutAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);


        myContext = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 have a fragment; any other position returns null, so a totalTabs
        // above 2 leaves pages without one.
        switch (position) {
            case 0:
                return new PhoneNumSettingsFragment();
            case 1:
                return new PhotoSettingsFragment();
            default:
                return null;
        }
    }
    @Override
    public int getCount() {
        return totalTabs;
    }
}
