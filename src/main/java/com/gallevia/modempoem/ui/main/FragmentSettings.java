/*
 * Settings tab with menu rows for language, rating, contact and privacy, plus an ad banner. The
 * label and language choice live in a DataUtils file named "datas", created in onAttach, while ad
 * visibility reads a separate MyPreferences file named "data". onCreateView calls setChineseFont,
 * which reads mDataUtils, so attach must run first. The label is set in onCreateView from
 * "chinesefont" and then set again in onResume from "defaultlanguage", so the text on screen
 * follows "defaultlanguage". Picking a language in the dialog saves its index to "defaultlanguage"
 * and updates the label at once.
 */
package com.gallevia.modempoem.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.gallevia.modempoem.R;
import com.gallevia.modempoem.Utils.MyPreferences;

public class FragmentSettings extends Fragment implements View.OnClickListener {
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param arg1 Parameter 1.
     * @return A new instance of fragment FragmentSettings.
     */
    public static FragmentSettings newInstance(String arg1) {
        FragmentSettings fragment = new FragmentSettings();
        Bundle args = new Bundle();
        args.putString("agrs1", arg1);
        fragment.setArguments(args);
        return fragment;
    }


    private LinearLayout mFontLayout;
    private LinearLayout mRateAppLayout;
    private LinearLayout mContactUsLayout;
    private LinearLayout mPrivacyLayout;
    private LinearLayout mFavoriteLayout;
    private Activity mActivity;
    private TextView mChinese;
    /**
     * Backs the keys "defaultlanguage" and "chinesefont" in the "datas" preference file.
     */
    private DataUtils mDataUtils;

    private MyPreferences sharedPreferencesHelper;

    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
// Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.settings, container, false);
        mFontLayout = v.findViewById(R.id.language_menu);
        mRateAppLayout = v.findViewById(R.id.rate_menu);
        mContactUsLayout = v.findViewById(R.id.contact_menu);
        mPrivacyLayout = v.findViewById(R.id.privacy_menu);
        mFavoriteLayout = v.findViewById(R.id.favorite_menu);
        mChinese = v.findViewById(R.id.font_tv);

        mFontLayout.setOnClickListener(this);
        mRateAppLayout.setOnClickListener(this);
        mContactUsLayout.setOnClickListener(this);
        mPrivacyLayout.setOnClickListener(this);
        mFavoriteLayout.setOnClickListener(this);
        // Runs after the views above are bound because it writes to mChinese; onResume later
        // overwrites the same text.
        setChineseFont();
        sharedPreferencesHelper = new MyPreferences(mActivity, "data");

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(mActivity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set up the AdView
        mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The request is loaded and the banner shown only when Tools.showAd returns true;
        // otherwise the banner is GONE.
        if(Tools.showAd(sharedPreferencesHelper)){
            mAdView.loadAd(adRequest);

            mAdView.setVisibility(View.VISIBLE);
            Log.e("gucdxj", "no paid");

        }
        else{
            mAdView.setVisibility(View.GONE);

            Log.e("gucdxj", "paid");

        }

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A stored 0, or no value yet, gives the simplified label. Any other stored index, such as
        // 1 from the dialog's second item, gives the traditional label.
        if(mDataUtils.getInt("defaultlanguage", 0) == 0){
            mChinese.setText(mActivity.getResources().getString(R.string.simple_chinese));
        }
        else{
            mChinese.setText(mActivity.getResources().getString(R.string.traditional_chinese));
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Created here so that it exists before onCreateView and onResume read it.
        mDataUtils = new DataUtils(mActivity,"datas");
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.language_menu:
                // language menu clicked
                setChineseFontSetting();
                break;

            case R.id.rate_menu:
                // rate menu clicked
                Tools.rateMarketApp(mActivity.getPackageName(), mActivity);

                break;

            case R.id.contact_menu:
                // contact us clicked
                Tools.sendEmail(mActivity);

                break;


            case R.id.privacy_menu:
                // privacy menu clicked
                Tools.goToPrivacyInternet(mActivity);

                break;

            default:
                break;


        }
    }

    // set Chinese font
    private void setChineseFont(){
        // Reads "chinesefont" with a default of 1: only a stored 2 selects the traditional label,
        // so a missing key or a 1 shows simplified.
        if (mDataUtils.getInt("chinesefont", 1)==2){
            mChinese.setText(mActivity.getResources().getString(R.string.traditional_chinese));

        }
        else{
            mChinese.setText(mActivity.getResources().getString(R.string.simple_chinese));

        }

    }

    private void setChineseFontSetting() {
        // The item order fixes the stored index: 0 is simplified and 1 is traditional, matching
        // the checks in onResume and the click handler.
        final String[] TYPE = {getResources().getString(R.string.simple_chinese),
                getResources().getString(R.string.traditional_chinese)};
        // Preselects the saved choice, defaulting to item 0 when nothing is stored.
        int whichSelect = mDataUtils.getInt("defaultlanguage", 0);
        AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
        dialog.setTitle(getResources().getString(R.string.set_language));

        dialog.setSingleChoiceItems(TYPE, whichSelect, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The choice is committed as soon as an item is tapped, before the dialog closes.
                // For example, tapping the second item stores 1 and sets the traditional label.
                mDataUtils.putInt("defaultlanguage", which);
                if(which == 0){
                    mChinese.setText(mActivity.getResources().getString(R.string.simple_chinese));

                }
                else{
                    mChinese.setText(mActivity.getResources().getString(R.string.traditional_chinese));

                }
                dialog.dismiss();
            }
        });
        // The positive button is labeled cancel and only dismisses the dialog, leaving the stored
        // value untouched.
        dialog.setPositiveButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }


}
