/*
 * Assigns PlayersFragment's recyclerView and progressBar from the inflated view by id, throwing if
 * either is absent or of the wrong type. unbind copies target to a local before nulling the field,
 * so it can still clear both views, and it throws if called twice.
 */
package org.sylavex.snookercounterpro.fragments.world;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sylavex.snookercounterpro.R;

public class PlayersFragment_ViewBinding implements Unbinder {
  private PlayersFragment target;

  public PlayersFragment_ViewBinding(PlayersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.players_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.players_progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PlayersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
