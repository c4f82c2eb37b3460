/*
 * Holds the two item containers of the news row and the current news value for its binding
 * expressions. The subclass supplies the containers to the protected constructor and implements
 * setNews, which stores the value and schedules a rebind; getNews returns what was last stored.
 * The static inflate overloads build a new row from the news item layout, and bind wraps a row
 * that already exists. The default component is used wherever none is given.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevo.snookercounter.network.model.DisplayNews;

import org.sylavex.snookercounterpro.R;

/**
 * Binding for one news row. Both containers show the news variable's image, title and date: the
 * first-item container in a large form, the other in a compact one. The adapter picks which one
 * shows.
 */
public abstract class ItemViewAppNewsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout newsItemContainer;

  @NonNull
  public final LinearLayout newsItemContainerFirst;

  /**
   * Change this through setNews. A direct assignment does not mark the binding dirty.
   */
  @Bindable
  protected DisplayNews mNews;

  /**
   * The news subclass passes 0 observable fields, with the other container from slot 8 first and
   * the first-item container from slot 7 second.
   */
  protected ItemViewAppNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout newsItemContainer, LinearLayout newsItemContainerFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newsItemContainer = newsItemContainer;
    this.newsItemContainerFirst = newsItemContainerFirst;
  }

  public abstract void setNews(@Nullable DisplayNews news);

  @Nullable
  public DisplayNews getNews() {
    // May be null, either before any setNews or after setNews(null).
    return mNews;
  }

  @NonNull
  public static ItemViewAppNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewAppNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewAppNewsBinding>inflateInternal(inflater, R.layout.item_view_app_news, root, attachToRoot, component);
  }

  @NonNull
  public static ItemViewAppNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemViewAppNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemViewAppNewsBinding>inflateInternal(inflater, R.layout.item_view_app_news, null, false, component);
  }

  public static ItemViewAppNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewAppNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from item_view_app_news.
    return (ItemViewAppNewsBinding)bind(component, view, R.layout.item_view_app_news);
  }
}
