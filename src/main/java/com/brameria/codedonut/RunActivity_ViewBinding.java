/*
 * Binds RunActivity's scroll view, output text and input box by id, and routes the input box's
 * editor actions to sendInput. Unbind nulls the three fields and removes the listener, and a
 * second unbind throws.
 */
package com.brameria.codedonut;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RunActivity_ViewBinding implements Unbinder {
  private RunActivity target;

  /**
   * Kept so unbind can detach the editor-action listener.
   */
  private View inputEditView;

  @UiThread
  public RunActivity_ViewBinding(RunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RunActivity_ViewBinding(final RunActivity target, View source) {
    this.target = target;

    View view;
    target.outputScroll = Utils.findRequiredViewAsType(source, R.id.output_scroll, "field 'outputScroll'", ScrollView.class);
    target.outputText = Utils.findRequiredViewAsType(source, R.id.output_text, "field 'outputText'", TextView.class);
    // The input box serves both as a field and as the source of sendInput, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.input_edit, "field 'inputEditText' and method 'sendInput'");
    target.inputEditText = Utils.castView(view, R.id.input_edit, "field 'inputEditText'", EditText.class);
    inputEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The TextView is cast to EditText for sendInput, and the cast throws if the view is some
        // other type.
        target.sendInput(Utils.castParam(textView, "onEditorAction", 0, "sendInput", 0, EditText.class), actionId, event
          );
        // Returning true marks every editor action as handled, whatever sendInput did with it.
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RunActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outputScroll = null;
    target.outputText = null;
    target.inputEditText = null;

    ((TextView) inputEditView).setOnEditorActionListener(null);
    inputEditView = null;
  }
}
