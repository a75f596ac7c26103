/*
 * Checks that MainActivity's key rows edit the AceEditor text. Plain keys insert their character
 * and leave the cursor after it, pair keys insert both halves with the cursor between them, and
 * the new-line, undo, redo and select-word keys act on the cursor and the history.
 */
package com.brameria.codedonut;

import static org.junit.Assert.assertEquals;

import com.susmit.aceeditor.AceEditor;

import org.junit.Test;

public class CodeEditorTest extends AppTestBase {

    private static String selected(AceEditor editor) {
        // Ordering the two ends handles a selection made backwards, where the end lies before the
        // start.
        int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
        return editor.getText().toString().substring(start, end);
    }

    @Test
    public void keysTypeTheirCharactersAtTheCursor() {
        MainActivity main = startMain();
        AceEditor editor = main.editor.getEditorCore();
        int[] keys = {R.id.tab, R.id.quotation, R.id.angle_left, R.id.angle_right, R.id.comma,
                R.id.semicolon, R.id.single_quotation, R.id.add, R.id.subtract, R.id.multiply,
                R.id.divide, R.id.mod, R.id.equal, R.id.and, R.id.or, R.id.xor, R.id.not, R.id.sharp};
        for (int key : keys) click(main.findViewById(key));
        // The keys are pressed in array order into an empty editor, so the text is their
        // characters joined in that order and the cursor ends at the end.
        assertEquals("\t\"<>,;'+-*/%=&|^!#", editor.getText().toString());
        assertEquals(editor.length(), editor.getSelectionStart());
    }

    @Test
    public void pairKeysLeaveTheCursorBetweenThePair() {
        MainActivity main = startMain();
        AceEditor editor = main.editor.getEditorCore();
        editor.setText("f;");
        // The cursor sits between f and the semicolon, so each pair nests inside the one before.
        // The cursor ends after {, at index 4 of f([{}]);.
        editor.setSelection(1);
        click(main.findViewById(R.id.round));
        click(main.findViewById(R.id.bracket));
        click(main.findViewById(R.id.brace));
        assertEquals("f([{}]);", editor.getText().toString());
        assertEquals(4, editor.getSelectionStart());
    }

    @Test
    public void nextLineUndoRedoAndSelectWord() {
        MainActivity main = startMain();
        AceEditor editor = main.editor.getEditorCore();
        // The literal holds a backslash followed by n, which AceEditor.setText decodes into a
        // newline, giving two lines. The cursor then sits at 2, inside int.
        editor.setText("int a;\\nint b;");
        editor.setSelection(2);
        click(main.findViewById(R.id.next_line));
        // The newline lands at the end of the first line (index 6), not at the cursor, and the
        // cursor moves to 7 on the new empty line.
        assertEquals("int a;\n\nint b;", editor.getText().toString());
        assertEquals(7, editor.getSelectionStart());

        // setText cleared the history, so a single undo reverts only the new-line edit, and redo
        // puts it back.
        click(main.findViewById(R.id.undo));
        assertEquals("int a;\nint b;", editor.getText().toString());
        click(main.findViewById(R.id.redo));
        assertEquals("int a;\n\nint b;", editor.getText().toString());

        editor.setText("int value");
        editor.setSelection(editor.length());
        // Starting from the end of "int value", the selection grows left over the word characters
        // and takes in value. The semicolon key then types over that selection.
        click(main.findViewById(R.id.select_word));
        assertEquals("value", selected(editor));
        click(main.findViewById(R.id.semicolon));
        assertEquals("int ;", editor.getText().toString());
    }
}
