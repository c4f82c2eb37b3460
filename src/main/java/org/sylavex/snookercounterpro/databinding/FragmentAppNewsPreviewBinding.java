/*
 * Holds the views of the news preview layout and the AppNewsPreviewViewModel the layout binds to.
 * The views are a progress bar, show-more and retry buttons, title and content texts, a date icon
 * and a preview image. Static inflate and bind overloads call inflateInternal or bind with
 * R.layout.fragment_app_news_preview, using DataBindingUtil's default component when the caller
 * gives none. A subclass must implement setViewModel and pass every view through the protected
 * constructor, so each public field is final and assigned exactly once.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.ui.news.AppNewsPreviewViewModel;

public abstract class FragmentAppNewsPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar appNewsProgressBar;

  @NonNull
  public final Button appNewsShowMoreButton;

  @NonNull
  public final Button appNewsTryAgainButton;

  @NonNull
  public final TextView newsPreviewContent;

  @NonNull
  public final ImageView newsPreviewIconDate;

  @NonNull
  public final ImageView newsPreviewImage;

  @NonNull
  public final TextView newsPreviewTitle;

  @Bindable
  protected AppNewsPreviewViewModel mViewModel;

  /**
   * The subclass resolves each view from the inflated tree and passes it in here; _localFieldCount
   * sizes its registry of observed fields.
   */
  protected FragmentAppNewsPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar appNewsProgressBar, Button appNewsShowMoreButton,
      Button appNewsTryAgainButton, TextView newsPreviewContent, ImageView newsPreviewIconDate,
      ImageView newsPreviewImage, TextView newsPreviewTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appNewsProgressBar = appNewsProgressBar;
    this.appNewsShowMoreButton = appNewsShowMoreButton;
    this.appNewsTryAgainButton = appNewsTryAgainButton;
    this.newsPreviewContent = newsPreviewContent;
    this.newsPreviewIconDate = newsPreviewIconDate;
    this.newsPreviewImage = newsPreviewImage;
    this.newsPreviewTitle = newsPreviewTitle;
  }

  public abstract void setViewModel(@Nullable AppNewsPreviewViewModel viewModel);

  @Nullable
  public AppNewsPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAppNewsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppNewsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout parameters; true adds the inflated
    // view to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_news_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppNewsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAppNewsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is returned detached with no parent layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_news_preview, null, false, component);
  }

  public static FragmentAppNewsPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppNewsPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from this layout, casting the library's ViewDataBinding
    // result to this type.
    return (FragmentAppNewsPreviewBinding)bind(component, view, R.layout.fragment_app_news_preview);
  }
}
