/*
 * Connects a news row's title, description and icon views to the matching NewsAdapter.ViewHolder
 * fields, failing with the field name if a view is missing or has the wrong type. unbind clears
 * those fields once and throws if called again. No click listeners are set here, so there is
 * nothing else to detach.
 */
package org.sylavex.snookercounterpro.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.sylavex.snookercounterpro.R;

public class NewsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ViewHolder target;

  public NewsAdapter$ViewHolder_ViewBinding(NewsAdapter.ViewHolder target, View source) {
    this.target = target;

    // source is the inflated row, so each id is looked up only within that row.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.row_news_title, "field 'textViewName'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.row_news_description, "field 'textViewDescription'", TextView.class);
    target.imageViewIcon = Utils.findRequiredViewAsType(source, R.id.row_news_icon, "field 'imageViewIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewName = null;
    target.textViewDescription = null;
    target.imageViewIcon = null;
  }
}
