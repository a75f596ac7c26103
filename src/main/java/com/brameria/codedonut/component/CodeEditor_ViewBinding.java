/*
 * Attaches a CodeEditor's fields and toolbar clicks. The constructor finds the editor and both
 * toolbar rows. Then, for each button id, it finds the view, keeps it in a field and gives it a
 * debouncing listener that calls the matching CodeEditor method. Symbol and pair buttons pass the
 * clicked view on as a Button, so the method can read its label. unbind clears the three fields
 * and every listener, and may run only once.
 */
package com.brameria.codedonut.component;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brameria.codedonut.R;
import com.susmit.aceeditor.AceEditor;

public class CodeEditor_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as cleared.
   */
  private CodeEditor target;

  /**
   * Each view field below exists so unbind can remove the listener set on that view; nothing else
   * in this class reads them.
   */
  private View tabView;

  private View quotationView;

  private View angleLeftView;

  private View angleRightView;

  private View semicolonView;

  private View singleQuotationView;

  private View commaView;

  private View addView;

  private View subtractView;

  private View multiplyView;

  private View divideView;

  private View modView;

  private View equalView;

  private View andView;

  private View orView;

  private View notView;

  private View xorView;

  private View sharpView;

  private View braceView;

  private View bracketView;

  private View roundView;

  private View nextLineView;

  private View undoView;

  private View redoView;

  private View selectWordView;

  @UiThread
  public CodeEditor_ViewBinding(CodeEditor target) {
    // The editor inflates its layout into itself, so it is its own search root.
    this(target, target);
  }

  /**
   * target is final so the anonymous listeners can capture it. They call the captured editor, not
   * the field, which is why unbind must remove each listener as well as null the field.
   */
  @UiThread
  public CodeEditor_ViewBinding(final CodeEditor target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not the named type. The
    // quoted text names the field in that message.
    target.editor = Utils.findRequiredViewAsType(source, R.id.code_editor, "field 'editor'", AceEditor.class);
    // Both toolbar rows are looked up so setToolbarCode can hide either one.
    target.toolbar1Scroll = Utils.findRequiredViewAsType(source, R.id.toolbar1_scroll, "field 'toolbar1Scroll'", HorizontalScrollView.class);
    target.toolbar2Scroll = Utils.findRequiredViewAsType(source, R.id.toolbar2_scroll, "field 'toolbar2Scroll'", HorizontalScrollView.class);
    // From here each button follows one pattern: look it up, keep it for unbind, then set a
    // listener.
    view = Utils.findRequiredView(source, R.id.tab, "method 'insertTab'");
    tabView = view;
    // A debouncing listener lets one click through and drops others that arrive before it
    // re-enables, so a quick double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertTab();
      }
    });
    // Tab and quotation have their own methods, each inserting a fixed escape rather than a label.
    view = Utils.findRequiredView(source, R.id.quotation, "method 'insertQuotation'");
    quotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertQuotation();
      }
    });
    // The next sixteen ids all call insertSingle. Their order differs from the annotation's list,
    // but each id is bound once.
    view = Utils.findRequiredView(source, R.id.angle_left, "method 'insertSingle'");
    angleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam casts the clicked view to Button and throws, naming both methods and the
        // parameter position, if it is another type.
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.angle_right, "method 'insertSingle'");
    angleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.semicolon, "method 'insertSingle'");
    semicolonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.single_quotation, "method 'insertSingle'");
    singleQuotationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    // The comma button reaches insertSingle with its own Button, whose label is the inserted text.
    view = Utils.findRequiredView(source, R.id.comma, "method 'insertSingle'");
    commaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'insertSingle'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.subtract, "method 'insertSingle'");
    subtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.multiply, "method 'insertSingle'");
    multiplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.divide, "method 'insertSingle'");
    divideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.mod, "method 'insertSingle'");
    modView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.equal, "method 'insertSingle'");
    equalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.and, "method 'insertSingle'");
    andView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.or, "method 'insertSingle'");
    orView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.not, "method 'insertSingle'");
    notView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.xor, "method 'insertSingle'");
    xorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.sharp, "method 'insertSingle'");
    sharpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertSingle(Utils.castParam(clickedView, "doClick", 0, "insertSingle", 0, Button.class));
      }
    });
    // Three ids call insertDouble, which inserts the label and then steps the cursor back one.
    view = Utils.findRequiredView(source, R.id.brace, "method 'insertDouble'");
    braceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // With a label of "()", the insert leaves the cursor after ")" and the step back puts it
        // between the two.
        target.insertDouble(Utils.castParam(clickedView, "doClick", 0, "insertDouble", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.bracket, "method 'insertDouble'");
    bracketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertDouble(Utils.castParam(clickedView, "doClick", 0, "insertDouble", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.round, "method 'insertDouble'");
    roundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.insertDouble(Utils.castParam(clickedView, "doClick", 0, "insertDouble", 0, Button.class));
      }
    });
    // nextLine, undo, redo and selectWord take no argument, so their listeners ignore clickedView.
    view = Utils.findRequiredView(source, R.id.next_line, "method 'nextLine'");
    nextLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextLine();
      }
    });
    // undo and redo run Ace commands through JavaScript, so they follow the editor's own history.
    view = Utils.findRequiredView(source, R.id.undo, "method 'undo'");
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.undo();
      }
    });
    view = Utils.findRequiredView(source, R.id.redo, "method 'redo'");
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.redo();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_word, "method 'selectWord'");
    selectWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectWord();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared through target after this.target is nulled.
    CodeEditor target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The three looked-up fields return to null so the editor keeps no view references from this
    // binding.
    target.editor = null;
    target.toolbar1Scroll = null;
    target.toolbar2Scroll = null;

    // Each listener is removed before its field is cleared, since the field is this class's only
    // handle on that view.
    tabView.setOnClickListener(null);
    tabView = null;
    quotationView.setOnClickListener(null);
    quotationView = null;
    angleLeftView.setOnClickListener(null);
    angleLeftView = null;
    angleRightView.setOnClickListener(null);
    angleRightView = null;
    semicolonView.setOnClickListener(null);
    semicolonView = null;
    singleQuotationView.setOnClickListener(null);
    singleQuotationView = null;
    commaView.setOnClickListener(null);
    commaView = null;
    addView.setOnClickListener(null);
    addView = null;
    subtractView.setOnClickListener(null);
    subtractView = null;
    multiplyView.setOnClickListener(null);
    multiplyView = null;
    divideView.setOnClickListener(null);
    divideView = null;
    modView.setOnClickListener(null);
    modView = null;
    equalView.setOnClickListener(null);
    equalView = null;
    andView.setOnClickListener(null);
    andView = null;
    orView.setOnClickListener(null);
    orView = null;
    notView.setOnClickListener(null);
    notView = null;
    xorView.setOnClickListener(null);
    xorView = null;
    sharpView.setOnClickListener(null);
    sharpView = null;
    braceView.setOnClickListener(null);
    braceView = null;
    bracketView.setOnClickListener(null);
    bracketView = null;
    roundView.setOnClickListener(null);
    roundView = null;
    nextLineView.setOnClickListener(null);
    nextLineView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
    // selectWord is the last button released; by this point all twenty-five view fields set in the
    // constructor have been cleared.
    selectWordView.setOnClickListener(null);
    selectWordView = null;
  }
}
