/*
 * Checks SourceActivity, the list of .cpp files in the external source folder that is opened from
 * MainActivity's menu. openList seeds one file per name, starts MainActivity and then the list
 * from the intent it launched. It keeps main so tests can inspect the editor afterwards. Rows are
 * read from a laid-out RecyclerView, and rows sorts them by name.
 */
package com.brameria.codedonut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SourceActivityTest extends AppTestBase {

    /**
     * Set by openList. Tests read it after opening a row to see what the editor received.
     */
    private MainActivity main;

    private SourceActivity openList(String... names) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each file holds "// name" and a newline. The editor shows it without the trailing
        // newline.
        for (String name : names) write(sourceFile(app, name), "// " + name + "\n");
        main = startMain();
        menu(main, R.id.source_list);
        SourceActivity list = Robolectric.buildActivity(SourceActivity.class, nextStarted(main)).setup().get();
        // A further idle lets work posted while the list starts up run before its rows are read.
        idle();
        return list;
    }

    private static List<String> rows(SourceActivity list) {
        RecyclerView recycler = laidOut(list, R.id.source_recycler);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++)
            rows.add(((TextView) recycler.getChildAt(i).findViewById(R.id.source)).getText().toString());
        // Sorting here keeps the checks independent of the order in which the list shows files.
        rows.sort(String::compareTo);
        return rows;
    }

    private static View row(SourceActivity list, String name) {
        RecyclerView recycler = laidOut(list, R.id.source_recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (((TextView) row.findViewById(R.id.source)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listsSourcesAndOpensOneInTheEditor() throws Exception {
        SourceActivity list = openList("first", "second");
        // The title joins a fixed label with the current source name, which is source when nothing
        // else has been chosen.
        assertEquals("代码列表 - source", list.getTitle().toString());
        assertEquals(List.of("first", "second"), rows(list));

        click(row(list, "second").findViewById(R.id.source));
        assertEquals("打开源文件: second", ShadowToast.getTextOfLatestToast());
        assertEquals("// second", main.editor.getEditorCore().getText().toString());
        assertTrue(list.isFinishing());
        menu(main, R.id.save);
        // Saving after opening writes to second.cpp, which shows the opened file became the
        // current source.
        assertEquals("// second", read(sourceFile(main, "second")));
    }

    @Test
    public void createChecksTheNameThenAddsTheRow() throws Exception {
        SourceActivity list = openList("first");
        // The cases run in order against one list: an empty name, an existing name, a name with a
        // slash that cannot become a file, and finally a new valid name.
        String[][] cases = {{"", "代码名不能为空"}, {"first", "代码名已存在"},
                {"no/such", "创建失败! 请确保文件名不包含特殊字符"}, {"second", "创建成功"}};
        for (String[] c : cases) {
            menu(list, R.id.create);
            answerDialog(c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(List.of("first", "second"), rows(list));
        // Only the last case creates a file and adds a row.
        assertTrue(sourceFile(list, "second").exists());
    }

    @Test
    public void deleteRemovesFileAndRow() throws Exception {
        SourceActivity list = openList("first", "second");
        click(row(list, "first").findViewById(R.id.delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sourceFile(list, "first").exists());
        assertEquals(List.of("second"), rows(list));
    }

    @Test
    public void aSourceThatCannotBeDeletedIsReported() throws Exception {
        File stuck = sourceFile(RuntimeEnvironment.getApplication(), "stuck");
        // Making stuck.cpp a non-empty directory keeps it in the list as a source, but deleting it
        // fails.
        write(new File(stuck, "inside"), "");
        SourceActivity list = openList();
        click(row(list, "stuck").findViewById(R.id.delete));
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        assertTrue(stuck.exists());
    }
}
