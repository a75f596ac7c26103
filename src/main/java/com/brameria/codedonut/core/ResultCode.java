/*
 * Distinct integer codes, 0 to 2, telling which request a result answers.
 */
package com.brameria.codedonut.core;

public class ResultCode {
    public static final int GET_EDITOR_TEXT = 0;
    public static final int CREATE_SOURCE = 1;
    public static final int SET_FONT_SIZE = 2;

}
