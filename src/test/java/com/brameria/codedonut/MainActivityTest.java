/*
 * Checks how MainActivity applies and stores its settings in the config SharedPreferences: the
 * current source name, theme, font size and toolbar code. Tests seed preferences and source files
 * before startMain, then compare the editor's text, size and background and the visibility of the
 * key rows. Other tests check that the save, theme, font-size and toolbar menu items change both
 * the screen and the stored values.
 */
package com.brameria.codedonut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.susmit.aceeditor.AceEditor;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    private static SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * Converts sp to pixels with the test display metrics, the same unit AceEditor.setFontSize
     * uses, so the result compares directly with getTextSize.
     */
    private static float sp(MainActivity main, int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                main.getResources().getDisplayMetrics());
    }

    private static int background(AceEditor editor) {
        // AceEditor.setTheme sets a plain background colour: 0xFF1E1E1E for TERMINAL and
        // 0xFFFFFFFF for XCODE.
        return ((ColorDrawable) editor.getBackground()).getColor();
    }

    @Test
    public void startShowsTheCurrentSourceWithTheSavedSettings() throws Exception {
        // theme false selects the light background, and tool_bar_code 2 shows only the second key
        // row, as the checks below confirm.
        config().edit().putString("current_source_name", "hello").putBoolean("theme", false)
                .putInt("font_size", 20).putInt("tool_bar_code", 2).commit();
        write(sourceFile(RuntimeEnvironment.getApplication(), "hello"), "int main() {\n\treturn 0;\n}\n");

        MainActivity main = startMain();

        assertEquals("当前源文件: hello", ShadowToast.getTextOfLatestToast());
        AceEditor editor = main.editor.getEditorCore();
        // The loaded text has its tab turned into four spaces and its trailing newline dropped.
        assertEquals("int main() {\n    return 0;\n}", editor.getText().toString());
        assertEquals(sp(main, 20), editor.getTextSize(), 0.01);
        assertEquals(0xFFFFFFFF, background(editor));
        assertEquals(View.GONE, main.findViewById(R.id.toolbar1_scroll).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar2_scroll).getVisibility());
        assertEquals(7, ((Toolbar) main.findViewById(androidx.appcompat.R.id.action_bar)).getMenu().size());
    }

    @Test
    public void saveWritesTheEditorTextAndAnOpenedSourceSavesUnchanged() throws Exception {
        // The Java escapes produce C text that holds backslash-t, backslash-n and an escaped
        // backslash. The round trip shows the text reaches the editor and returns to disk with no
        // escape lost or doubled.
        String source = "#include <cstdio>\nint main() {\n    printf(\"a\\tb\\n\");\n    char c = '\\\\';\n}";
        // Two trailing newlines are written, but the saved file lacks them, so loading trims them.
        write(sourceFile(RuntimeEnvironment.getApplication(), "source"), source + "\n\n");
        MainActivity main = startMain();

        menu(main, R.id.save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(source, read(sourceFile(main, "source")));

        AceEditor editor = main.editor.getEditorCore();
        editor.getText().append("\n// end");
        menu(main, R.id.save);
        assertEquals(source + "\n// end", read(sourceFile(main, "source")));
    }

    @Test
    public void saveFailureIsReported() {
        MainActivity main = startMain();
        // A directory sitting at the source file's path makes the write fail.
        assertTrue(sourceFile(main, "source").mkdirs());
        menu(main, R.id.save);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchThemeFlipsSavesAndRecoloursTheEditor() {
        MainActivity main = startMain();
        AceEditor editor = main.editor.getEditorCore();
        // With no stored theme, the editor starts dark.
        assertEquals(0xFF1E1E1E, background(editor));

        menu(main, R.id.switch_theme);
        // Each default argument is the opposite of the expected value, so a missing key would fail
        // the check.
        assertEquals(false, config().getBoolean("theme", true));
        assertEquals(0xFFFFFFFF, background(editor));

        menu(main, R.id.switch_theme);
        assertEquals(true, config().getBoolean("theme", false));
        assertEquals(0xFF1E1E1E, background(editor));
    }

    @Test
    public void fontSizeDialogAppliesAndSavesAValidSize() {
        MainActivity main = startMain();
        menu(main, R.id.font_size);
        answerDialog("20");
        assertEquals(20, config().getInt("font_size", 0));
        assertEquals(sp(main, 20), main.editor.getEditorCore().getTextSize(), 0.01);
    }

    @Test
    public void fontSizeOutsideOneToSeventyTwoOrNotANumberIsRefused() {
        MainActivity main = startMain();
        // Both values just outside 1 to 72 are refused.
        for (String size : new String[]{"0", "73"}) {
            menu(main, R.id.font_size);
            answerDialog(size);
            assertEquals("字体大小必须在1-72之间", ShadowToast.getTextOfLatestToast());
        }
        menu(main, R.id.font_size);
        answerDialog("abc");
        assertEquals("字体大小必须为整数", ShadowToast.getTextOfLatestToast());
        // The stored size is either unset or 12, and the editor stays at the default 12 sp.
        assertEquals(12, config().getInt("font_size", 12));
        assertEquals(sp(main, 12), main.editor.getEditorCore().getTextSize(), 0.01);
    }

    @Test
    public void switchToolbarCyclesTheCodeAndShowsItsRows() {
        MainActivity main = startMain();
        View row1 = main.findViewById(R.id.toolbar1_scroll);
        View row2 = main.findViewById(R.id.toolbar2_scroll);
        // Each row gives the code after one more press and then the visibility of the two rows.
        // Across 0 to 3, bit 0 shows the first row and bit 1 the second, and the first press
        // giving 0 means the starting code wraps around.
        int[][] expected = {{0, View.GONE, View.GONE}, {1, View.VISIBLE, View.GONE},
                {2, View.GONE, View.VISIBLE}, {3, View.VISIBLE, View.VISIBLE}};
        for (int[] step : expected) {
            menu(main, R.id.switch_toolbar);
            assertEquals(step[0], config().getInt("tool_bar_code", -1));
            assertEquals(step[1], row1.getVisibility());
            assertEquals(step[2], row2.getVisibility());
        }
    }
}
