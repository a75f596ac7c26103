/*
 * Holds the app's shared services in static fields, so any screen can reach them without passing
 * references. init builds the source, example, path, config and compiler managers from the main
 * activity, and every getter returns null until it has run. The toast helpers and
 * getCurrentSourceName also depend on init, because they use the stored context and config
 * manager.
 */
package com.brameria.codedonut;

import android.content.Context;
import android.widget.Toast;

import com.brameria.codedonut.core.ConfigManager;
import com.brameria.codedonut.core.ExampleManager;
import com.brameria.codedonut.core.PathManager;
import com.brameria.codedonut.core.SourceManager;
import com.brameria.codedonut.gcc.GccCompiler;

class MainBus {

    private static MainActivity mainActivity;
    private static Context context;
    private static SourceManager sourceManager;
    private static PathManager pathManager;
    private static GccCompiler gccCompiler;
    private static ConfigManager configManager;
    private static ExampleManager exampleManager;

    /**
     * Calling init again, for example when MainActivity is recreated, replaces the stored activity
     * and every manager with new ones.
     */
    public static void init(MainActivity activity) {
        mainActivity = activity;
        context = activity;
        sourceManager = new SourceManager(context);
        exampleManager = new ExampleManager(context);
        pathManager = new PathManager(context);
        configManager = new ConfigManager(context);
        gccCompiler = new GccCompiler(context);
    }

    public static Context getContext() {
        return context;
    }

    public static SourceManager getSourceManager() {
        return sourceManager;
    }

    public static PathManager getPathManager() {
        return pathManager;
    }

    public static GccCompiler getGccCompiler() {
        return gccCompiler;
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * Always read from the config, so it reflects the latest setCurrentSourceName.
     */
    public static String getCurrentSourceName() {
        return configManager.getCurrentSourceName();
    }

    public static void setCurrentSourceName(String name) {
        configManager.setCurrentSourceName(name);
    }

    /**
     * length takes a Toast duration such as Toast.LENGTH_SHORT.
     */
    public static void toast(String text, int length) {
        Toast.makeText(context, text, length).show();
    }

    public static void shortToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static ExampleManager getExampleManager() {
        return exampleManager;
    }
}
