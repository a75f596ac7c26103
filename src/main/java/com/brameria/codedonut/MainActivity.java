/*
 * Hosts the code editor and drives editing, saving, compiling and running of the current source
 * file. Some menu choices change editor settings directly; run and save ask the editor for its
 * text. The editor answers later through onResult, and the saveOnly flag set beforehand decides
 * whether the text is only saved, or saved, compiled and run. A successful compile opens
 * RunActivity, and a failed one opens CompileErrorActivity with the compiler message.
 */
package com.brameria.codedonut;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brameria.codedonut.component.CodeEditor;
import com.brameria.codedonut.core.ConfigManager;
import com.brameria.codedonut.core.OnResultListener;
import com.brameria.codedonut.core.ResultCode;
import com.brameria.codedonut.core.SimpleViewDialog;
import com.brameria.codedonut.core.SourceManager;
import com.brameria.codedonut.gcc.CompileResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends AppCompatActivity implements OnResultListener {
    private static final String TAG = "MainLog";

    /**
     * Read when the editor returns its text. run and save each set it just before asking.
     */
    private boolean saveOnly = true;

    @BindView(R.id.editor)
    CodeEditor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Every MainBus getter below depends on this call, because they return null before init.
        MainBus.init(this);
        MainBus.shortToast("当前源文件: " + MainBus.getCurrentSourceName());
        editor.setToolbarCode(MainBus.getConfigManager().getToolBarCode());
        editor.setOnResultListener(this);
        // initEditor can be reached both from this listener and from InitEditorAgainTask. Each
        // pass applies the same settings and text.
        editor.setOnLoadedEditorListener(this::initEditor);
        ExecutorService initExecutor = Executors.newSingleThreadExecutor();
        new InitEditorAgainTask().executeOnExecutor(initExecutor);
        // Shut down once the task is queued, so its thread ends when the task does.
        initExecutor.shutdown();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.run) run();
        else if (id == R.id.save) save();
        else if (id == R.id.switch_theme) switchTheme();
        else if (id == R.id.font_size) fontSize();
        else if (id == R.id.source_list) sourceList();
        else if (id == R.id.example_list) exampleList();
        else if (id == R.id.switch_toolbar) switchToolbar();
        return true;
    }

    /**
     * Text arrives later through onResult with GET_EDITOR_TEXT, so the flag must be set before the
     * request.
     */
    private void run() {
        saveOnly = false;
        editor.requestText();
    }

    private void save() {
        saveOnly = true;
        editor.requestText();
    }

    private void switchTheme() {
        ConfigManager configManager = MainBus.getConfigManager();
        // The toggled value is read back from the config, so the editor shows what was stored.
        configManager.setDarkMode(!configManager.getDarkMode());
        editor.setDarkMode(configManager.getDarkMode());
    }

    private void fontSize() {
        // The dialog reports the entered text back through onResult with SET_FONT_SIZE.
        SimpleViewDialog.forText(this, "字体大小", MainBus.getConfigManager().getFontSize().toString(),
                ResultCode.SET_FONT_SIZE, this);
    }

    private void sourceList() {
        startActivity(new Intent(this, SourceActivity.class));
    }

    private void exampleList() {
        startActivity(new Intent(this, ExampleActivity.class));
    }

    private void switchToolbar() {
        editor.setToolbarCode(MainBus.getConfigManager().switchToolbarCode());
    }

    @Override
    public void onResult(int code, Object... extras) {
        // In both cases extras[0] is cast to String, so each sender must pass the text as its
        // first extra.
        if (code == ResultCode.GET_EDITOR_TEXT) saveOrRun((String) extras[0]);
        else if (code == ResultCode.SET_FONT_SIZE) setFontSize((String) extras[0]);
    }

    private void saveOrRun(String source) {
        if (saveOnly) {
            MainBus.shortToast(onSave(source) ? "保存成功" : "保存失败");
        } else {
            // Compilation reads the source by name, so it runs only once the editor text is saved.
            if (onSave(source)) onRun();
            else MainBus.shortToast("保存失败");
        }
    }

    private void setFontSize(String text) {
        try {
            // For example, "16" is stored and applied and "80" fails the 1-72 check. "abc" or an
            // empty string throws NumberFormatException and gets the integer message.
            int fontSize = Integer.parseInt(text);
            if (fontSize < 1 || fontSize > 72)
                MainBus.shortToast("字体大小必须在1-72之间");
            else {
                MainBus.getConfigManager().setFontSize(fontSize);
                editor.setFontSize(fontSize);
            }
        } catch (NumberFormatException e) {
            MainBus.shortToast("字体大小必须为整数");
        }
    }

    private void onRun() {
        // The file is compiled by its name, so the saved content is compiled, not the editor
        // buffer.
        CompileResult compileResult = MainBus.getGccCompiler().compile(MainBus.getCurrentSourceName());
        if (compileResult.getSuccess()) {
            // An empty message means no warnings. Any other message is shown as warnings, and the
            // program still runs.
            if (compileResult.getMessage().equals("")) MainBus.shortToast("编译成功");
            else MainBus.longToast("编译成功但含有警告\n" + compileResult.getMessage());
            startActivity(new Intent(this, RunActivity.class));
        } else {
            MainBus.shortToast("编译失败");
            Intent intent = new Intent(this, CompileErrorActivity.class);
            intent.putExtra("message", compileResult.getMessage());
            startActivity(intent);
        }
    }

    private boolean onSave(String source) {
        // Writes to whichever source name the config holds now. The boolean result decides the
        // save toast and whether compiling goes ahead.
        return MainBus.getSourceManager().writeSource(MainBus.getCurrentSourceName(), source);
    }

    private boolean getEditorLoaded() {
        return editor.getLoaded();
    }

    /**
     * Serialises callers, so the theme, font size and text are applied as one block per call.
     */
    private synchronized void initEditor() {
        ConfigManager configManager = MainBus.getConfigManager();
        SourceManager sourceManager = MainBus.getSourceManager();
        editor.setDarkMode(configManager.getDarkMode());
        editor.setFontSize(configManager.getFontSize());
        editor.setText(sourceManager.readSourceForEditor(configManager.getCurrentSourceName()));
    }

    /**
     * Reloads the editor from the source the config now names. Call it after the current source
     * name changes.
     */
    public void switchSource() {
        String sourceName = MainBus.getConfigManager().getCurrentSourceName();
        String source = MainBus.getSourceManager().readSourceForEditor(sourceName);
        editor.setText(source);
    }

    public void setEditorText(String text) {
        editor.setText(text);
    }

    @SuppressLint("StaticFieldLeak")
    private class InitEditorAgainTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Polls once a second until the editor reports that it has loaded. An interrupt ends
            // the wait early, and initEditor still runs.
            try {
                while (!getEditorLoaded()) Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread, so the editor can be updated here.
            initEditor();
        }
    }
}
