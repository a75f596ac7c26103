/*
 * Connects one example row to its holder: the text view becomes exampleText, and a click on the
 * open view calls the holder's open method. Unbind detaches the click listener and nulls both
 * references, so a second unbind throws.
 */
package com.brameria.codedonut;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExampleActivity$ExampleAdapter$ExampleViewHolder_ViewBinding implements Unbinder {
  private ExampleActivity.ExampleAdapter.ExampleViewHolder target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View openView;

  @UiThread
  public ExampleActivity$ExampleAdapter$ExampleViewHolder_ViewBinding(final ExampleActivity.ExampleAdapter.ExampleViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.exampleText = Utils.findRequiredViewAsType(source, R.id.example, "field 'exampleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open, "method 'open'");
    openView = view;
    // The listener is debounced, so a quick repeat tap is dropped rather than opening the example
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.open();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExampleActivity.ExampleAdapter.ExampleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exampleText = null;

    openView.setOnClickListener(null);
    openView = null;
  }
}
