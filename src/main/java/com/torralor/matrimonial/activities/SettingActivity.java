/*
 * Sets up a two-tab privacy settings screen and a link to the password change screen. The tabs are
 * added first so that getTabCount(), which is two, sizes PrivacySettingsTablayoutAdapter. Two
 * listeners keep TabLayout and ViewPager in step both ways: swiping moves the tab indicator, and
 * tapping a tab moves the page.
 */
package com.torralor.matrimonial.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torralor.matrimonial.Adapter.PrivacySettingsTablayoutAdapter;
import com.torralor.matrimonial.R;

/**
 * Privacy settings (phone number and photo tabs) and the way to change the password.
 */
public class SettingActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    TextView changePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        tabLayout = findViewById(R.id.settings_tabs);
        viewPager = findViewById(R.id.settings_viewpager);
        changePassword = findViewById(R.id.tv_change_password);

        // The order of these tabs fixes the page order: position 0 is phone number and 1 is photo,
        // and the adapter's pages must follow the same order.
        tabLayout.addTab(tabLayout.newTab().setText("Phone Number"));
        tabLayout.addTab(tabLayout.newTab().setText("Photo"));
        PrivacySettingsTablayoutAdapter adapter = new PrivacySettingsTablayoutAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Without this listener, a swipe would change the page but leave the previous tab
        // highlighted.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position equals a page index because both are built from the same count.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, ChangePasswordClass.class));
            }
        });
    }
}
