/*
 * Shows the author list tab: a ListView backed by a cursor of all authors, a search field that
 * opens the search screen, and an ad banner. onAttach stores the host activity, which onCreateView
 * and onResume both use as context, so attach must happen first. onCreateView wires the views and
 * decides ad visibility once. onResume re-queries the cursor and rebuilds the adapter each time
 * the fragment comes back to the foreground. Tapping a row sends the author's name to the poem
 * list screen.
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
import com.gallevia.modempoem.activity.AuthorPoemListActivity;
import com.gallevia.modempoem.activity.SearchActivity;
import com.gallevia.modempoem.view.AuthorCursorAdapter;

public class FragmentAuthor extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText mSearch;
    private ListView mListView;
    private Context mContext;
    private Cursor mCursor;
    private AuthorCursorAdapter mAuthorCursorAdapter;
    private Activity mActivity;
    /**
     * Preference helper over the "data" file; here it is only used for the Tools.showAd check.
     */
    private MyPreferences sharedPreferencesHelper;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param arg1 Parameter 1.
     * @return A new instance of fragment FragmentAuthor.
     */
    public static FragmentAuthor newInstance(String arg1) {
        FragmentAuthor fragment = new FragmentAuthor();
        Bundle args = new Bundle();
        args.putString("agrs1", arg1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.author_fragment, container, false);
        mSearch = v.findViewById(R.id.search_btn);
        mListView = v.findViewById(R.id.list_poems_id);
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

        // The ad request is loaded only when Tools.showAd returns true for the stored preferences;
        // otherwise the banner is set to GONE so it takes no layout space.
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

    private AdView mAdView;
    @Override
    public void onResume() {
        super.onResume();
        mContext = mActivity;

        // Closes the cursor from the previous resume before replacing it, so repeated resumes keep
        // only one cursor open and the list reflects data changed while the fragment was paused.
        if (mCursor != null) mCursor.close();
        mCursor = CursorManager.getAllAuthorCursor(mContext);
        mAuthorCursorAdapter = new AuthorCursorAdapter(mContext, mCursor);
        mListView.setAdapter(mAuthorCursorAdapter);
        mListView.setOnItemClickListener(this);


    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        Intent detailIntent = new Intent(mActivity, AuthorPoemListActivity.class);
        // read the row that was clicked, not the last one bound by the adapter
        mCursor.moveToPosition(position);
        // The list position doubles as the cursor row index because the adapter is built on this
        // same cursor; the author name from the "name" column is passed under the extra key
        // "name".
        detailIntent.putExtra("name",mCursor.getString(mCursor.getColumnIndex("name")));
        startActivity(detailIntent);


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
                searchIntent.putExtra("type", 3);
                // SearchActivity receives type 3 from this tab, while the old-poem tab sends 1
                // through the same extra.
                startActivity(searchIntent);
                break;



            default:
                break;


        }



    }
}
