/*
 * Wraps one private SharedPreferences file, named by the constructor argument, with typed getters
 * and setters for int, long, boolean and string values. A single Editor is created once and reused
 * for every write. Each put, remove or clear commits synchronously, so the value is on disk and
 * visible to the getters before the method returns.
 */
package com.gallevia.modempoem.ui.main;

import android.content.Context;
import android.content.SharedPreferences;

// 数据存储
public class DataUtils {
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    /**
     * Opens or creates the file in MODE_PRIVATE, so instances built with the same file name share
     * the same stored data.
     */
    public DataUtils(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }


}
