/*
 * Builds the launcher screen: the layout's ViewPager gets a SectionsPagerAdapter, the TabLayout is
 * bound to that pager, and then each tab gets the custom view the adapter makes for its position.
 */
package com.gallevia.modempoem;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.gallevia.modempoem.ui.main.SectionsPagerAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * Launcher activity: the four tabs (poems, authors, favorites, settings) in a ViewPager.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SectionsPagerAdapter sectionsPagerAdapter = new SectionsPagerAdapter(this, getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(sectionsPagerAdapter);
        TabLayout tabs = findViewById(R.id.tabs);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views are set only
        // after it; if they were set earlier, they would be dropped.
        tabs.setupWithViewPager(viewPager);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).setCustomView(sectionsPagerAdapter.getTabView(i));
        }
    }
}
