/*
 * Concrete binding for the overlay camera layout. The public constructor asks mapBindings for an
 * eight-slot array built from the root and the seven-entry id table. The private constructor casts
 * slots 1 to 7 to the gallery, help, image, photo, preview, seek bar and selector views, in that
 * order. Construction then clears the root tag, records the binding on the root and calls
 * invalidateAll, so one executeBindings pass is scheduled; that pass only clears the flag.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.sylavex.snookercounterpro.R;

/**
 * This layout has no binding expressions. The dirty flag only records whether the first pass has
 * run.
 */
public class FragmentOverlayCameraViewBindingImpl extends FragmentOverlayCameraViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every view is found by id, in slots 1 to 7. The root is slot 0.
        sViewsWithIds.put(R.id.overlay_camera_view_gallery_button, 1);
        sViewsWithIds.put(R.id.overlay_camera_view_help_button, 2);
        sViewsWithIds.put(R.id.overlay_camera_view_image, 3);
        sViewsWithIds.put(R.id.overlay_camera_view_photo_button, 4);
        sViewsWithIds.put(R.id.overlay_camera_view_preview, 5);
        sViewsWithIds.put(R.id.overlay_camera_view_seek_bar, 6);
        sViewsWithIds.put(R.id.overlay_camera_view_selector, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentOverlayCameraViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count, 8, must exceed the highest slot in the table, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOverlayCameraViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (androidx.camera.view.PreviewView) bindings[5]
            , (android.widget.SeekBar) bindings[6]
            , (com.selnevo.snookercounter.widgets.DoubleSegmentedControlView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag claims the root for this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the flag at 0x1 and a rebind requested, replacing the all-ones value the
        // field initializer gave it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so the id and value are ignored and true is returned for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can dirty this binding.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
