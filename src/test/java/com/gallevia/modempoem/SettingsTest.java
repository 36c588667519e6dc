/*
 * Checks the settings tab and the features it governs under Robolectric. The language choice is
 * stored as defaultlanguage in the "datas" preferences and turns list and poem text traditional.
 * The rate, contact and privacy entries start their intents, the read tab drives text-to-speech,
 * and the banner follows the "paid" flag in the "data" preferences.
 */
package com.gallevia.modempoem;

import static com.gallevia.modempoem.Screens.page;
import static com.gallevia.modempoem.Screens.poem;
import static com.gallevia.modempoem.Screens.rowText;
import static com.gallevia.modempoem.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallevia.modempoem.Utils.CursorManager;
import com.gallevia.modempoem.Utils.MyPreferences;
import com.gallevia.modempoem.activity.ChinsesPoemDetailActivity;
import com.gallevia.modempoem.activity.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void closeDatabase() {
        // Closed for the same reason as in PoemScreensTest: otherwise CursorManager's static
        // handle would carry into the next test.
        CursorManager.getSQLiteDatabase(RuntimeEnvironment.getApplication()).close();
    }

    @Test
    public void traditionalChineseIsStoredAndShownInListsAndPoems() {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View settings = page(main.get(), 3);
            TextView label = settings.findViewById(R.id.font_tv);
            assertEquals("简体中文", label.getText().toString());
            settings.findViewById(R.id.language_menu).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Item 1 of the dialog's list is traditional Chinese, and both the label and the
            // stored value 1 follow from that pick.
            dialog.getListView().performItemClick(null, 1, 1);
            assertEquals("繁體中文", label.getText().toString());
            assertEquals(1, new MyPreferences(main.get(), "datas").getInt("defaultlanguage", 0));

            // The home page is fetched again after the switch, and its rows are expected to be
            // converted already, title and first sentence alike.
            ListView poems = page(main.get(), 0).findViewById(R.id.list_poems_id);
            assertEquals("靜夜思", rowText(poems, 0, R.id.title));
            assertEquals("國破山河在，城春草木深。", rowText(poems, 3, R.id.content));
        }
        // A freshly built poem screen also reads the stored choice, so the converted text shows
        // here too.
        try (ActivityController<ChinsesPoemDetailActivity> poem = poem(1)) {
            assertEquals("靜夜思", text(poem.get(), R.id.detail_name));
            assertEquals("牀前明月光，疑是地上霜。\n舉頭望明月，低頭思故鄉。\n", text(poem.get(), R.id.detail_content));
        }
    }

    @Test
    public void rateContactAndPrivacyStartTheirIntents() {
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            View settings = page(main.get(), 3);
            settings.findViewById(R.id.rate_menu).performClick();
            Intent rate = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            // The market URI is what rateMarketApp tries first; the web fallback is used only when
            // that start throws ActivityNotFoundException, which this test does not expect.
            assertEquals("market://details?id=com.gallevia.modempoem", rate.getDataString());
            settings.findViewById(R.id.contact_menu).performClick();
            Intent mail = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertEquals("mailto:contact@example.com", mail.getDataString());
            // The mail subject is the app's name.
            assertEquals("古诗词", mail.getStringExtra(Intent.EXTRA_SUBJECT));
            settings.findViewById(R.id.privacy_menu).performClick();
            Intent privacy = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, privacy.getAction());
            assertEquals("https://example.com/privacy", privacy.getDataString());
        }
    }

    @Test
    public void readTabSpeaksThePoemInChineseAndStops() {
        try (ActivityController<ChinsesPoemDetailActivity> poem = poem(1)) {
            // The latest TextToSpeech instance is the one the poem screen created when it started.
            ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            // the engine reports that it is ready; no Chinese voice is installed here
            speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
            // The language is set to Locale.CHINA even though the toast then reports that no
            // Chinese voice is available.
            assertEquals(Locale.CHINA, speech.getCurrentLanguage());
            assertEquals("此设备不支持中文语音朗读", ShadowToast.getTextOfLatestToast());

            View read = poem.get().findViewById(R.id.detail_read_layout);
            ImageView icon = poem.get().findViewById(R.id.detail_read);
            read.performClick();
            // The spoken text has no line breaks, unlike the displayed text checked in
            // PoemScreensTest.
            assertEquals("床前明月光，疑是地上霜。举头望明月，低头思故乡。", speech.getLastSpokenText());
            assertEquals(R.mipmap.btn_yuyin_pause, shadowOf(icon.getDrawable()).getCreatedFromResId());
            // A second tap while speaking stops the speech and puts the play icon back.
            read.performClick();
            assertTrue(speech.isStopped());
            assertEquals(R.mipmap.btn_yuyin_play, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void bannerShowsUnlessThePaidFlagIsStored() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
        try (ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, intent).setup()) {
            // By default no flag is stored, so the banner shows.
            assertEquals(View.VISIBLE, search.get().findViewById(R.id.adView).getVisibility());
        }
        // Storing the flag makes showAd return false, so a newly built screen hides the banner.
        new MyPreferences(RuntimeEnvironment.getApplication(), "data").putBoolean("paid", true);
        try (ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class, intent).setup()) {
            assertEquals(View.GONE, search.get().findViewById(R.id.adView).getVisibility());
        }
    }
}
