/*
 * Starts MainActivity under Robolectric and checks the tab strip: four tabs, each title read from
 * its custom view's text view, a distinct text color on the first tab only, and the first tab's
 * icon loaded from home_page2.
 */
package com.gallevia.modempoem;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Also the app's start command (see README.md): runs the launcher activity under Robolectric.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFourTabsWithHomeHighlighted() {
        // setup() takes the activity through create, start and resume so the tabs exist, and the
        // try block closes the controller afterwards.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            TabLayout tabs = controller.get().findViewById(R.id.tabs);
            String[] titles = {"诗词", "作者", "收藏", "设置"};
            assertEquals(titles.length, tabs.getTabCount());
            for (int i = 0; i < titles.length; i++) {
                TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.textView);
                assertEquals(titles[i], title.getText().toString());
                // Only position 0 is expected in the other color, so the home tab starts out
                // selected.
                assertEquals(i == 0 ? 0xff26b4f0 : 0xffffffff, title.getCurrentTextColor());
            }
            ImageView home = tabs.getTabAt(0).getCustomView().findViewById(R.id.imageView);
            assertEquals(R.drawable.home_page2, shadowOf(home.getDrawable()).getCreatedFromResId());
        }
    }
}
