/*
 * Hosts the signed-in member's home screen: a ViewPager of five match tabs under a TabLayout, a
 * bottom navigation bar and an options menu. TAB_TITLES sets both the tab count and the titles,
 * and getItem maps each position to a fragment. The bottom bar swaps between the tab pages and
 * home_container through showMatchesPage. It creates the Inbox fragment in the container only
 * once, and opens search and profile as separate activities. The options menu opens the upgrade,
 * settings and help screens.
 */
package com.torralor.matrimonial;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorbefen.matrimonial.Fragments.Inbox;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.torralor.matrimonial.NavDrawrActvities.HelpActivity;
import com.torralor.matrimonial.NavDrawrActvities.UpgradeMemberShipActivity;
import com.torralor.matrimonial.activities.SettingActivity;
import com.torralor.matrimonial.bottomnavigation.MyProfile;
import com.torralor.matrimonial.bottomnavigation.MySearchFragment;
import com.torralor.matrimonial.eachTabFragment.Contacted;
import com.torralor.matrimonial.eachTabFragment.Interests;
import com.torralor.matrimonial.eachTabFragment.MyMatchesFragmentsTab;
import com.torralor.matrimonial.eachTabFragment.MyProfileVisitors;
import com.torralor.matrimonial.myactivities.shortlistFragment;

/**
 * The signed-in member's home: the matches tabs, a bottom navigation and a menu.
 */
public class HomeActivity extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    BottomNavigationView bottomNavigationView;
    View homeContainer;
    /**
     * Order must match the cases in getItem, since position indexes both.
     */
    static final String[] TAB_TITLES = {"All Matches", "Visitors", "Shortlisted", "Contacted", "Interests"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout = findViewById(R.id.home_tabs);
        viewPager = findViewById(R.id.home_viewpager);
        homeContainer = findViewById(R.id.home_container);
        // super(fm): the legacy behaviour that calls setUserVisibleHint, on which the visitors,
        // shortlisted and interests tabs load.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return new MyMatchesFragmentsTab();
                    case 1: return new MyProfileVisitors();
                    case 2: return new shortlistFragment();
                    case 3: return new Contacted();
                    // Position 4, and any position past the listed cases, gets Interests.
                    default: return new Interests();
                }
            }

            @Override
            public int getCount() {
                // Adding a title adds a page, so a matching case is needed in getItem or the new
                // page becomes another Interests.
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TAB_TITLES[position];
            }
        });
        // Every tab is created with the page: a tab that loads on the visible hint needs its view
        // by then, which a tab first created as the selected page has not.
        viewPager.setOffscreenPageLimit(TAB_TITLES.length - 1);
        // Takes the tab titles from getPageTitle and keeps tab and page selection in step.
        tabLayout.setupWithViewPager(viewPager);

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.nav_matches) {
                    showMatchesPage(true);
                    return true;
                } else if (item.getItemId() == R.id.nav_inbox) {
                    // Adds Inbox only when the container is empty, so repeated taps reuse the same
                    // instance and its state instead of stacking new ones.
                    if (getSupportFragmentManager().findFragmentById(R.id.home_container) == null) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, new Inbox()).commit();
                    }
                    // Called after the transaction is queued; the commit runs asynchronously, but
                    // the container is already visible when it does.
                    showMatchesPage(false);
                    return true;
                } else if (item.getItemId() == R.id.nav_search) {
                    // Search and profile fall through to return false, so the bottom bar keeps its
                    // previous item highlighted while the new activity is shown.
                    startActivity(new Intent(HomeActivity.this, MySearchFragment.class));
                } else if (item.getItemId() == R.id.nav_profile) {
                    startActivity(new Intent(HomeActivity.this, MyProfile.class));
                }
                return false;
            }
        });
    }

    /**
     * Shows the matches tabs, or in their place the container that holds the other pages.
     */
    void showMatchesPage(boolean matches) {
        // The tabs and the pager are always hidden together, and the container is always the
        // opposite of them.
        tabLayout.setVisibility(matches ? View.VISIBLE : View.GONE);
        viewPager.setVisibility(matches ? View.VISIBLE : View.GONE);
        homeContainer.setVisibility(matches ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other id, such as the home button, goes to the
        // superclass.
        if (item.getItemId() == R.id.menu_upgrade) {
            startActivity(new Intent(this, UpgradeMemberShipActivity.class));
        } else if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (item.getItemId() == R.id.menu_help) {
            startActivity(new Intent(this, HelpActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
