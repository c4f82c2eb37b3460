/*
 * Wires PlayerActivity's layout to its fields and click handlers. The constructor looks up each
 * required view by id, casts it and stores it on the activity, then attaches debounced click
 * listeners that call onTwitterTextClick and onTwitterIconClick. The two clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears every field it set and works
 * once; a second call throws.
 */
package org.sylavex.snookercounterpro.activities_world;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import org.sylavex.snookercounterpro.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  private View view7f0901d3;

  private View view7f0901c8;

  /**
   * Uses the window's decor view as the root, so ids are searched across the activity's whole view
   * tree.
   */
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.imageViewPlayer = Utils.findRequiredViewAsType(source, R.id.player_image_view, "field 'imageViewPlayer'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.player_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // This view is both a field and a click target, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.player_text_twitter, "field 'textViewTwitter' and method 'onTwitterTextClick'");
    target.textViewTwitter = Utils.castView(view, R.id.player_text_twitter, "field 'textViewTwitter'", TextView.class);
    view7f0901d3 = view;
    // DebouncingOnClickListener suppresses taps that come in quick succession, so a fast double
    // tap does not start the Twitter intent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterTextClick();
      }
    });
    target.textViewUrl = Utils.findRequiredViewAsType(source, R.id.player_text_url, "field 'textViewUrl'", TextView.class);
    target.linearLayoutTwitter = Utils.findRequiredViewAsType(source, R.id.player_layout_twitter, "field 'linearLayoutTwitter'", LinearLayout.class);
    target.linearLayoutUrl = Utils.findRequiredViewAsType(source, R.id.player_layout_url, "field 'linearLayoutUrl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.player_ic_twitter, "method 'onTwitterIconClick'");
    view7f0901c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterIconClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // target is nulled right after this check, so any second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewPlayer = null;
    target.appBarLayout = null;
    target.textViewTwitter = null;
    target.textViewUrl = null;
    target.linearLayoutTwitter = null;
    target.linearLayoutUrl = null;

    // Removing the listeners means the views no longer hold references back to the activity.
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f0901c8.setOnClickListener(null);
    view7f0901c8 = null;
  }
}
