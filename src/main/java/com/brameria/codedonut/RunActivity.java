/*
 * Runs the compiled program for the current source and serves as its console. Three background
 * tasks start together: one waits for the process to exit, and two copy output streams line by
 * line to the screen. Typed lines are written to the process and echoed until the exit is seen.
 */
package com.brameria.codedonut;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.brameria.codedonut.gcc.GccRunner;
import com.brameria.codedonut.util.UTF8Reader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RunActivity extends AppCompatActivity {
    private static final String TAG = "MainLog";

    /**
     * Both fields are set when the activity object is created, so MainBus must already be
     * initialised, and the source name stays fixed for this run.
     */
    private final String sourceName = MainBus.getCurrentSourceName();
    private final GccRunner runner = new GccRunner(MainBus.getContext(), sourceName);
    /**
     * Set on the main thread once the process ends. From then on, typed input is ignored.
     */
    private boolean processExited = false;

    @BindView(R.id.output_scroll)
    ScrollView outputScroll;
    @BindView(R.id.output_text)
    TextView outputText;
    @BindView(R.id.input_edit)
    EditText inputEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run);
        ButterKnife.bind(this);
        setTitle(MainBus.getCurrentSourceName() + " - 正在运行");
        // Each task gets its own thread, so the run, the stdout reader and the stderr reader
        // proceed in parallel rather than queuing. The pool is shut down once they are queued, so
        // its threads end when the tasks do.
        ExecutorService executor = Executors.newCachedThreadPool();
        new RunTask().executeOnExecutor(executor);
        new OutputTask(false).executeOnExecutor(executor);
        new OutputTask(true).executeOnExecutor(executor);
        executor.shutdown();
    }

    @OnEditorAction(R.id.input_edit)
    void sendInput(EditText editText, int actionId, KeyEvent event) {
        if (processExited) return;
        String input = editText.getText().toString();
        runner.getStdWriter().println(input);
        // The input is echoed so the console shows it between the program's output lines.
        printToConsole(input + "\n");
        editText.getText().clear();
    }

    private void printToConsole(String string) {
        // Once the console holds more than 65535 characters it is emptied before appending. At
        // 65536 characters, for example, the next line starts a fresh console.
        if (outputText.getText().length() > 65535) outputText.setText("");
        outputText.append(string);
        // Scrolling to the text's height brings the latest output into view.
        outputScroll.scrollTo(0, outputText.getHeight());
    }

    @Override
    protected void onDestroy() {
        // runner.destroy() is called whether or not the process has already exited.
        runner.destroy();
        super.onDestroy();
    }

    @SuppressLint("StaticFieldLeak")
    class RunTask extends AsyncTask<Void, String, Integer> {

        @Override
        protected Integer doInBackground(Void... voids) {
            return runner.run();
        }

        @Override
        protected void onPostExecute(Integer exitValue) {
            processExited = true;
            setTitle(MainBus.getCurrentSourceName() + " - 已停止: " + exitValue);
        }
    }

    @SuppressLint("StaticFieldLeak")
    class OutputTask extends AsyncTask<Void, String, Void> {
        private final boolean errorOutput;

        OutputTask(boolean errorOutput) {
            this.errorOutput = errorOutput;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            UTF8Reader reader;
            // spin until the process has started and its stream is available
            while ((reader = runner.getReader(errorOutput)) == null) ;
            String line;
            // A null from next() ends the loop and, with it, the task.
            while ((line = reader.next()) != null) {
                // publishProgress hands each line to onProgressUpdate on the main thread, where
                // the views may be touched.
                publishProgress(line);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            printToConsole(values[0]);
        }
    }
}
