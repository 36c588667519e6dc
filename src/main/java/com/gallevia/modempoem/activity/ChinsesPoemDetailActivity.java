/*
 * Displays one poem chosen by id, with tabs for its content, zhushi and fanyi columns, a
 * read-aloud toggle, a favorite button and an optional banner ad. onCreate binds the views, stores
 * the "id" extra in the static poemId, creates a TextToSpeech engine with this activity as its
 * init listener and decides whether to load the ad. onResume re-reads the row through
 * CursorManager.searchCursorById, hides tabs whose text comes back empty from zhushiCharacter,
 * labels the favorite button and fills the text views, running each string through
 * JChineseConvertor.s2t when the "defaultlanguage" setting is 1. clickMenu switches which text
 * view is visible and which tab icon is selected, while onDestroy closes the cursor and shuts the
 * speech engine down.
 */
package com.gallevia.modempoem.activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.gallevia.modempoem.R;
import com.gallevia.modempoem.Utils.CursorManager;
import com.gallevia.modempoem.Utils.MyPreferences;
import com.gallevia.modempoem.ui.main.DataUtils;
import com.gallevia.modempoem.ui.main.Tools;

import java.io.IOException;
import java.util.Locale;

import taobe.tec.jcc.JChineseConvertor;

public class ChinsesPoemDetailActivity extends AppCompatActivity implements View.OnClickListener, TextToSpeech.OnInitListener {
	private TextView       mTitle;
	private TextView       mAuthor;
	private TextView mContent, mZhushiDetail, mFanyiDetail;
	private Button         mBack, mFavorite;
	private ImageView      mZheng, mZhu, mFan, mYu;
	private LinearLayout mZhengwen, mZhushi, mFanyi, mYuyin;
	private Cursor mCursor;
	private Context         mContext;
	/**
	 * Static, so it is shared across instances and overwritten by each onCreate; it keeps the
	 * value 1 when the intent carries no "id" extra.
	 */
	private static int          poemId = 1;
	private TextToSpeech        textToSpeech = null;
	/**
	 * Flipped only by taps on the read tab, never by the engine, so each tap alternates between
	 * starting and stopping speech.
	 */
	private boolean             isPlaying    = false;
	private AdView mAdView;
	private DataUtils mDataUtils;
	private MyPreferences sharedPreferencesHelper;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_poem);

        mTitle =findViewById(R.id.detail_name);
        mAuthor =findViewById(R.id.detail_author);
        mContent = findViewById(R.id.detail_content);
        mZhushiDetail=findViewById(R.id.detail_zhushi);
        mFanyiDetail=findViewById(R.id.detail_fanyi);
        mBack = findViewById(R.id.details_im);
        mFavorite=findViewById(R.id.favorite);

        mZhengwen =findViewById(R.id.detail_wen_layout);
        mZheng =findViewById(R.id.detail_wen);
		mZhushi =findViewById(R.id.detail_zhu_layout);
		mZhu = findViewById(R.id.detail_zhu);
		mFanyi =findViewById(R.id.detail_yi_layout);
		mFan = findViewById(R.id.detail_yi);
		mYuyin =findViewById(R.id.detail_read_layout);
		mYu = findViewById(R.id.detail_read);
		mContext = this;

		mDataUtils=new DataUtils(mContext,"datas");

		// A missing "id" extra falls back to 1, so the screen then shows the poem whose id is 1.
		poemId = getIntent().getIntExtra("id", 1);

		mZhengwen.setOnClickListener(this);
		mZhushi.setOnClickListener(this);
		mFanyi.setOnClickListener(this);
		mYuyin.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mFavorite.setOnClickListener(this);

		// Initialization is reported to this class's onInit, which sets the Chinese locale and pitch.
		textToSpeech = new TextToSpeech(this, this);
		// The rate is applied right after construction, before onInit runs; 0.8 is slower than the
		// normal rate of 1.0.
		textToSpeech.setSpeechRate(0.8f);
		isPlaying=false;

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

		if (mCursor != null) mCursor.close();
		// The reads below call getString without moving the cursor, so they rely on
		// searchCursorById returning it already positioned on the poem's row.
		mCursor = CursorManager.searchCursorById(poemId,mContext);
		// Marks the text tab as selected each time the screen resumes.
		mZheng.setImageResource(R.mipmap.ic_text_sel);
		// These tabs are only ever set GONE here, never back to VISIBLE; a column that yields ""
		// after zhushiCharacter removes its tab.
		if(CursorManager.zhushiCharacter(mCursor.getString(mCursor.getColumnIndex("zhushi"))).equals("")){
			mZhushi.setVisibility(View.GONE);
		}
		if(CursorManager.zhushiCharacter(mCursor.getString(mCursor.getColumnIndex("fanyi"))).equals("")){
			mFanyi.setVisibility(View.GONE);
		}
		// A favorite value of exactly 1 shows the favorited label; any other value shows the plain
		// favorite label.
		if(mCursor.getInt(mCursor.getColumnIndex("favorite"))==1){
			mFavorite.setText(mContext.getResources().getString(R.string.favorited));
		}else{
			mFavorite.setText(mContext.getResources().getString(R.string.favorite));
		}
		// If JChineseConvertor.getInstance throws IOException, the catch only prints the stack
		// trace and none of the text views below are filled.
		try {
			JChineseConvertor jChineseConvertor = JChineseConvertor.getInstance();
			// A stored value of 1 converts every string through s2t; any other value, including
			// the default 0 when the key is unset, shows the stored text as is.
			if(mDataUtils.getInt("defaultlanguage",0)==1){
				mTitle.setText(jChineseConvertor.s2t(mCursor.getString(mCursor.getColumnIndex("title"))));
				mAuthor.setText(jChineseConvertor.s2t(mCursor.getString(mCursor.getColumnIndex("author"))));
				// Content goes through addNewLine while zhushi and fanyi go through
				// zhushiCharacter, and conversion happens after that processing; the other branch
				// keeps the same processing without conversion.
				mContent.setText(jChineseConvertor.s2t(CursorManager.addNewLine(mCursor.getString(mCursor.getColumnIndex("content")))));
				mZhushiDetail.setText(jChineseConvertor.s2t(CursorManager.zhushiCharacter(mCursor.getString(mCursor.getColumnIndex("zhushi")))));
				mFanyiDetail.setText(jChineseConvertor.s2t(CursorManager.zhushiCharacter(mCursor.getString(mCursor.getColumnIndex("fanyi")))));

			}else {
				mTitle.setText(mCursor.getString(mCursor.getColumnIndex("title")));
				mAuthor.setText(mCursor.getString(mCursor.getColumnIndex("author")));
				mContent.setText(CursorManager.addNewLine(mCursor.getString(mCursor.getColumnIndex("content"))));
				mZhushiDetail.setText(CursorManager.zhushiCharacter(mCursor.getString(mCursor.getColumnIndex("zhushi"))));
				mFanyiDetail.setText(CursorManager.zhushiCharacter(mCursor.getString(mCursor.getColumnIndex("fanyi"))));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Checking isClosed avoids closing a cursor twice; stop halts any speech in progress
		// before shutdown releases the engine.
		if (mCursor != null && !mCursor.isClosed()) mCursor.close();

		if (textToSpeech != null) {
			textToSpeech.stop();
			textToSpeech.shutdown();
			textToSpeech = null;
		}
	}

	/**
	 * Called from onInit once the engine reports success, so the pitch is applied to an
	 * initialized engine.
	 */
	private void ttsParam() {
		textToSpeech.setPitch(1.4f);
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_wen_layout: {
			clickMenu(1);
			break;
		}
		case R.id.detail_zhu_layout: {
			clickMenu(2);
			break;
		}
		case R.id.detail_yi_layout: {
			clickMenu(3);
			break;
		}
		case R.id.detail_read_layout: {
			// clickMenu runs before isPlaying flips, so it sees the old value: false shows the
			// pause icon as speech starts, true shows the play icon as speech stops.
			clickMenu(4);
			if (!isPlaying) {
				isPlaying = true;
				// QUEUE_FLUSH drops anything already queued; the spoken text is the content column
				// passed through zhushiCharacter, not the addNewLine form shown on screen.
				textToSpeech.speak(
					CursorManager.zhushiCharacter(mCursor.getString(mCursor.getColumnIndex("content"))), TextToSpeech.QUEUE_FLUSH, null);
			} else {
				isPlaying = false;
				textToSpeech.stop();
			}
			break;
		}
		case R.id.details_im: {
			finish();
			break;
		}
		case R.id.favorite:{
			// The cursor loaded in onResume is not re-read here, so its favorite column keeps the
			// value it had when the screen resumed.
			CursorManager.updateFavorite(poemId,mFavorite,this);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * p is 1 for content, 2 for zhushi, 3 for fanyi, and any other value means the read tab; cases
	 * 1 to 3 show exactly one text view and reset the read icon to play, while the read case
	 * leaves visibility untouched.
	 */
	private void clickMenu(int p) {
		if (p == 1) {
			mZheng.setImageResource(R.mipmap.ic_text_sel);
			mZhu.setImageResource(R.mipmap.ic_comments_norr);
			mFan.setImageResource(R.mipmap.ic_translation_nor);
			mYu.setImageResource(R.mipmap.btn_yuyin_play);
			mContent.setVisibility(View.VISIBLE);
			mZhushiDetail.setVisibility(View.GONE);
			mFanyiDetail.setVisibility(View.GONE);
		} else if (p == 2) {
			mZheng.setImageResource(R.mipmap.ic_text_nor);
			mZhu.setImageResource(R.mipmap.ic_comments_sel);
			mFan.setImageResource(R.mipmap.ic_translation_nor);
			mYu.setImageResource(R.mipmap.btn_yuyin_play);
			mContent.setVisibility(View.GONE);
			mZhushiDetail.setVisibility(View.VISIBLE);
			mFanyiDetail.setVisibility(View.GONE);
		} else if (p == 3) {
			mZheng.setImageResource(R.mipmap.ic_text_nor);
			mZhu.setImageResource(R.mipmap.ic_comments_norr);
			mFan.setImageResource(R.mipmap.ic_translation_sel);
			mYu.setImageResource(R.mipmap.btn_yuyin_play);
			mContent.setVisibility(View.GONE);
			mZhushiDetail.setVisibility(View.GONE);
			mFanyiDetail.setVisibility(View.VISIBLE);
		} else {
			mZheng.setImageResource(R.mipmap.ic_text_nor);
			mZhu.setImageResource(R.mipmap.ic_comments_norr);
			mFan.setImageResource(R.mipmap.ic_translation_nor);
			if (!isPlaying) mYu.setImageResource(R.mipmap.btn_yuyin_pause);
			else            mYu.setImageResource(R.mipmap.btn_yuyin_play);
		}
	}

	/**
	 * Language and pitch are set only on SUCCESS; the pitch is applied even when the Chinese
	 * language data is missing or unsupported, in which case a toast is shown as well.
	 */
	@Override public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			int set = textToSpeech.setLanguage(Locale.CHINA);
			ttsParam();
			if (set == TextToSpeech.LANG_MISSING_DATA || set == TextToSpeech.LANG_NOT_SUPPORTED) {
				Toast.makeText(this, mContext.getResources().getString(R.string.do_not_support_tts), Toast.LENGTH_SHORT).show();

			}
		}
	}
}
