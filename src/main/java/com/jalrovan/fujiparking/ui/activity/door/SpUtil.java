/*
 * Reads and writes boolean switches in the private door_config preferences file.
 */
package com.jalrovan.fujiparking.ui.activity.door;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 开门设置的开关（如 "blt"），单独的文件，SPUtils.clear() 时不受影响
 */
public class SpUtil {

    private final SharedPreferences sp;

    public SpUtil(Context context) {
        sp = context.getSharedPreferences("door_config", Context.MODE_PRIVATE);
    }

    public boolean getValue(String key, boolean def) {
        return sp.getBoolean(key, def);
    }

    public void setValue(String key, boolean value) {
        // apply writes to disk in the background, but getValue sees the new value at once.
        sp.edit().putBoolean(key, value).apply();
    }
}
