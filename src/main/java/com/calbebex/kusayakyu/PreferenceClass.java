/*
 * Thin helpers over Android SharedPreferences: each call opens the named preferences file in
 * private mode and reads or writes one key. Missing keys read as 0, null or false. Array entries
 * are stored as JSON strings that the load methods parse with Gson. Writes use commit, so each
 * write completes before the method returns.
 */
package com.calbebex.kusayakyu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

public class PreferenceClass extends Activity {
    private Context mContext;

    /**
     * Every read and write goes through this context rather than the activity itself.
     */
    public PreferenceClass(Context context) {
        mContext = context;
    }

    public int loadIntPreferences(String pref_name, String key) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    public String loadStringPreferences(String pref_name, String key) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        return pref.getString(key, null);
    }

    public boolean loadBoolPreferences(String pref_name, String key) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    public Long loadLongPreferences(String pref_name, String key) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        // Missing keys give 0; values written by saveLongPreferences are milliseconds since the
        // epoch.
        return pref.getLong(key, 0);
    }

    public int[] loadIntArrayPreferences(String pref_name, String key) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        int[] item = null;

        // A missing key and a stored empty string both return null rather than an array.
        if (pref.getString(key, "").equals("")) {
            item = null;
        } else {
            Gson gson = new Gson();
            item = gson.fromJson(pref.getString(key, ""), int[].class);
        }
        return item;
    }

    public String[] loadStringArrayPreferences(String pref_name, String key) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        String[] item = null;

        if (pref.getString(key, "").equals("")) {
            item = null;
        } else {
            Gson gson = new Gson();
            item = gson.fromJson(pref.getString(key, ""), String[].class);
        }
        return item;
    }

    public ArrayList loadArrayListPreferences(String pref_name, String key) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name, Context.MODE_PRIVATE);
        ArrayList item = null;

        if (pref.getString(key, "").equals("")) {
            item = null;
        } else {
            Gson gson = new Gson();
            // With the raw ArrayList type, Gson yields its default element types: numbers as
            // Double and JSON objects as maps.
            item = gson.fromJson(pref.getString(key, ""), ArrayList.class);
        }
        return item;
    }

    // 書き込み
    public void saveIntPreferences(String pref_name, String key, int item) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name,Context.MODE_PRIVATE);
        pref.edit().putInt(key,item).commit();
    }

    public void saveStringPreferences(String pref_name, String key, String item) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name,Context.MODE_PRIVATE);
        pref.edit().putString(key, item).commit();

    }

    public void saveBoolPreferences(String pref_name, String key, boolean item) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name,Context.MODE_PRIVATE);
        pref.edit().putBoolean(key, item).commit();
    }

    public void saveLongPreferences(String pref_name, String key, Date item) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name,Context.MODE_PRIVATE);
        // Stores the date as its millisecond time, read back by loadLongPreferences.
        pref.edit().putLong(key, item.getTime()).commit();
    }

    public void saveGsonPreferences(String pref_name, String key, String json) {
        SharedPreferences pref = mContext.getSharedPreferences(pref_name,Context.MODE_PRIVATE);
        // Expects text already serialized as JSON, the form the array loaders parse.
        pref.edit().putString(key, json).commit();
    }

    public void removePreferences(String pref_name, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(pref_name,Context. MODE_PRIVATE);
        sp.edit().remove(key).commit();
    }

}
