/*
 * Binds each author row of a cursor into an author_item layout that shows the name and year
 * columns. Both values are converted to traditional Chinese when the stored defaultlanguage value
 * is 1. newView only inflates the layout, and bindView fills it whenever a row is shown or reused.
 * bindView reads the setting on every bind, so a language change applies to rows bound after it.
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
import com.gallevia.modempoem.ui.main.DataUtils;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class AuthorCursorAdapter extends CursorAdapter {

    private LayoutInflater mInflater;
    private DataUtils mDataUtils;

    public AuthorCursorAdapter(Context context, Cursor c) {
        super(context, c);
        mInflater = LayoutInflater.from(context);
        // The language setting is read from this DataUtils under the key defaultlanguage; the
        // default of 0 keeps the simplified text.
        mDataUtils = new DataUtils(context, "datas");
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return mInflater.inflate(R.layout.author_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        if (view == null) {
            view = mInflater.inflate(R.layout.author_item, null);
        }
        TextView authorText = view.findViewById(R.id.author);
        TextView yearText = view.findViewById(R.id.year);

        // getColumnIndex returns -1 when the cursor lacks a column, so the query must select both
        // name and year.
        String author = cursor.getString(cursor.getColumnIndex("name"));
        String year = cursor.getString(cursor.getColumnIndex("year"));

        // Plain text is set first, so if getInstance throws a reused row still shows this row's
        // author and year rather than the previous ones.
        authorText.setText(author);
        yearText.setText(year);
        try {
            JChineseConvertor convertor = JChineseConvertor.getInstance();
            // 如果设置语言是繁体
            if (1 == mDataUtils.getInt("defaultlanguage", 0)) {
                authorText.setText(convertor.s2t(author));
                yearText.setText(convertor.s2t(year));
            } else {
                authorText.setText(author);
                yearText.setText(year);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
