/*
 * Persists four settings (current source name, dark theme flag, font size and a toolbar code) in a
 * private SharedPreferences file, and returns a fixed default for any key never written. Each
 * setter goes through a private put helper that opens an editor, stores one value and applies it.
 * switchToolbarCode chains the getter and setter to step the toolbar code.
 */
package com.brameria.codedonut.core;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigManager {

    private static final String CONFIG_FILE_NAME = "config";

    private static final String CURRENT_SOURCE_NAME_KEY = "current_source_name";
    private static final String DARK_THEME_KEY = "theme";
    private static final String FONT_SIZE_KEY = "font_size";
    private static final String TOOL_BAR_CODE_KEY = "tool_bar_code";

    private static final String CURRENT_SOURCE_NAME_DEFAULT = "source";
    /**
     * Defaults are only returned while a key has never been stored; they are not written back.
     */
    private static final Boolean DARK_THEME_DEFAULT = true;
    private static final Integer FONT_SIZE_DEFAULT = 12;
    private static final Integer TOOL_BAR_CODE_DEFAULT = 3;

    private final SharedPreferences preferences;

    public ConfigManager(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every instance opened with the same name
        // works on the same stored values.
        preferences = context.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getCurrentSourceName() {
        return preferences.getString(CURRENT_SOURCE_NAME_KEY, CURRENT_SOURCE_NAME_DEFAULT);
    }

    public void setCurrentSourceName(String sourceName) {
        putString(CURRENT_SOURCE_NAME_KEY, sourceName);
    }

    public Boolean getDarkMode() {
        return preferences.getBoolean(DARK_THEME_KEY, DARK_THEME_DEFAULT);
    }

    public void setDarkMode(Boolean darkMode) {
        putBoolean(DARK_THEME_KEY, darkMode);
    }

    public Integer getFontSize() {
        return preferences.getInt(FONT_SIZE_KEY, FONT_SIZE_DEFAULT);
    }

    /**
     * A null fontSize fails with NullPointerException when it is unboxed for putInt; the same
     * holds for the other boxed setters.
     */
    public void setFontSize(Integer fontSize) {
        putInteger(FONT_SIZE_KEY, fontSize);
    }

    public Integer getToolBarCode() {
        return preferences.getInt(TOOL_BAR_CODE_KEY, TOOL_BAR_CODE_DEFAULT);
    }

    public void setToolBarCode(Integer toolBarCode) {
        putInteger(TOOL_BAR_CODE_KEY, toolBarCode);
    }

    public int switchToolbarCode() {
        // Cycles through 0, 1, 2, 3 and back to 0. From the default 3 the first call gives (3 + 1)
        // % 4 = 0. A stored 5 would give 6 % 4 = 2, so the result is always 0 to 3 for
        // non-negative input.
        int code = (getToolBarCode() + 1) % 4;
        setToolBarCode(code);
        return code;
    }

    private void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // getter called right after sees it.
        editor.apply();
    }

    private void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private void putInteger(String key, Integer value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
