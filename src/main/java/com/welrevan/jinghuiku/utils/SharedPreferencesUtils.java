/*
 * Stores and reads app settings by key in one private preferences file. Booleans and Integers keep
 * their own type; everything else is kept as text.
 */
package com.welrevan.jinghuiku.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the app's settings (uid, is_first, isPrivacy, search_data, total_number ...) in one
 * preferences file; values are stored and read by their runtime type.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = preferences(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, Long, Float and null included, is saved as its String.valueOf text,
            // so null becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * The default's type picks the getter.
     */
    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = preferences(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        // A default that is neither Boolean nor Integer reads a string; a key saved under another
        // type than the default's throws ClassCastException.
        return sp.getString(key, String.valueOf(defaultValue));
    }

    public static boolean contains(Context context, String key) {
        return preferences(context).contains(key);
    }

    public static void remove(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
