/*
 * Derives every file location from the app's internal files directory and its external files
 * directory, computing each path once in the constructor. Source files live on external storage,
 * while the compiler, build output, examples and the unpack marker are internal. The constructor
 * also makes sure the source, build and example directories exist and sets owner-only permissions
 * on them, so each construction touches the file system. Name helpers turn a bare name into a full
 * path.
 */
package com.brameria.codedonut.core;

import android.content.Context;

import java.io.File;

public class PathManager {

    private final String appDataDir;
    private final String extDataDir;

    private final String gccDir;
    private final String gccInstalledFlagPath;
    private final String gccExePath;

    private final String sourceDir;
    private final String buildDir;
    private final String exampleDir;

    private final String exampleReleasedFlagPath;

    public PathManager(Context context) {
        this.appDataDir = context.getFilesDir().getAbsolutePath();
        // getExternalFilesDir returns null when shared storage is unavailable, and getAbsolutePath
        // then throws NullPointerException.
        this.extDataDir = context.getExternalFilesDir("").getAbsolutePath();

        this.gccDir = appDataDir + "/gcc";
        this.gccInstalledFlagPath = appDataDir + "/gcc_installed";
        // Only the path is built here; whether the binary exists is not checked.
        this.gccExePath = gccDir + "/bin/aarch64-linux-android-g++";

        this.sourceDir = extDataDir + "/source";
        this.buildDir = appDataDir + "/build";
        this.exampleDir = appDataDir + "/example";

        this.exampleReleasedFlagPath = appDataDir + "/example_released";

        checkOrCreateSourceBuildDir();
    }

    public String getAppDataDir() {
        return appDataDir;
    }

    public String getExtDataDir() {
        return extDataDir;
    }

    public String getGccDir() {
        return gccDir;
    }

    public String getGccInstalledFlagPath() {
        return gccInstalledFlagPath;
    }

    public String getGccExePath() {
        return gccExePath;
    }

    public String getSourceDir() {
        return sourceDir;
    }

    public String getBuildDir() {
        return buildDir;
    }

    public String getFullSourceFile(String name) {
        // Example: "main" maps to sourceDir + "/main.cpp". The name is appended unchanged.
        return getSourceDir() + "/" + name + ".cpp";
    }

    public String getFullBuildFile(String name) {
        // Example: "main" maps to buildDir + "/main.out".
        return getBuildDir() + "/" + name + ".out";
    }

    public String getExampleReleasedFlagPath() {
        return exampleReleasedFlagPath;
    }

    public String getExampleDir() {
        return exampleDir;
    }

    public String getFullExampleFile(String exampleName) {
        // No extension is added, because example names are whole file names as listed from the
        // directory.
        return exampleDir + "/" + exampleName;
    }

    private void checkOrCreateSourceBuildDir() {
        File sourceDirFile = new File(sourceDir);
        if (!sourceDirFile.exists()) {
            // mkdir creates only the last path part and its result is ignored; the parent must
            // already exist.
            sourceDirFile.mkdir();
        }
        // Permissions are reapplied even when the directory already existed.
        setFilePermission(sourceDirFile);

        File buildDirFile = new File(buildDir);
        if (!buildDirFile.exists()) {
            buildDirFile.mkdir();
        }
        setFilePermission(buildDirFile);

        File exampleDirFile = new File(exampleDir);
        if (!exampleDirFile.exists()) {
            exampleDirFile.mkdir();
        }
        setFilePermission(exampleDirFile);
    }

    private void setFilePermission(File file) {
        // Grant read, write and execute to the owner only
        file.setReadable(true, true);
        file.setWritable(true, true);
        file.setExecutable(true, true);
    }

}
