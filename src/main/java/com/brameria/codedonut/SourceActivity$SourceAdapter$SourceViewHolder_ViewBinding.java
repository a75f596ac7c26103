/*
 * Connects one row of the source list to its holder. The constructor finds the name text and the
 * delete control, stores the text in the holder, and wires each control's clicks to open or
 * delete. unbind reverses this and may run only once. The two view fields exist only so unbind can
 * clear their listeners.
 */
package com.brameria.codedonut;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SourceActivity$SourceAdapter$SourceViewHolder_ViewBinding implements Unbinder {
  private SourceActivity.SourceAdapter.SourceViewHolder target;

  private View sourceTextView;

  private View deleteView;

  public SourceActivity$SourceAdapter$SourceViewHolder_ViewBinding(
      final SourceActivity.SourceAdapter.SourceViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent from the row, so a
    // bad row layout fails when the row is bound rather than on click.
    view = Utils.findRequiredView(source, R.id.source, "field 'sourceText' and method 'open'");
    target.sourceText = Utils.castView(view, R.id.source, "field 'sourceText'", TextView.class);
    sourceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.open();
      }
    });
    // The delete control has no holder field; only its click is wired.
    view = Utils.findRequiredView(source, R.id.delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceActivity.SourceAdapter.SourceViewHolder target = this.target;
    // The first unbind nulls target, so any later call fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sourceText = null;

    sourceTextView.setOnClickListener(null);
    sourceTextView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
