/*
 * Declares the binding for the camera preview help dialog layout. It holds the title TextView and
 * provides static factories that either inflate the layout or attach to a view that already
 * exists. Every overload ends in inflateInternal or bind with
 * R.layout.fragment_camera_preview_help_dialog, and uses the default component when none is given.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sylavex.snookercounterpro.R;

public abstract class FragmentCameraPreviewHelpDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cameraPreviewHelpTitle;

  /**
   * Stores the title view; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected FragmentCameraPreviewHelpDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cameraPreviewHelpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraPreviewHelpTitle = cameraPreviewHelpTitle;
  }

  @NonNull
  public static FragmentCameraPreviewHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraPreviewHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Variant with an explicit component; the three-argument overload delegates here.
    return ViewDataBinding.<FragmentCameraPreviewHelpDialogBinding>inflateInternal(inflater, R.layout.fragment_camera_preview_help_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCameraPreviewHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCameraPreviewHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view itself.
    return ViewDataBinding.<FragmentCameraPreviewHelpDialogBinding>inflateInternal(inflater, R.layout.fragment_camera_preview_help_dialog, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it delegates with the default component.
   */
  public static FragmentCameraPreviewHelpDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCameraPreviewHelpDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result to this binding type.
    return (FragmentCameraPreviewHelpDialogBinding)bind(component, view, R.layout.fragment_camera_preview_help_dialog);
  }
}
