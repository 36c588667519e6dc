/*
 * Lists the poems of one author and opens the detail screen for a tapped entry. onCreate reads the
 * author name from the launching intent, wires the back button and shows or hides the banner ad
 * according to Tools.showAd. onResume then swaps in a fresh cursor from
 * CursorManager.getCursorByAuthorName, binds it through ChinesePomeCursorAdapter and titles the
 * screen with the name and row count. The same cursor backs both the adapter and item clicks, so
 * list positions and cursor rows line up.
 */
package com.gallevia.modempoem.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.gallevia.modempoem.R;
import com.gallevia.modempoem.Utils.CursorManager;
import com.gallevia.modempoem.Utils.MyPreferences;
import com.gallevia.modempoem.ui.main.Tools;
import com.gallevia.modempoem.view.ChinesePomeCursorAdapter;

public class AuthorPoemListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView    mListView;
	private TextView    mTitle;
	/**
	 * Static, so it is shared by every instance of this activity and overwritten by each onCreate;
	 * onResume always queries with the most recently stored name.
	 */
	private static String    mAuthorName;
	private Cursor               mCursor;
	private ChinesePomeCursorAdapter mChinesePomeCursorAdapter;
	private Button mBack;
	private AdView mAdView;
	private MyPreferences sharedPreferencesHelper;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.author_poem_list_activity);

		mAuthorName = getIntent().getStringExtra("name");
		mListView = findViewById(R.id.author_list);
		mTitle = findViewById(R.id.author_poems);
		mBack = findViewById(R.id.btn_return_poems);
		mBack.setOnClickListener(this);
		sharedPreferencesHelper=new MyPreferences(this,"data");

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Tools.showAd decides from the "data" preferences; when it returns false the banner is
		// set GONE so it takes no layout space and no request is sent.
		if(Tools.showAd(sharedPreferencesHelper))
		{
			mAdView.loadAd(adRequest);
			mAdView.setVisibility(View.VISIBLE);
			Log.e("gucdxj","no paid");
		}
		else
		{
			mAdView.setVisibility(View.GONE);
			Log.e("gucdxj","paid");
		}
	}

	@Override protected void onResume() {
		super.onResume();

		// Rebuilding the cursor on every resume means rows are read afresh after returning from
		// the detail screen; the old cursor is closed first so it is not leaked when replaced.
		if (mCursor != null) mCursor.close();
		mCursor = CursorManager.getCursorByAuthorName(this, mAuthorName);
		mChinesePomeCursorAdapter = new ChinesePomeCursorAdapter(this, mCursor);
		mListView.setAdapter(mChinesePomeCursorAdapter);
		// The title is the author name followed by the row count in parentheses, e.g. an author
		// with 12 matching rows shows "name(12)".
		mTitle.setText(mAuthorName + "(" + mCursor.getCount() + ")");
		mListView.setOnItemClickListener(this);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return_poems: {
			finish();
			break;
		}
		default:
			break;
		}
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ChinsesPoemDetailActivity.class);
		// Position maps directly to a cursor row because the adapter wraps this same cursor; the
		// rowid column must be present in it, since getColumnIndex returns -1 otherwise.
		mCursor.moveToPosition(position);
		intent.putExtra("id", mCursor.getInt(mCursor.getColumnIndex("rowid")));
		startActivity(intent);
	}
}
