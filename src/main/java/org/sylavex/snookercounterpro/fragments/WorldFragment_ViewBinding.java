/*
 * Sets WorldFragment's viewPager from the view with id world_view_pager and fails if it is missing
 * or not a ViewPager. unbind nulls the field and the target, so a repeat call throws.
 */
package org.sylavex.snookercounterpro.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sylavex.snookercounterpro.R;

public class WorldFragment_ViewBinding implements Unbinder {
  private WorldFragment target;

  public WorldFragment_ViewBinding(WorldFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.world_view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WorldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
