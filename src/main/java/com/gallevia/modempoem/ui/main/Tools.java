package com.gallevia.modempoem.ui.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.gallevia.modempoem.R;
import com.gallevia.modempoem.Utils.MyPreferences;

/**
 * Helpers for the banner check and the settings tab's rate, contact and privacy entries.
 */
public class Tools {

    /**
     * The banner shows unless the "paid" flag is stored in these preferences. Nothing in the app
     * sets it.
     */
    public static boolean showAd(MyPreferences preferences) {
        return !preferences.getBoolean("paid", false);
    }

    // Opens the market page of the package, or the store's web page when no market app is installed.
    public static void rateMarketApp(String packageName, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void sendEmail(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.contact_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(intent);
    }

    public static void goToPrivacyInternet(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_url))));
    }
}
