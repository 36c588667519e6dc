/*
 * Home tab that lists every classical poem from a cursor, with a search field and an ad banner.
 * The host activity captured in onAttach is the context for the preference helper, the ads and the
 * queries, so onAttach must run before onCreateView. onCreateView binds the views and decides ad
 * visibility once per view creation. onResume closes any previous cursor, re-queries and installs
 * a new adapter. A row tap passes the poem's rowid to the detail screen, and the search field
 * opens the search screen with type 1.
 */
package com.gallevia.modempoem.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.gallevia.modempoem.R;
import com.gallevia.modempoem.Utils.CursorManager;
import com.gallevia.modempoem.Utils.MyPreferences;
import com.gallevia.modempoem.activity.ChinsesPoemDetailActivity;
import com.gallevia.modempoem.activity.SearchActivity;
import com.gallevia.modempoem.view.ChinesePomeCursorAdapter;

public class FragmentOldPoem extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText mSearch;
    private ListView mListView;
    private ChinesePomeCursorAdapter mChinesePomeCursorAdapter;
    /**
     * Owned by this fragment: replaced and closed on every resume, and read directly by
     * onItemClick.
     */
    private Cursor mCursor;
    private Context mContext;
    private Activity mActivity;
    private MyPreferences sharedPreferencesHelper;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param arg1 Parameter 1.
     * @return A new instance of fragment FragmentOldPoem.
     */
    public static FragmentOldPoem newInstance(String arg1) {
        FragmentOldPoem fragment = new FragmentOldPoem();
        Bundle args = new Bundle();
        args.putString("agrs1", arg1);
        fragment.setArguments(args);
        return fragment;
    }
    private AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home_fragment, container, false);
        mSearch = v.findViewById(R.id.search_btn);
        mListView = v.findViewById(R.id.list_poems_id);
        // mActivity was already set by onAttach, so it can serve as the context for the calls
        // below.
        mContext = mActivity;
        mSearch.setOnClickListener(this);
        sharedPreferencesHelper = new MyPreferences(mActivity, "data");

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set up the AdView
        mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The request is loaded and the banner made visible only when Tools.showAd returns true;
        // otherwise the banner is GONE and no request is made.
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
        // Refreshed from mActivity on each resume, so the query below uses the current host.
        mContext = mActivity;

        // Releases the previous resume's cursor before the new query, so the list shows current
        // data and old cursors are not left open.
        if (mCursor != null) mCursor.close();
        mCursor = CursorManager.getAllOldChinesePoemCursor(mContext);
        mChinesePomeCursorAdapter = new ChinesePomeCursorAdapter(mContext, mCursor);
        mListView.setAdapter(mChinesePomeCursorAdapter);
        mListView.setOnItemClickListener(this);


    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.search_btn:

                Intent searchIntent = new Intent(mActivity, SearchActivity.class);
                // set search type
                searchIntent.putExtra("type",1);
                // SearchActivity reads the extra "type"; this tab passes 1 where the author tab
                // passes 3.
                startActivity(searchIntent);
                break;

                default:
                    break;


        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        Intent detailIntent = new Intent(mActivity, ChinsesPoemDetailActivity.class);
        // read the row that was clicked, not the last one bound by the adapter
        mCursor.moveToPosition(position);
        // The position maps straight to a cursor row because the adapter wraps this cursor. The
        // poem's "rowid" column value travels as extra "id", matching what the favorites tab
        // sends.
        detailIntent.putExtra("id",mCursor.getInt(mCursor.getColumnIndex("rowid")));
        startActivity(detailIntent);

    }
}
