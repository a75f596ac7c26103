/*
 * Fills the activity's list field from a search root and clears it on unbind. The single-argument
 * constructor uses the window's decor view as that root. A missing or wrongly typed view throws at
 * bind time, and a second unbind throws because the first one nulls target.
 */
package com.brameria.codedonut;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SourceActivity_ViewBinding implements Unbinder {
  private SourceActivity target;

  @UiThread
  public SourceActivity_ViewBinding(SourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SourceActivity_ViewBinding(SourceActivity target, View source) {
    this.target = target;

    target.sourceRecycler = Utils.findRequiredViewAsType(source, R.id.source_recycler, "field 'sourceRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceRecycler = null;
  }
}
