/*
 * Callback that receives an integer request code plus any number of untyped results.
 */
package com.brameria.codedonut.core;

public interface OnResultListener {
    void onResult(int code, Object ... results);
}
