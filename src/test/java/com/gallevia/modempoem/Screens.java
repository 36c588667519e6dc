/*
 * Static helpers that the test classes import; each wraps a Robolectric step that several tests
 * repeat, and none keeps state between calls.
 */
package com.gallevia.modempoem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gallevia.modempoem.activity.ChinsesPoemDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Test helpers: a poem's screen, a tab's page, a list row's text, the intent a tap started.
class Screens {

    static ActivityController<ChinsesPoemDetailActivity> poem(int id) {
        return Robolectric.buildActivity(ChinsesPoemDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChinsesPoemDetailActivity.class).putExtra("id", id)).setup();
    }

    static View page(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position);
        // Idling the main looper runs the pending fragment work, so the selected page has a view
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The page is found by the tag format the support library's FragmentPagerAdapter gives its
        // fragments, built from the pager id and the position.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    static String rowText(ListView list, int position, int textId) {
        // A null convertView makes the adapter build a fresh row, so the list need not be laid
        // out.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    static Intent tap(Activity activity, ListView list, int position) {
        list.performItemClick(null, position, 0);
        // getNextStartedActivity hands back the intent the click started, or null when none was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
