/*
 * Binds each poem row into a chinese_pome_item layout that shows the title, the author and a
 * sentence taken from the content. All three are converted to traditional Chinese when the stored
 * defaultlanguage value is 1. newView only inflates the layout, and bindView fills it whenever a
 * row is shown or reused. The content is passed through CursorManager.getSentenceForContent rather
 * than shown whole.
 */
package com.gallevia.modempoem.view;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.gallevia.modempoem.R;
import com.gallevia.modempoem.Utils.CursorManager;
import com.gallevia.modempoem.ui.main.DataUtils;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class ChinesePomeCursorAdapter extends CursorAdapter {

    private LayoutInflater mInflater;
    private DataUtils mDataUtils;

    public ChinesePomeCursorAdapter(Context context, Cursor c) {
        super(context, c);
        mInflater = LayoutInflater.from(context);
        mDataUtils = new DataUtils(context, "datas");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(R.layout.chinese_pome_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (view == null) {
            view = mInflater.inflate(R.layout.chinese_pome_item, null);
        }

        TextView titleText = view.findViewById(R.id.title);
        TextView authorText = view.findViewById(R.id.author);
        TextView contentText = view.findViewById(R.id.content);

        // The cursor must select title, author and content; a missing column gives index -1.
        String title = cursor.getString(cursor.getColumnIndex("title"));
        String author = cursor.getString(cursor.getColumnIndex("author"));
        String content = cursor.getString(cursor.getColumnIndex("content"));

        // Plain values are set before the converter is fetched, so a failing getInstance still
        // leaves this row's text in place instead of a reused row's.
        titleText.setText(title);

        authorText.setText(author);

        contentText.setText(CursorManager.getSentenceForContent(content));

        try {
            JChineseConvertor convertor = JChineseConvertor.getInstance();
            // 如果设置语言是繁体
            if (1 == mDataUtils.getInt("defaultlanguage", 0)) {
                titleText.setText(convertor.s2t(title));
                authorText.setText(convertor.s2t(author));
                // The extracted sentence is converted rather than the raw content, so both
                // branches show the same part of the poem.
                contentText.setText(convertor.s2t(CursorManager.getSentenceForContent(content)));
            } else {
                titleText.setText(title);
                authorText.setText(author);
                contentText.setText(CursorManager.getSentenceForContent(content));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
