/*
 * Shows an alert dialog holding one text field, optionally prefilled, and on the positive button
 * passes the code and the entered text as the single result to the listener. Closing it any other
 * way never calls the listener.
 */
package com.brameria.codedonut.core;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

public class SimpleViewDialog {

    /**
     * Opens the field empty.
     */
    public static void forText(Context context, String title, int code, OnResultListener listener) {
        forText(context, title, "", code, listener);
    }

    public static void forText(Context context, String title, String text, int code, OnResultListener listener) {
        EditText editText = new EditText(context);
        editText.setText(text);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", (dialog, which) ->
                        listener.onResult(code, editText.getText().toString()))
                .show();
    }

}
