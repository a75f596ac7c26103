/*
 * Binds CompileErrorActivity's error text view by id and clears that reference again on unbind.
 * The one-argument constructor searches the activity's whole window.
 */
package com.brameria.codedonut;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CompileErrorActivity_ViewBinding implements Unbinder {
  private CompileErrorActivity target;

  @UiThread
  public CompileErrorActivity_ViewBinding(CompileErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompileErrorActivity_ViewBinding(CompileErrorActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a TextView.
    target.errorInfoText = Utils.findRequiredViewAsType(source, R.id.compile_error_info, "field 'errorInfoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompileErrorActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorInfoText = null;
  }
}
