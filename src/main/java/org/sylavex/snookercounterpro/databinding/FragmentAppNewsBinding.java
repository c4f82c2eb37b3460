/*
 * Exposes the news screen's progress bar, list, swipe-to-refresh container and retry button as
 * final fields. It also holds the NewsViewModel that the layout's expressions read. Factory
 * overloads call inflateInternal or bind with R.layout.fragment_app_news, substituting
 * DataBindingUtil's default component when none is passed. setViewModel is abstract: the
 * implementation stores mViewModel and schedules a rebind. getViewModel returns the stored value,
 * which is null until a model is set.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.ui.news.NewsViewModel;

public abstract class FragmentAppNewsBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar appNewsProgressBar;

  @NonNull
  public final RecyclerView appNewsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout appNewsSwipeToRefresh;

  @NonNull
  public final Button appNewsTryAgainButton;

  @Bindable
  protected NewsViewModel mViewModel;

  /**
   * The Impl passes 1 as _localFieldCount, reserving one slot for the observed news LiveData.
   */
  protected FragmentAppNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar appNewsProgressBar, RecyclerView appNewsRecyclerView,
      SwipeRefreshLayout appNewsSwipeToRefresh, Button appNewsTryAgainButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNewsProgressBar = appNewsProgressBar;
    this.appNewsRecyclerView = appNewsRecyclerView;
    this.appNewsSwipeToRefresh = appNewsSwipeToRefresh;
    this.appNewsTryAgainButton = appNewsTryAgainButton;
  }

  public abstract void setViewModel(@Nullable NewsViewModel viewModel);

  @Nullable
  public NewsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, it only provides layout parameters; the view is
    // returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_news, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_news, null, false, component);
  }

  public static FragmentAppNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this layout's binding type.
    return (FragmentAppNewsBinding)bind(component, view, R.layout.fragment_app_news);
  }
}
