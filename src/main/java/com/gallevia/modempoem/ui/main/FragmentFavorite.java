/*
 * Lists the poems marked as favorite, swaps the list for an empty-state layout when there are
 * none, and shows an ad banner depending on stored preferences. onAttach saves the activity as
 * mContext, which onCreateView and onResume need, so attach must come first. Each onResume closes
 * the old cursor, fetches a fresh favorites cursor and rebuilds the adapter, so favorites changed
 * elsewhere show up on return. Tapping a row opens the poem detail screen with that row's id.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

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
import com.gallevia.modempoem.view.ChinesePomeCursorAdapter;

public class FragmentFavorite extends Fragment implements AdapterView.OnItemClickListener {

    private Button mBack;
    private ListView mListView;

    private Context mContext;
    private Cursor mCursor;
    private ChinesePomeCursorAdapter mChinesePomeCursorAdapter;
    /**
     * Empty-state layout shown in place of the list when the favorites cursor has no rows.
     */
    private RelativeLayout mNoFavoriteLayout;
    private MyPreferences sharedPreferencesHelper;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param arg1 Parameter 1.
     * @return A new instance of fragment FragmentFavorite.
     */
    public static FragmentFavorite newInstance(String arg1) {
        FragmentFavorite fragment = new FragmentFavorite();
        Bundle args = new Bundle();
        args.putString("agrs1", arg1);
        fragment.setArguments(args);
        return fragment;
    }

    private AdView mAdView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v =  inflater.inflate(R.layout.activity_favorite, container, false);
        mListView = v.findViewById(R.id.list_favorite);
        mNoFavoriteLayout = v.findViewById(R.id.historyEmpty);
        // Registered once here rather than on each resume; the listener stays on the ListView when
        // onResume replaces the adapter.
        mListView.setOnItemClickListener(this);
        sharedPreferencesHelper = new MyPreferences(mContext, "data");

        // Initialize the Mobile Ads SDK
        MobileAds.initialize(mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set up the AdView
        mAdView = v.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        // The ad request is loaded and the banner shown only when Tools.showAd returns true;
        // otherwise the banner is set to GONE and no request is sent.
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

        // Closing before reassigning keeps at most one cursor open across resumes.
        if (mCursor != null) mCursor.close();
        mCursor = CursorManager.getFavoritePoemCursor(mContext);
        mChinesePomeCursorAdapter = new ChinesePomeCursorAdapter(mContext, mCursor);
        mListView.setAdapter(mChinesePomeCursorAdapter);
        /**
         * if cursor has no data, show no favorite window*/
        updateView(mCursor);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    /**
     * Exactly one of the two views is visible: a count of 0 shows the empty layout and hides the
     * list, and any positive count does the reverse.
     */
    private void updateView(Cursor cursor){
        if(cursor.getCount()==0){
            mNoFavoriteLayout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        else{
            mNoFavoriteLayout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        Intent detailIntent = new Intent(mContext, ChinsesPoemDetailActivity.class);
        // read the row that was clicked, not the last one bound by the adapter
        mCursor.moveToPosition(position);
        // The clicked position indexes this same cursor, and the int in its "rowid" column goes to
        // the detail screen as extra "id". The cursor must carry a rowid column, since
        // getColumnIndex returns -1 otherwise.
        detailIntent.putExtra("id",mCursor.getInt(mCursor.getColumnIndex("rowid")));
        startActivity(detailIntent);

    }
}
