/*
 * Unpacks the bundled example archive into the app's example directory once, then lists and reads
 * the example files. Construction runs the check at once. If the marker file exists, nothing
 * happens; otherwise the archive is unzipped and the marker is created, and a failure shows a long
 * toast. Example text can be returned escaped so it can be placed inside a double-quoted string.
 */
package com.brameria.codedonut.core;

import android.content.Context;
import android.widget.Toast;

import com.brameria.codedonut.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import org.zeroturnaround.zip.ZipUtil;

public class ExampleManager {

    private final Context context;
    private final PathManager path;

    public ExampleManager(Context context) {
        this.context = context;
        this.path = new PathManager(context);
        checkOrRelease();
    }

    private void checkOrRelease() {
        if (released()) {
            return;
        }
        if (!release()) {
            Toast.makeText(context, "样例释放失败!", Toast.LENGTH_LONG).show();
        }
    }

    private boolean released() {
        return new File(path.getExampleReleasedFlagPath()).exists();
    }

    private boolean release() {
        try (InputStream example = context.getResources().openRawResource(R.raw.example)) {
            // Entry names inside the archive are decoded as GBK.
            ZipUtil.unpack(
                    example,
                    new File(path.getExampleDir()),
                    Charset.forName("GBK"));
            // The marker is created only after unpacking succeeds, so an exception skips it and
            // the unpack is tried again on the next construction. The createNewFile result is
            // ignored.
            new File(path.getExampleReleasedFlagPath()).createNewFile();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public String[] getExampleNames() {
        File[] files = new File(path.getExampleDir()).listFiles();
        // An absent example directory, as after a failed unpack, lists no examples.
        if (files == null) return new String[0];
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName();
        }
        // Sorts by UTF-16 code units, so it is case-sensitive: "B.cpp" comes before "a.cpp".
        Arrays.sort(names, String::compareTo);
        return names;
    }

    public String readExampleForEditor(String exampleName) {
        // Backslashes are doubled first, so the backslashes added by later steps are not doubled
        // again. For example, a file holding say "hi" plus a newline is trimmed to say "hi" and
        // then becomes say \"hi\". Tabs become four spaces.
        return readExample(exampleName)
                .trim()
                .replace("\\", "\\\\")
                .replace("\n", "\\n")
                .replace("\t", "    ")
                .replace("\"", "\\\"");
    }

    private String readExample(String exampleName) {
        String fullExampleFile = path.getFullExampleFile(exampleName);
        File file = new File(fullExampleFile);
        if (!file.exists()) {
            // A missing example reads as an empty string, so the editor form is empty too.
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops \n, \r\n or \r, so line endings come back as \n, and the last line
            // always gains a trailing \n. FileReader uses the platform default charset.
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

}
