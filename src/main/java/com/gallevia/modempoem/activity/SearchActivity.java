/*
 * Runs a live search over the poem table, re-querying on every edit of the search box and
 * rebinding the result list. The static type, read from the "type" extra, picks the query: 1
 * matches content, title or author, 2 does the same limited to rowid above 4215, and any other
 * value matches author only. Tapping a result opens ChinsesPoemDetailActivity with that row's
 * rowid, and onDestroy closes whichever cursor is current.
 */
package com.gallevia.modempoem.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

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

public class SearchActivity extends AppCompatActivity implements TextWatcher, AdapterView.OnItemClickListener, View.OnClickListener {

	private Button                   mBackButton;
	private Cursor                   mCursor;
	private EditText                 mSearchStr;
	private ListView                 mSearchResultList;
	private SQLiteDatabase           database;
	private ChinesePomeCursorAdapter mChinesePomeCursorAdapter;
	/**
	 * Static, so it is shared across instances and overwritten by each onCreate; it stays 1 when
	 * the intent has no "type" extra.
	 */
	private static int                        type=1;
	private AdView mAdView;
	private MyPreferences sharedPreferencesHelper;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_poem);

		mSearchStr = findViewById(R.id.search);
		mBackButton = findViewById(R.id.back_btn);
		mSearchResultList = findViewById(R.id.search_result_list);

		mSearchStr.addTextChangedListener(this);
		type=getIntent().getIntExtra("type",1);
		// Fetched once here; onTextChanged fetches it again only if it is still null.
		database = CursorManager.getSQLiteDatabase(this);

		mSearchResultList.setOnItemClickListener(this);
		mBackButton.setOnClickListener(this);

		sharedPreferencesHelper=new MyPreferences(this,"data");

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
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
	}

	/**
	 * Only the latest cursor needs closing here, because onTextChanged closes each earlier one
	 * before replacing it.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if (mCursor != null && ! mCursor.isClosed())
			mCursor.close();
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override public void onTextChanged(CharSequence text, int start, int before, int count) {
		if (database == null) {
			database = CursorManager.getSQLiteDatabase(this);
		}
		// The previous cursor is closed before the new query; the adapter bound to it is replaced
		// a few lines below.
		if (mCursor != null) mCursor.close();
		// The typed text is wrapped in % for substring matching and passed as bound arguments, one
		// per placeholder; typing "ab" gives "%ab%" three times, and an empty box gives "%%",
		// which matches any non-null value.
		String[]arr={"%" + text.toString() + "%","%" + text.toString() + "%","%" + text.toString() + "%"};
		if(type==1){
			mCursor = database.rawQuery("select * from  poem where  content like ? or  title like ? or  author  like ?", arr);
		}else if(type==2){
			// The same three matches, narrowed to rows whose rowid is greater than 4215.
			mCursor =  database.rawQuery("select * from  poem where  (content like ? or  title like ? or  author  like ?) and  rowid >4215", arr);
		}else{
			// The author-only query has a single placeholder, so it gets a one-element argument
			// array.
			String[]arr2={"%" + text.toString() + "%"};
			mCursor =  database.rawQuery("select * from  poem where  author  like ?",arr2);
		}
		if (mCursor!=null) {
			mChinesePomeCursorAdapter = new ChinesePomeCursorAdapter(this, mCursor);
			mSearchResultList.setAdapter(mChinesePomeCursorAdapter);
			mCursor.requery();
		}
	}

	@Override public void afterTextChanged(Editable s) {

	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, ChinsesPoemDetailActivity.class);
		// The adapter wraps the current mCursor, so the clicked position is a valid row in it; the
		// rowid read from that row becomes the "id" extra.
		mCursor.moveToPosition(position);
		intent.putExtra("id", mCursor.getInt(mCursor.getColumnIndex("rowid")));
		startActivity(intent);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn: {
			finish();
			break;
		}
		default:
			break;
		}
	}
}
