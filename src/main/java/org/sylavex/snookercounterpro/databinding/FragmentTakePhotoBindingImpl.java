/*
 * Concrete binding for the take-photo layout. The public constructor has mapBindings fill a
 * six-slot array from the root and the five-entry id table. The private constructor casts slots 1
 * to 5 to the capture button, preview, selector, gallery button and help button and passes them to
 * the base class. Construction ends with invalidateAll, which sets the dirty flag and requests a
 * rebind; the executeBindings pass that follows only clears the flag.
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
public class FragmentTakePhotoBindingImpl extends FragmentTakePhotoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Every view is found by id, in slots 1 to 5. The root is slot 0.
        sViewsWithIds.put(R.id.take_photo_button, 1);
        sViewsWithIds.put(R.id.take_photo_camera_preview, 2);
        sViewsWithIds.put(R.id.take_photo_camera_selector, 3);
        sViewsWithIds.put(R.id.take_photo_gallery_button, 4);
        sViewsWithIds.put(R.id.take_photo_help_button, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentTakePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count, 6, is one more than the highest slot in the table, 5, because slot 0 holds
        // the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTakePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.camera.view.PreviewView) bindings[2]
            , (com.selnevo.snookercounter.widgets.DoubleSegmentedControlView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil can look it up from that view.
        setRootTag(root);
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
        // No variable exists, so any id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change can dirty this binding.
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
