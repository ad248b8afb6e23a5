/*
 * Wraps the app's single private preferences file with typed put and get calls, each get falling
 * back to false, 0 or an empty string when the key is absent.
 */
package com.ixlevan.utils.library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The app's stored settings, in one SharedPreferences file. getString never answers null.
 */
public class SPUtil {

    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("lfd_sp", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call; all of them read and write the same file, so no state is
     * kept here.
     */
    public static SPUtil getInstance(Context context) {
        return new SPUtil(context);
    }

    public void addBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the value.
        sp.edit().putBoolean(key, value).apply();
    }

    public void addInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void addString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Stores the object as JSON, to be read back with getString and Gson.
     */
    public void addObject(String key, Object value) {
        addString(key, new Gson().toJson(value));
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public int getInteger(String key) {
        return sp.getInt(key, 0);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void removeMessage(String key) {
        sp.edit().remove(key).apply();
    }
}
