/*
 * Runs C++ programs end to end through MainActivity's run menu item and checks the screens that
 * result. The run helper appends source to the editor, picks run and returns the intent that was
 * started. That intent is RunActivity when compiling succeeds, with or without warnings, and
 * CompileErrorActivity when it fails. The console tests build RunActivity from that intent, poll
 * its output and title while the program runs, and feed stdin through the input field's send
 * action.
 */
package com.brameria.codedonut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CompileRunTest extends AppTestBase {

    /** Types the source into the main editor and picks run from the menu. */
    private static Intent run(MainActivity main, String source) {
        // Appends rather than replaces. The first test shows the saved file then equals exactly
        // this source, so a fresh start leaves the editor empty.
        main.editor.getEditorCore().getText().append(source);
        menu(main, R.id.run);
        return nextStarted(main);
    }

    private static void send(RunActivity console, String line) {
        EditText input = console.findViewById(R.id.input_edit);
        input.setText(line);
        // Fires the field's editor action as the keyboard's send key would, then idles so the
        // handler runs.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    private static String output(RunActivity console) {
        return ((TextView) console.findViewById(R.id.output_text)).getText().toString();
    }

    @Test
    public void runInstallsGccCompilesAndOpensTheConsole() throws Exception {
        MainActivity main = startMain();
        Intent intent = run(main, "int main() {\n    return 0;\n}");
        // showedToast searches every toast shown, because the install toast comes before the
        // compile toast, which is the latest.
        assertTrue(ShadowToast.showedToast("GCC安装成功"));
        assertEquals("编译成功", ShadowToast.getTextOfLatestToast());
        assertEquals(RunActivity.class.getName(), intent.getComponent().getClassName());
        // Running first saves the editor text to source.cpp.
        assertEquals("int main() {\n    return 0;\n}", read(sourceFile(main, "source")));
    }

    @Test
    public void warningsAreShownAndTheProgramStillRuns() {
        MainActivity main = startMain();
        Intent intent = run(main, "int main() {\n    int unused;\n    return 0;\n}");
        String toast = ShadowToast.getTextOfLatestToast();
        // Warnings follow a fixed header line and begin with the bare file name.
        assertTrue(toast, toast.startsWith("编译成功但含有警告\nsource.cpp:"));
        assertTrue(toast, toast.contains("unused"));
        assertEquals(RunActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void compileErrorsOpenTheErrorScreenWithoutFolders() {
        MainActivity main = startMain();
        Intent intent = run(main, "int main() {\n    return x;\n}");
        assertEquals("编译失败", ShadowToast.getTextOfLatestToast());
        assertEquals(CompileErrorActivity.class.getName(), intent.getComponent().getClassName());
        String message = intent.getStringExtra("message");
        assertTrue(message, message.startsWith("source.cpp:"));
        assertTrue(message, message.contains("error:") && message.contains("was not declared"));
        // Neither the internal nor the external files directory path may appear, so the message
        // names only the bare file.
        assertFalse(message, message.contains(main.getFilesDir().getPath()));
        assertFalse(message, message.contains(main.getExternalFilesDir("").getPath()));

        CompileErrorActivity errors = Robolectric.buildActivity(CompileErrorActivity.class, intent).setup().get();
        // The error screen shows the message extra word for word.
        assertEquals(message, ((TextView) errors.findViewById(R.id.compile_error_info)).getText().toString());
    }

    @Test
    public void consoleShowsOutputTakesInputAndShowsTheExitCode() {
        MainActivity main = startMain();
        Intent intent = run(main, "#include <iostream>\n#include <string>\nint main() {\n"
                + "    std::string name;\n    std::cerr << \"你好, name?\" << std::endl;\n"
                + "    std::getline(std::cin, name);\n    std::cout << \"Hi \" << name << std::endl;\n    return 3;\n}");
        RunActivity console = Robolectric.buildActivity(RunActivity.class, intent).setup().get();
        // The title pairs the source name with the run state. After the program exits, the title
        // shows the exit code, 3 here from return 3.
        assertEquals("source - 正在运行", console.getTitle().toString());
        // Text written to cerr appears in the same output view, so the prompt is visible before
        // any input is needed.
        waitFor(() -> output(console).contains("你好, name?\n"));

        send(console, "Tom");
        waitFor(() -> console.getTitle().toString().equals("source - 已停止: 3")
                && output(console).contains("Hi Tom\n"));
        // The sent line is echoed into the output, so the prompt, the input and the reply appear
        // in that order.
        assertEquals("你好, name?\nTom\nHi Tom\n", output(console));

        String before = output(console);
        // Once the program has stopped, sending neither echoes the line nor clears the field.
        send(console, "late");
        assertEquals(before, output(console));
        assertEquals("late", ((EditText) console.findViewById(R.id.input_edit)).getText().toString());
    }

    @Test
    public void leavingTheConsoleEndsTheProgram() throws Exception {
        MainActivity main = startMain();
        Intent intent = run(main, "#include <iostream>\n#include <unistd.h>\nint main() {\n"
                + "    std::cout << getpid() << std::endl;\n    while (true) sleep(1);\n}");
        ActivityController<RunActivity> controller = Robolectric.buildActivity(RunActivity.class, intent).setup();
        waitFor(() -> output(controller.get()).endsWith("\n"));
        // The program prints its own pid, so its /proc entry on the host shows whether the process
        // is still alive.
        File process = new File("/proc/" + output(controller.get()).trim());
        assertTrue(process.exists());
        // Taking the activity through pause, stop and destroy must end the program, so its /proc
        // entry disappears within the wait limit.
        controller.pause().stop().destroy();
        waitFor(() -> !process.exists());
    }
}
