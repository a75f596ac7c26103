/*
 * Checks the bundled examples that MainActivity unpacks into the example folder under internal
 * files and that ExampleActivity lists. The tests cover the sorted listing and opening an example
 * into the editor. They check that a later start leaves edited or deleted example files as they
 * are, and that a failed unpack gives an error toast and an empty list.
 */
package com.brameria.codedonut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExampleActivityTest extends AppTestBase {

    @Test
    public void listsTheExamplesSortedAndOpensOneInTheEditor() throws Exception {
        MainActivity main = startMain();
        menu(main, R.id.example_list);
        ExampleActivity list = Robolectric.buildActivity(ExampleActivity.class, nextStarted(main)).setup().get();
        RecyclerView recycler = laidOut(list, R.id.example_recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++)
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.example)).getText().toString());
        // Rows follow the file names in sorted order, and all three fit in the laid-out box.
        assertEquals(List.of("hello_world.cpp", "multiplication_table.cpp", "read_name.cpp"), names);

        click(recycler.getChildAt(0).findViewById(R.id.open));
        assertEquals("打开样例: hello_world.cpp", ShadowToast.getTextOfLatestToast());
        assertTrue(main.editor.getEditorCore().getText().toString().contains("std::cout << \"Hello, World!\""));
        // Opening an example finishes the list, so the editor is on top again.
        assertTrue(list.isFinishing());
    }

    @Test
    public void examplesAreUnpackedOnce() throws Exception {
        MainActivity main = startMain();
        File example = new File(main.getFilesDir(), "example/hello_world.cpp");
        write(example, "changed");
        assertTrue(new File(main.getFilesDir(), "example/read_name.cpp").delete());
        // A second start must neither rewrite the edited file nor bring back the deleted one,
        // which leaves two of the three files.
        startMain();
        assertEquals("changed", read(example));
        assertEquals(2, new File(main.getFilesDir(), "example").list().length);
    }

    @Test
    public void aFailedUnpackListsNoExamples() throws Exception {
        // A plain file placed where the example folder should go makes the unpack fail once the
        // app starts.
        write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "example"), "not a directory");
        MainActivity main = startMain();
        assertTrue(ShadowToast.showedToast("样例释放失败!"));
        menu(main, R.id.example_list);
        ExampleActivity list = Robolectric.buildActivity(ExampleActivity.class, nextStarted(main)).setup().get();
        assertEquals(0, laidOut(list, R.id.example_recycler).getChildCount());
    }
}
