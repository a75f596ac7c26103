/*
 * Holds what one compiler run returned: its exit code, where zero counts as success, and its
 * warning or error text.
 */
package com.brameria.codedonut.gcc;

/**
 * 编译结果
 * 编译器的返回值与输出信息
 */
public class CompileResult {

    // 编译器返回值, 0 为成功
    private final int resultCode;
    // 编译器输出 (警告或错误)
    private final String message;

    public CompileResult(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    public boolean getSuccess() {
        return resultCode == 0;
    }

    public String getMessage() {
        return message;
    }
}
