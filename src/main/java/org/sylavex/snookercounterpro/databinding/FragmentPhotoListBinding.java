/*
 * Keeps a final reference to the photo grid of the photo list layout, set by the subclass
 * constructor from its mapped slot. The static inflate overloads create a new tree from that
 * layout, and bind wraps one that already exists. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.sylavex.snookercounterpro.R;

/**
 * Base binding for the photo list: one grid of saved photos. It declares no variables; every view
 * is found by id.
 */
public abstract class FragmentPhotoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView photoListRecyclerView;

  /**
   * The photo list subclass passes 0 observable fields and slot 1 as the grid.
   */
  protected FragmentPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView photoListRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoListRecyclerView = photoListRecyclerView;
  }

  @NonNull
  public static FragmentPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or root only lends it layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoListBinding>inflateInternal(inflater, R.layout.fragment_photo_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the new tree is returned detached, and the layout
    // parameters of its XML root are not applied.
    return ViewDataBinding.<FragmentPhotoListBinding>inflateInternal(inflater, R.layout.fragment_photo_list, null, false, component);
  }

  public static FragmentPhotoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_photo_list.
    return (FragmentPhotoListBinding)bind(component, view, R.layout.fragment_photo_list);
  }
}
