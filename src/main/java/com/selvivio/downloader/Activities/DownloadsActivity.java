/*
 * Builds the downloads screen: the toolbar becomes the action bar, with its item clicks going to
 * DownloadsMenuItemClickListener. A ViewPager2 fed by TabsPagerAdapter is tied to the tab strip so
 * each page gets a labelled tab. onCreateOptionsMenu fills the toolbar from the downloads menu
 * resource.
 */
package com.selvivio.downloader.Activities;

import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selvivio.downloader.R;

import app.listeners.DownloadsMenuItemClickListener;
import app.ui.TabsPagerAdapter;

/**
 * The downloads screen: a toolbar with help and settings, and two tabs, downloads in progress and
 * finished downloads.
 */
public class DownloadsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.downloads_title);
        toolbar.setOnMenuItemClickListener(new DownloadsMenuItemClickListener(this));

        ViewPager2 pager = findViewById(R.id.downloads_pager);
        pager.setAdapter(new TabsPagerAdapter(this));
        // Position 0 is labelled in progress and every other position finished. attach() needs the
        // pager's adapter, which is why it is set on the line above.
        new TabLayoutMediator((TabLayout) findViewById(R.id.downloads_tabs), pager, (tab, position) ->
                tab.setText(position == 0 ? R.string.downloads_tab_in_progress : R.string.downloads_tab_finished)).attach();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.downloads_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
}
