/*
 * Compiles one source file by making sure the bundled GCC is unpacked, removing the previous
 * binary, and running the compiler as a child process in the build directory. The compiler's
 * stderr is read in full before waiting for its exit code. The result pairs that exit code with
 * the stderr text, minus the app's directory prefixes. A missing binary with no diagnostics is
 * reported as -1.
 */
package com.brameria.codedonut.gcc;

import android.content.Context;

import com.brameria.codedonut.core.PathManager;

import java.io.File;
import java.util.Scanner;

/**
 * GCC 编译器
 * 提供 compile 方法
 */
public class GccCompiler {

    // 编译命令模板
    private static final String COMPILE_TEMPLATE = "%s %s -o %s -pie -Wall";

    /**
     * Consulted on every compile call, so the first compile pays the unpacking cost.
     */
    private final GccInstaller installer;

    private final PathManager path;

    public GccCompiler(Context context) {
        this.installer = new GccInstaller(context);
        this.path = new PathManager(context);
    }

    /**
     * Returns the compiler's exit code and cleaned diagnostics, or -1 with a note or exception
     * message when the run cannot complete normally.
     */
    public CompileResult compile(String sourceFileName) {
        // 检查/安装 GCC
        installer.checkOrInstall();
        // 删除旧的构建文件
        deleteOldBuildFile(sourceFileName);
        // 生成编译命令
        String compileCmd = String.format(COMPILE_TEMPLATE,
                path.getGccExePath(), path.getFullSourceFile(sourceFileName),
                path.getFullBuildFile(sourceFileName));
        // 编译程序
        Process p = null;
        try {
            // The string form of exec splits the command on whitespace, so none of the three paths
            // may contain spaces.
            p = Runtime.getRuntime().exec(compileCmd, null,
                    new File(path.getBuildDir()));
            // 获取输出
            Scanner errorReader = new Scanner(p.getErrorStream());
            StringBuilder errorOutput = new StringBuilder();
            // The loop ends only when the compiler closes its stderr, so waitFor below normally
            // returns at once.
            while(errorReader.hasNextLine()) {
                errorOutput.append(errorReader.nextLine()).append("\n");
            }
            // 结果值
            int resultCode = p.waitFor();
            // 查看生成的文件
            File build = new File(path.getFullBuildFile(sourceFileName));
            // When stderr is non-empty and no binary exists, this falls through, so a failed build
            // reports the compiler's own exit code and messages.
            if(errorOutput.length() == 0 && !build.exists()) {
                return new CompileResult(-1, "可执行文件未找到");
            }
            // 加入可执行权限
            build.setExecutable(true, false);
            // 隐藏源文件完整路径
            String errStr = errorOutput.toString()
                    .replace(path.getSourceDir() + "/", "")
                    .replace(path.getGccDir() + "/", "")
                    .replace(path.getBuildDir() + "/", "");
            // For example, "<sourceDir>/main.c:3:1: error" becomes "main.c:3:1: error".
            return new CompileResult(resultCode, errStr);
        } catch (Exception e) {
            return new CompileResult(-1, e.getMessage());
        } finally {
            // Closes the compiler's pipes, which the Scanner reads, however the compile ended.
            if (p != null) p.destroy();
        }
    }

    /**
     * Runs before compiling so the existence check after the build reflects only the current run.
     */
    private void deleteOldBuildFile(String sourceFileName) {
        File oldBuild = new File(path.getFullBuildFile(sourceFileName));
        if(oldBuild.exists()) {
            //noinspection ResultOfMethodCallIgnored
            oldBuild.delete();
        }
    }
}
