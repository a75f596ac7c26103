/*
 * Starts the compiled binary of a source file in the build directory and blocks in run() until it
 * exits. While it runs, other threads use the stdin writer and the stdout/stderr readers to talk
 * to it. The pipes are assigned only inside run(), so the getters return null until run has
 * started the process. destroy() ends the program early, which makes the blocked run() return.
 */
package com.brameria.codedonut.gcc;

import android.content.Context;

import com.brameria.codedonut.core.PathManager;
import com.brameria.codedonut.util.UTF8Reader;

import java.io.File;
import java.io.PrintWriter;

/**
 * GCC 运行器
 * 提供 执行程序, 获取输出/错误 功能
 */
public class GccRunner {

    // 可执行文件路径
    private final String exePath;
    // 运行环境 工作目录
    private final String exeDir;

    // 运行的程序
    private Process process;

    // 程序输入,输出管道
    private PrintWriter stdWriter;
    /**
     * Volatile so reader threads see the value run() assigns.
     */
    private volatile UTF8Reader stdReader;
    private volatile UTF8Reader errorReader;

    public GccRunner(Context context, String sourceFileName) {
        PathManager path = new PathManager(context);
        this.exePath = path.getFullBuildFile(sourceFileName);
        this.exeDir = path.getBuildDir();
    }

    /**
     * 运行程序
     * @return 返回程序执行结果状态
     */
    public int run() {
        try {
            process = Runtime.getRuntime().exec(exePath, null, new File(exeDir));
            // Autoflush makes each println reach the program's stdin immediately.
            stdWriter = new PrintWriter(process.getOutputStream(), true);
            stdReader = new UTF8Reader(process.getInputStream());
            errorReader = new UTF8Reader(process.getErrorStream());
            // Returns the program's exit status; a failure to start or an interrupted wait returns
            // -1 instead.
            return process.waitFor();
        } catch (Exception e) {
            return -1;
        }
    }

    public UTF8Reader getErrorReader() {
        return errorReader;
    }

    public UTF8Reader getStdReader() {
        return stdReader;
    }

    public PrintWriter getStdWriter() {
        return stdWriter;
    }

    /**
     * 获取程序的输出流
     * @param error true == error, false == std
     * @return 对应的输出流
     */
    public UTF8Reader getReader(boolean error) {
        return error ? errorReader : stdReader;
    }

    /**
     * 结束运行中的程序
     */
    public void destroy() {
        process.destroy();
    }
}
