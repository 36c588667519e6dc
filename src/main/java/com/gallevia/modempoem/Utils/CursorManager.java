package com.gallevia.modempoem.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Button;

import com.gallevia.modempoem.R;

import java.io.IOException;
import java.util.Scanner;

/**
 * The poem database and its queries. The database is made from the SQL in assets/poem.sql the
 * first time it is opened.
 */
public class CursorManager {

    private static SQLiteDatabase sDatabase;

    public static SQLiteDatabase getSQLiteDatabase(final Context context) {
        if (sDatabase == null || !sDatabase.isOpen()) {
            sDatabase = new SQLiteOpenHelper(context.getApplicationContext(), "poem.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // one statement per ";" at a line's end
                    try (Scanner statements = new Scanner(context.getAssets().open("poem.sql"), "UTF-8").useDelimiter(";\\s*\n")) {
                        while (statements.hasNext()) db.execSQL(statements.next());
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
        return sDatabase;
    }

    public static Cursor getAllOldChinesePoemCursor(Context context) {
        return getSQLiteDatabase(context).rawQuery("select * from poem", null);
    }

    public static Cursor getAllAuthorCursor(Context context) {
        return getSQLiteDatabase(context).rawQuery("select * from author", null);
    }

    public static Cursor getCursorByAuthorName(Context context, String name) {
        return getSQLiteDatabase(context).rawQuery("select * from poem where author = ?", new String[]{name});
    }

    public static Cursor getFavoritePoemCursor(Context context) {
        return getSQLiteDatabase(context).rawQuery("select * from poem where favorite = 1", null);
    }

    /**
     * The returned cursor is already on the poem's row.
     */
    public static Cursor searchCursorById(int id, Context context) {
        Cursor cursor = getSQLiteDatabase(context).rawQuery("select * from poem where rowid = ?", new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        return cursor;
    }

    // Flips the poem's favorite between 0 and 1, and the button's label with it.
    public static void updateFavorite(int id, Button button, Context context) {
        Cursor cursor = searchCursorById(id, context);
        int favorite = cursor.getInt(cursor.getColumnIndex("favorite")) == 1 ? 0 : 1;
        cursor.close();
        ContentValues values = new ContentValues();
        values.put("favorite", favorite);
        getSQLiteDatabase(context).update("poem", values, "rowid = ?", new String[]{String.valueOf(id)});
        button.setText(context.getResources().getString(favorite == 1 ? R.string.favorited : R.string.favorite));
    }

    // A line break after each sentence end.
    public static String addNewLine(String content) {
        return content.replaceAll("([。？！])", "$1\n");
    }

    // The first sentence, for the list rows.
    public static String getSentenceForContent(String content) {
        return content.split("(?<=[。？！])")[0];
    }

    // Plain text for display and speech: markup tags removed, trimmed; "" for null.
    public static String zhushiCharacter(String text) {
        return text == null ? "" : text.replaceAll("<[^>]*>", "").trim();
    }
}
