/*
 * Keeps final references to the five views of the take-photo layout, which the subclass
 * constructor supplies after mapping them by id. The static inflate overloads build a new tree
 * from that layout and return its binding, and bind wraps a tree that already exists. Every
 * overload without a component argument delegates with DataBindingUtil's default component.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selnevo.snookercounter.widgets.DoubleSegmentedControlView;

import org.sylavex.snookercounterpro.R;

/**
 * Base binding for the take-photo screen: the live preview, the lens selector and the capture,
 * gallery and help buttons. It declares no variables; every view is found by id.
 */
public abstract class FragmentTakePhotoBinding extends ViewDataBinding {
  @NonNull
  public final Button takePhotoButton;

  @NonNull
  public final PreviewView takePhotoCameraPreview;

  @NonNull
  public final DoubleSegmentedControlView takePhotoCameraSelector;

  @NonNull
  public final Button takePhotoGalleryButton;

  @NonNull
  public final Button takePhotoHelpButton;

  /**
   * Argument order sets which mapped slot becomes which field; the take-photo subclass passes
   * slots 1 to 5 in this order, with 0 observable fields.
   */
  protected FragmentTakePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button takePhotoButton, PreviewView takePhotoCameraPreview, DoubleSegmentedControlView
      takePhotoCameraSelector, Button takePhotoGalleryButton, Button takePhotoHelpButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.takePhotoButton = takePhotoButton;
    this.takePhotoCameraPreview = takePhotoCameraPreview;
    this.takePhotoCameraSelector = takePhotoCameraSelector;
    this.takePhotoGalleryButton = takePhotoGalleryButton;
    this.takePhotoHelpButton = takePhotoHelpButton;
  }

  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTakePhotoBinding>inflateInternal(inflater, R.layout.fragment_take_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree comes back detached and the XML root's
    // layout parameters are not applied.
    return ViewDataBinding.<FragmentTakePhotoBinding>inflateInternal(inflater, R.layout.fragment_take_photo, null, false, component);
  }

  public static FragmentTakePhotoBinding bind(@NonNull View view) {
    // For a view already inflated from the take-photo layout, returns its binding using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTakePhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from fragment_take_photo.
    return (FragmentTakePhotoBinding)bind(component, view, R.layout.fragment_take_photo);
  }
}
