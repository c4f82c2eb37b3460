/*
 * Declares the binding for fragment_match_drawer: three public views held as final fields, and
 * static entry points that inflate the layout or attach to an already inflated one. It declares no
 * variables and no setters.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sylavex.snookercounterpro.R;

/**
 * Binding for the fragment_match_drawer layout: the two drawer cards and the premium state text.
 */
public abstract class FragmentMatchDrawerBinding extends ViewDataBinding {
  @NonNull
  public final CardView matchDrawerCardOne;

  @NonNull
  public final CardView matchDrawerCardTwo;

  @NonNull
  public final TextView matchDrawerFoulAndMissState;

  /**
   * _localFieldCount comes from the subclass; the three views are stored in the order given.
   */
  protected FragmentMatchDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView matchDrawerCardOne, CardView matchDrawerCardTwo,
      TextView matchDrawerFoulAndMissState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.matchDrawerCardOne = matchDrawerCardOne;
    this.matchDrawerCardTwo = matchDrawerCardTwo;
    this.matchDrawerFoulAndMissState = matchDrawerFoulAndMissState;
  }

  /**
   * Uses the default component. attachToRoot true adds the inflated tree to root, while false uses
   * root only for layout parameters.
   */
  @NonNull
  public static FragmentMatchDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_match_drawer, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attaches nothing, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentMatchDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_match_drawer, null, false, component);
  }

  /**
   * For a view already inflated from fragment_match_drawer; the cast assumes the lookup for that
   * layout id yields this type.
   */
  public static FragmentMatchDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMatchDrawerBinding)bind(component, view, R.layout.fragment_match_drawer);
  }
}
