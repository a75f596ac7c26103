/*
 * Manages C++ source files in the source directory, identified by base name without ".cpp". It
 * lists, reads, writes, creates, checks and deletes them. Every operation builds its path with
 * getFullSourceFile, so callers pass "main", not "main.cpp". Constructing it creates a
 * PathManager, which also ensures the directories exist.
 */
package com.brameria.codedonut.core;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SourceManager {

    private final PathManager path;

    public SourceManager(Context context) {
        path = new PathManager(context);
    }

    public List<String> getSourceList() {
        List<String> sourceList = new ArrayList<>();
        File sourceDir = new File(path.getSourceDir());
        // listFiles returns null when the directory cannot be listed, and the loop then throws
        // NullPointerException. Its order is unspecified, and nothing here sorts it.
        File[] sourceFiles = sourceDir.listFiles();
        for (File sourceFile : sourceFiles) {
            String filename = sourceFile.getName();
            if (!filename.endsWith(".cpp")) {
                continue;
            }
            // Removes the four characters of ".cpp": "main.cpp" becomes "main". A file such as
            // "x.cpp.bak" was already skipped above.
            filename = filename.substring(0, filename.length() - 4);
            sourceList.add(filename);
        }
        return sourceList;
    }

    public String readSourceForEditor(String name) {
        // Uses the same escaping as examples. Backslashes are doubled first, then newlines become
        // \n, tabs become four spaces and quotes become \".
        return readSource(name)
                .trim()
                .replace("\\", "\\\\")
                .replace("\n", "\\n")
                .replace("\t", "    ")
                .replace("\"", "\\\"");
    }

    private String readSource(String name) {
        String fullSourceFile = path.getFullSourceFile(name);
        File file = new File(fullSourceFile);
        if (!file.exists()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder sb = new StringBuilder();
            String line;
            // Line endings come back as \n, and a trailing \n is added after the last line.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public boolean writeSource(String name, String text) {
        String fullSourceFile = path.getFullSourceFile(name);
        File file = new File(fullSourceFile);
        try {
            if (!file.exists()) {
                // The createNewFile result is ignored; FileWriter creates the file anyway.
                file.createNewFile();
            }
            // false means the file is truncated and replaced entirely. The text is stored exactly
            // as given, with no unescaping.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file, false))) {
                writer.write(text);
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean exist(String name) {
        return new File(path.getFullSourceFile(name)).exists();
    }

    public boolean create(String name) {
        try {
            // Returns false if the file already exists, so a true result means a new, empty file.
            return new File(path.getFullSourceFile(name)).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean delete(String name) {
        File file = new File(path.getFullSourceFile(name));
        if (!file.exists()) {
            // A missing file counts as deleted, so deleting twice still returns true.
            return true;
        }
        return file.delete();
    }

}
