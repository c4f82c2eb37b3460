/*
 * Connects a player row's name text and icon to PlayersAdapter.ViewHolder and routes taps on the
 * row card to onPlayerCardClick through a debounced listener. The card view is stored so that
 * unbind can remove that listener. unbind nulls the holder's fields and the stored view, and a
 * second call throws because target is cleared first.
 */
package org.sylavex.snookercounterpro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sylavex.snookercounterpro.R;

public class PlayersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayersAdapter.ViewHolder target;

  private View view7f0901f2;

  public PlayersAdapter$ViewHolder_ViewBinding(final PlayersAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.row_player_name, "field 'textViewName'", TextView.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.row_player_icon, "field 'imageViewIcon'", ImageView.class);
    // The card is needed only as a click target, so it is found but not assigned to any holder
    // field.
    view = Utils.findRequiredView(source, R.id.row_player_card, "method 'onPlayerCardClick'");
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayerCardClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
    target.imageViewIcon = null;

    // Removing the listener drops the card's reference to the holder and, through it, to the
    // holder's context.
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
  }
}
