/*
 * Finds ExampleActivity's RecyclerView by id when the activity binds, and nulls that field on
 * unbind. Unbinding twice throws IllegalStateException.
 */
package com.brameria.codedonut;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ExampleActivity_ViewBinding implements Unbinder {
  private ExampleActivity target;

  @UiThread
  public ExampleActivity_ViewBinding(ExampleActivity target) {
    // With no explicit root, the lookup covers the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExampleActivity_ViewBinding(ExampleActivity target, View source) {
    this.target = target;

    target.exampleRecycler = Utils.findRequiredViewAsType(source, R.id.example_recycler, "field 'exampleRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExampleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.exampleRecycler = null;
  }
}
