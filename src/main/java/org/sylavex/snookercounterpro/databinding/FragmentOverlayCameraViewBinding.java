/*
 * Holds final, typed references to the seven views of the overlay camera layout, which the
 * subclass passes into the protected constructor after mapping them by id. The static inflate
 * methods build a new view tree from that layout and return its binding. bind wraps a view tree
 * that was already inflated from it. The overloads without a component argument all pass
 * DataBindingUtil's default component to the deprecated ones that take it.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevo.snookercounter.widgets.DoubleSegmentedControlView;

import org.sylavex.snookercounterpro.R;

/**
 * Base binding for the overlay screen: an image over the live preview, its alpha seek bar, the
 * lens selector and the gallery, photo and help buttons. It declares no variables; every view is
 * found by id.
 */
public abstract class FragmentOverlayCameraViewBinding extends ViewDataBinding {
  @NonNull
  public final Button overlayCameraViewGalleryButton;

  @NonNull
  public final Button overlayCameraViewHelpButton;

  @NonNull
  public final ImageView overlayCameraViewImage;

  @NonNull
  public final Button overlayCameraViewPhotoButton;

  @NonNull
  public final PreviewView overlayCameraViewPreview;

  @NonNull
  public final SeekBar overlayCameraViewSeekBar;

  @NonNull
  public final DoubleSegmentedControlView overlayCameraViewSelector;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the overlay subclass
   * passes 0. The view arguments must be non-null to honour the field annotations.
   */
  protected FragmentOverlayCameraViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button overlayCameraViewGalleryButton, Button overlayCameraViewHelpButton, ImageView
      overlayCameraViewImage, Button overlayCameraViewPhotoButton, PreviewView
      overlayCameraViewPreview, SeekBar overlayCameraViewSeekBar, DoubleSegmentedControlView
      overlayCameraViewSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayCameraViewGalleryButton = overlayCameraViewGalleryButton;
    this.overlayCameraViewHelpButton = overlayCameraViewHelpButton;
    this.overlayCameraViewImage = overlayCameraViewImage;
    this.overlayCameraViewPhotoButton = overlayCameraViewPhotoButton;
    this.overlayCameraViewPreview = overlayCameraViewPreview;
    this.overlayCameraViewSeekBar = overlayCameraViewSeekBar;
    this.overlayCameraViewSelector = overlayCameraViewSelector;
  }

  @NonNull
  public static FragmentOverlayCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverlayCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the overlay layout and returns the binding the data binding library
    // builds for it, cast to this type.
    return ViewDataBinding.<FragmentOverlayCameraViewBinding>inflateInternal(inflater, R.layout.fragment_overlay_camera_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOverlayCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOverlayCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout parameters written on the root element of the XML are not
    // applied until the caller adds the view to a parent.
    return ViewDataBinding.<FragmentOverlayCameraViewBinding>inflateInternal(inflater, R.layout.fragment_overlay_camera_view, null, false, component);
  }

  public static FragmentOverlayCameraViewBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from the overlay layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOverlayCameraViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_overlay_camera_view.
    return (FragmentOverlayCameraViewBinding)bind(component, view, R.layout.fragment_overlay_camera_view);
  }
}
