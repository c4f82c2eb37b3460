/*
 * Declares the match-stats binding: public fields for the four views reached by id, the stats
 * variable, and static entry points that inflate activity_match_stats or attach to an inflated
 * one. The concrete subclass receives the views through the constructor and writes the text.
 * Callers set a MatchStatsDto through setStats, and the views follow on the next binding pass.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.data.repository.MatchStatsDto;

/**
 * Binding for activity_match_stats. It holds the container drawn into the PDF, both avatars, the
 * code shown only while sharing, and the bindable MatchStatsDto whose strings fill the text views.
 */
public abstract class ActivityMatchStatsBinding extends ViewDataBinding {
  /**
   * Filled from slot 21 of the subclass's bindings array; slots 22 to 24 fill the next three
   * fields in the same order.
   */
  @NonNull
  public final LinearLayout matchStatsContainer;

  @NonNull
  public final ImageView matchStatsPlayerOneImage;

  @NonNull
  public final ImageView matchStatsPlayerTwoImage;

  @NonNull
  public final ImageView matchStatsQrCode;

  /**
   * Change this through setStats, which also marks the binding dirty.
   */
  @Bindable
  protected MatchStatsDto mStats;

  /**
   * _localFieldCount counts observed fields; the subclass passes 0 because it watches none.
   */
  protected ActivityMatchStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout matchStatsContainer, ImageView matchStatsPlayerOneImage,
      ImageView matchStatsPlayerTwoImage, ImageView matchStatsQrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matchStatsContainer = matchStatsContainer;
    this.matchStatsPlayerOneImage = matchStatsPlayerOneImage;
    this.matchStatsPlayerTwoImage = matchStatsPlayerTwoImage;
    this.matchStatsQrCode = matchStatsQrCode;
  }

  public abstract void setStats(@Nullable MatchStatsDto stats);

  /**
   * Returns the last value given to setStats, or null before the first call.
   */
  @Nullable
  public MatchStatsDto getStats() {
    return mStats;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActivityMatchStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMatchStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_match_stats, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and the caller must add its root view.
   */
  @NonNull
  public static ActivityMatchStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMatchStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_match_stats, null, false, component);
  }

  /**
   * For a view already inflated from activity_match_stats; the cast assumes the lookup for that
   * layout id gives this binding type.
   */
  public static ActivityMatchStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMatchStatsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMatchStatsBinding)bind(component, view, R.layout.activity_match_stats);
  }
}
