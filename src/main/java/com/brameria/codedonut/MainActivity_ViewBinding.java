/*
 * Wires MainActivity's editor field to the CodeEditor view with id editor, and nulls it on unbind.
 */
package com.brameria.codedonut;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brameria.codedonut.component.CodeEditor;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a CodeEditor, so the layout must declare one with
    // this id.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", CodeEditor.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editor = null;
  }
}
