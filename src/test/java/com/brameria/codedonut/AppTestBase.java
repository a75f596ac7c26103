/*
 * Gives the Robolectric tests shared helpers that start MainActivity, drive it through taps, menu
 * picks and dialog answers, and read or write source files. Most helpers end by idling the main
 * looper, so posted work such as the editor's ready callback has run before the test asserts.
 * startMain polls through waitFor until no live thread has InitEditorAgainTask on its stack.
 * laidOut forces a measure and layout so that a RecyclerView's rows exist as children.
 */
package com.brameria.codedonut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Starts the app from its launcher activity and drives it the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Starts MainActivity and waits until both of its editor inits have run. */
    MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible before the waiting
        // below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long start = System.currentTimeMillis();
        // The 200 ms floor keeps the check from passing before the init task has had a chance to
        // appear on any thread's stack.
        waitFor(() -> System.currentTimeMillis() - start > 200 && !initTaskRunning());
        idle();
        return main;
    }

    private static boolean initTaskRunning() {
        // Takes every live thread's stack and is true while any frame's class name ends with
        // InitEditorAgainTask, so a nested class of that name also matches.
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(e -> e.getClassName().endsWith("InitEditorAgainTask")));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most 20 seconds. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed once. Each pass idles the looper before testing, so a condition
        // made true by posted work is seen on the first pass.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The 20 ms pause between polls lets background threads make progress. An
                // interrupt fails the test rather than being swallowed.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A tap: the bindings' debouncing needs the looper to run before the next one. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    /** Types into the latest SimpleViewDialog and presses its positive button. */
    static void answerDialog(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText field = findEditText(dialog.getWindow().getDecorView());
        field.setText(text);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Searches depth first in child order and returns the first EditText it meets, or null when
     * there is none anywhere under the view.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list, laid out so that its rows are children. */
    static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView recycler = activity.findViewById(id);
        // Measuring with spec 0 (unspecified) and then laying out in a 1000 by 2000 box makes the
        // RecyclerView create rows only for what fits in that box.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        return recycler;
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static File sourceFile(Context context, String name) {
        // Builds source/<name>.cpp under the external files directory, which is where the app
        // reads and saves sources; for example, hello gives source/hello.cpp.
        return new File(context.getExternalFilesDir(""), "source/" + name + ".cpp");
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static void write(File file, String text) throws Exception {
        // Creating missing parent folders first lets tests seed files before the app has made the
        // folder. Files.write replaces any existing content.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
