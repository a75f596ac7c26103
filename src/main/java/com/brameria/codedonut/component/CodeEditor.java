/*
 * Wraps an Ace-based editor with two rows of toolbar buttons that insert symbols, move the cursor
 * or run editor commands. Commands without a Java method are sent as JavaScript through loadUrl.
 * Reading the text is asynchronous: requestText asks the editor, the answer comes back through
 * onReceived, and onReceived hands it to the last listener set, under GET_EDITOR_TEXT.
 */
package com.brameria.codedonut.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.codedonut.R;
import com.brameria.codedonut.core.OnResultListener;
import com.brameria.codedonut.core.ResultCode;
import com.susmit.aceeditor.AceEditor;
import com.susmit.aceeditor.OnLoadedEditorListener;
import com.susmit.aceeditor.ResultReceivedListener;

/**
 * 定制版代码编辑器 <br>
 */
public class CodeEditor extends LinearLayout implements ResultReceivedListener {
    @BindView(R.id.code_editor)
    AceEditor editor;
    @BindView(R.id.toolbar1_scroll)
    HorizontalScrollView toolbar1Scroll;
    @BindView(R.id.toolbar2_scroll)
    HorizontalScrollView toolbar2Scroll;

    private OnResultListener onResultListener;
    private String text = null;
    private boolean requesting = false;

    @OnClick(R.id.tab)
    void insertTab() {
        // The literal is two characters, a backslash and then t, so the editor receives an escape
        // sequence rather than a raw tab. insertQuotation and nextLine pass escapes the same way.
        editor.insertTextAtCursor("\\t");
    }

    @OnClick(R.id.quotation)
    void insertQuotation() {
        editor.insertTextAtCursor("\\\"");
    }

    @OnClick({
            R.id.angle_left,
            R.id.angle_right,
            R.id.comma,
            R.id.semicolon,
            R.id.single_quotation,
            R.id.add,
            R.id.subtract,
            R.id.multiply,
            R.id.divide,
            R.id.mod,
            R.id.equal,
            R.id.and,
            R.id.or,
            R.id.xor,
            R.id.not,
            R.id.sharp
    })
    void insertSingle(Button button) {
        // Each button's own label is the inserted text, so a new symbol button needs only its id
        // in this list and its label in the layout.
        editor.insertTextAtCursor(button.getText().toString());
    }

    @OnClick({
            R.id.round,
            R.id.bracket,
            R.id.brace
    })
    void insertDouble(Button button) {
        editor.insertTextAtCursor(button.getText().toString());
        // The cursor moves only after the insert, so one step back from the position the insert
        // leaves puts it between the pair.
        editor.moveCursorBackward(1);
    }

    @OnClick(R.id.next_line)
    void nextLine() {
        // Moving to the line end first makes the newline open a fresh line below instead of
        // splitting the current one.
        editor.loadUrl("javascript:editor.navigateLineEnd()");
        editor.insertTextAtCursor("\\n");
    }

    @OnClick(R.id.undo)
    void undo() {
        editor.loadUrl("javascript:editor.undo()");
    }

    @OnClick(R.id.redo)
    void redo() {
        editor.loadUrl("javascript:editor.redo()");
    }

    @OnClick(R.id.select_word)
    void selectWord() {
        editor.loadUrl("javascript:editor.getSelection().selectWordLeft()");
    }

    @Override
    public void onReceived(int request, String... results) {
        // Only text requests are forwarded. They go to the listener under GET_EDITOR_TEXT, carrying
        // the first result.
        if (request == AceEditor.Request.TEXT_REQUEST) {
            onResultListener.onResult(ResultCode.GET_EDITOR_TEXT, results[0]);
        }
    }

    /**
     * The text is not returned here; it arrives later through onReceived.
     */
    public void requestText() {
        editor.requestText();
    }

    public void setOnResultListener(OnResultListener listener) {
        onResultListener = listener;
    }

    public void setOnLoadedEditorListener(OnLoadedEditorListener listener) {
        editor.setOnLoadedEditorListener(listener);
    }

    public void setDarkMode(boolean darkMode) {
        // true selects TERMINAL and false selects XCODE.
        editor.setTheme(darkMode ? AceEditor.Theme.TERMINAL : AceEditor.Theme.XCODE);
    }

    public void setFontSize(int fontSize) {
        editor.setFontSize(fontSize);
    }

    public void setText(String text) {
        editor.setText(text);
    }

    public void insertText(String text) {
        editor.insertTextAtCursor(text);
    }

    public AceEditor getEditorCore() {
        return editor;
    }

    public boolean getLoaded() {
        return editor.getLoaded();
    }

    public CodeEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.component_code_editor, this);
        // Binding after the inflate finds the child views this layout just added.
        ButterKnife.bind(this);

        editor.setResultReceivedListener(this);
        // The no-op default keeps onReceived from reaching a null listener when text arrives
        // before setOnResultListener is called.
        setOnResultListener((int requestCode, Object... result) -> {});
    }

    /**
     * 用于隐藏第一排或第二排工具栏<br>
     * 其中的二进制位如果为1则工具栏显示，则为0则不显示
     * @param toolbarCode 见方法描述
     */
    public void setToolbarCode(int toolbarCode) {
        // Worked values: 3 shows both rows, 1 shows only the first, 2 only the second, and 0 hides
        // both. Bits above the second are ignored.
        toolbar1Scroll.setVisibility(
                (toolbarCode & 1) == 1 ? VISIBLE : GONE
        );
        toolbar2Scroll.setVisibility(
                (toolbarCode & 2) == 2 ? VISIBLE : GONE
        );
    }
}
