// Stand-in for the editor library com.susmit.aceeditor, which no registry here serves: only what
// the app calls, written from its callers. A plain EditText that takes text as the body of a
// JavaScript string literal and carries out the few editor commands the app sends to loadUrl.
package com.susmit.aceeditor;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;

import java.util.ArrayDeque;
import java.util.Deque;

public class AceEditor extends EditText {

    public static class Request {
        public static final int TEXT_REQUEST = 0;
    }

    public enum Theme {
        TERMINAL, XCODE
    }

    private final Deque<String[]> undoStack = new ArrayDeque<>();
    private final Deque<String[]> redoStack = new ArrayDeque<>();
    private boolean recording = true;
    private volatile boolean loaded = false;
    private ResultReceivedListener resultReceivedListener;
    private OnLoadedEditorListener onLoadedEditorListener;

    public AceEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP | Gravity.START);
        setTypeface(Typeface.MONOSPACE);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setHorizontallyScrolling(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!recording) return;
                undoStack.push(snapshot());
                redoStack.clear();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Ready once the main thread has finished building the screen.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (onLoadedEditorListener != null) onLoadedEditorListener.onLoaded();
        });
    }

    /**
     * Replaces the whole text, given as an escaped string literal body, and starts a new history.
     */
    public void setText(String text) {
        restore(new String[]{decode(text), "0"});
        undoStack.clear();
        redoStack.clear();
    }

    /**
     * Types the escaped text at the cursor, over the selection if there is one.
     */
    public void insertTextAtCursor(String text) {
        String plain = decode(text);
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        getText().replace(start, end, plain);
        setSelection(start + plain.length());
    }

    /**
     * Steps the cursor n characters toward the start.
     */
    public void moveCursorBackward(int n) {
        setSelection(Math.max(0, getSelectionStart() - n));
    }

    /**
     * Hands the plain text to the result listener under Request.TEXT_REQUEST.
     */
    public void requestText() {
        if (resultReceivedListener != null)
            resultReceivedListener.onReceived(Request.TEXT_REQUEST, getText().toString());
    }

    public void setResultReceivedListener(ResultReceivedListener listener) {
        resultReceivedListener = listener;
    }

    public void setOnLoadedEditorListener(OnLoadedEditorListener listener) {
        onLoadedEditorListener = listener;
    }

    public boolean getLoaded() {
        return loaded;
    }

    public void setTheme(Theme theme) {
        setBackgroundColor(theme == Theme.TERMINAL ? 0xFF1E1E1E : 0xFFFFFFFF);
        setTextColor(theme == Theme.TERMINAL ? 0xFFE0E0E0 : 0xFF202020);
    }

    public void setFontSize(int fontSize) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    /**
     * Carries out the editor commands the app sends; any other url is ignored.
     */
    public void loadUrl(String url) {
        switch (url) {
            case "javascript:editor.navigateLineEnd()":
                int lineEnd = getText().toString().indexOf('\n', Math.max(0, getSelectionEnd()));
                setSelection(lineEnd < 0 ? length() : lineEnd);
                break;
            case "javascript:editor.undo()":
                step(undoStack, redoStack);
                break;
            case "javascript:editor.redo()":
                step(redoStack, undoStack);
                break;
            case "javascript:editor.getSelection().selectWordLeft()":
                selectWordLeft();
                break;
        }
    }

    private void selectWordLeft() {
        String text = getText().toString();
        int lead = Math.max(0, getSelectionEnd());
        int i = lead;
        while (i > 0 && Character.isWhitespace(text.charAt(i - 1))) i--;
        while (i > 0 && (Character.isLetterOrDigit(text.charAt(i - 1)) || text.charAt(i - 1) == '_')) i--;
        setSelection(Math.max(0, getSelectionStart()), i);
    }

    private void step(Deque<String[]> from, Deque<String[]> to) {
        if (from.isEmpty()) return;
        to.push(snapshot());
        restore(from.pop());
    }

    private String[] snapshot() {
        return new String[]{getText().toString(), String.valueOf(Math.max(0, getSelectionEnd()))};
    }

    private void restore(String[] state) {
        recording = false;
        super.setText(state[0]);
        recording = true;
        setSelection(Math.min(Integer.parseInt(state[1]), length()));
    }

    /**
     * Reads the body of a JavaScript string literal: \n, \t and \r, and any other escaped
     * character as itself.
     */
    private static String decode(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                c = text.charAt(++i);
                if (c == 'n') c = '\n';
                else if (c == 't') c = '\t';
                else if (c == 'r') c = '\r';
            }
            sb.append(c);
        }
        return sb.toString();
    }
}
