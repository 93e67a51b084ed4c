/*
 * Returns the named SharedPreferences file with the given mode, straight from the supplied
 * context.
 */
package com.alletix.frame.mylibrary.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode);
    }
}
