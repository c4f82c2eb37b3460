/*
 * Connects MainFragment's three buttons to its click methods and detaches them again. The
 * constructor finds each required view in source, stores it in a field and sets a debouncing
 * listener that calls the matching target method. unbind clears target first, so a second call
 * throws, then removes each listener and drops the view reference.
 */
package org.sylavex.snookercounterpro.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sylavex.snookercounterpro.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  private View view2131296393;

  private View view2131296391;

  private View view2131296392;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the string names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.button_new_match, "method 'onNewMatchClick'");
    view2131296393 = view;
    // The debouncing listener filters rapid repeat clicks, so one quick double tap does not start
    // the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNewMatchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_breaks, "method 'onBreaksClick'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBreaksClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_match_history, "method 'onHistoryClick'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHistoryClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops clicks from reaching a fragment whose bindings are cleared.
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
