/*
 * Keeps final references to the thumbnail, name text and remove button of one photo list cell,
 * supplied by the subclass constructor after mapping them by id. The static inflate overloads
 * create a new cell from the view_item_photo_list layout, and bind wraps a cell that already
 * exists. Each overload without a component argument passes DataBindingUtil's default component
 * on.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sylavex.snookercounterpro.R;

/**
 * Base binding for one photo list cell: the thumbnail, the file name and the remove button. It
 * declares no variables; every view is found by id.
 */
public abstract class ViewItemPhotoListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemPhotoListImage;

  @NonNull
  public final TextView itemPhotoListName;

  @NonNull
  public final Button itemPhotoListRemove;

  /**
   * The three view arguments fill the fields in the order image, name, remove, so the caller must
   * pass them in that order.
   */
  protected ViewItemPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemPhotoListImage, TextView itemPhotoListName, Button itemPhotoListRemove) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPhotoListImage = itemPhotoListImage;
    this.itemPhotoListName = itemPhotoListName;
    this.itemPhotoListRemove = itemPhotoListRemove;
  }

  @NonNull
  public static ViewItemPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the cell is added to root; with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewItemPhotoListBinding>inflateInternal(inflater, R.layout.view_item_photo_list, root, attachToRoot, component);
  }

  @NonNull
  public static ViewItemPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewItemPhotoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the cell comes back detached, without its XML
    // root's layout parameters.
    return ViewDataBinding.<ViewItemPhotoListBinding>inflateInternal(inflater, R.layout.view_item_photo_list, null, false, component);
  }

  public static ViewItemPhotoListBinding bind(@NonNull View view) {
    // Uses the default component to return the binding for a cell already inflated from this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewItemPhotoListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from view_item_photo_list.
    return (ViewItemPhotoListBinding)bind(component, view, R.layout.view_item_photo_list);
  }
}
