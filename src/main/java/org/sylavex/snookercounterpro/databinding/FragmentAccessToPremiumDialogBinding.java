/*
 * Holds typed references to the icon and title views of the premium-access dialog layout. It also
 * provides static factories that either inflate that layout or wrap a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil's default component to the
 * overloads that take one. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_access_to_premium_dialog. FragmentAccessToPremiumDialogBindingImpl supplies
 * the two view instances through the protected constructor.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sylavex.snookercounterpro.R;

public abstract class FragmentAccessToPremiumDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView accessToPremiumIcon;

  @NonNull
  public final TextView accessToPremiumTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 0
   * because this layout observes nothing.
   */
  protected FragmentAccessToPremiumDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView accessToPremiumIcon, TextView accessToPremiumTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessToPremiumIcon = accessToPremiumIcon;
    this.accessToPremiumTitle = accessToPremiumTitle;
  }

  @NonNull
  public static FragmentAccessToPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters and the
    // inflated view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessToPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_access_to_premium_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccessToPremiumDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessToPremiumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view gets no parent layout parameters and is not
    // attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_access_to_premium_dialog, null, false, component);
  }

  public static FragmentAccessToPremiumDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccessToPremiumDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind returns a ViewDataBinding, so the result is cast down to this layout's
    // type.
    return (FragmentAccessToPremiumDialogBinding)bind(component, view, R.layout.fragment_access_to_premium_dialog);
  }
}
