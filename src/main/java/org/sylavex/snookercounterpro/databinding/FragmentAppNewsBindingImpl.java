/*
 * Binds the news layout to a NewsViewModel. It observes the model's news LiveData, and on each
 * binding pass it sets the visibility of the progress bar, list and LinearLayout from the Resource
 * status. Three dirty bits drive this: 0x1 means the LiveData changed, 0x2 means the view model
 * was replaced, and 0x4 means invalidateAll was called. The setter, onFieldChange and
 * invalidateAll each set a bit and request a rebind. executeBindings takes a snapshot of the bits,
 * clears them under the lock, then reads the model.
 */
package org.sylavex.snookercounterpro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.sylavex.snookercounterpro.BR;
import org.sylavex.snookercounterpro.R;

public class FragmentAppNewsBindingImpl extends FragmentAppNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the swipe container and retry button are looked up by id (slots 4 and 5). The
        // constructor reads slots 0 to 3 as the root, progress bar, list and LinearLayout.
        sViewsWithIds.put(R.id.app_news_swipe_to_refresh, 4);
        sViewsWithIds.put(R.id.app_news_try_again_button, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public FragmentAppNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAppNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.appNewsProgressBar.setTag(null);
        this.appNewsRecyclerView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Bits are set to 0x4 so the first pass recomputes every visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id leaves state unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((org.sylavex.snookercounterpro.ui.news.NewsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable org.sylavex.snookercounterpro.ui.news.NewsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the model as replaced; executeBindings then re-reads getNewsLiveData
            // and moves the observation.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the same index passed to updateLiveDataRegistration in executeBindings, so
            // it always holds the news LiveData.
            case 0 :
                return onChangeViewModelNewsLiveData((androidx.lifecycle.LiveData<com.selnevo.snookercounter.network.util.Resource<java.util.List<com.selnevo.snookercounter.network.model.DisplayNews>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNewsLiveData(androidx.lifecycle.LiveData<com.selnevo.snookercounter.network.util.Resource<java.util.List<com.selnevo.snookercounter.network.model.DisplayNews>>> ViewModelNewsLiveData, int fieldId) {
        // field id 0 means any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Returning true after setting bit 0x1 makes the base class schedule a rebind
                    // for the new LiveData value.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selnevo.snookercounter.network.util.Resource<java.util.List<com.selnevo.snookercounter.network.model.DisplayNews>> viewModelNewsLiveDataGetValue = null;
        androidx.lifecycle.LiveData<com.selnevo.snookercounter.network.util.Resource<java.util.List<com.selnevo.snookercounter.network.model.DisplayNews>>> ViewModelNewsLiveData = null;
        org.sylavex.snookercounterpro.ui.news.NewsViewModel viewModel = mViewModel;
        com.selnevo.snookercounter.network.util.Status viewModelGetStatus = null;
        int viewModelGetStatusLoadingViewVISIBLEViewGONE = 0;
        int viewModelGetStatusLoadingViewGONEViewVISIBLE = 0;
        boolean viewModelGetStatusLoading = false;
        int viewModelGetStatusErrorViewVISIBLEViewGONE = 0;
        boolean viewModelGetStatusError = false;

        // 0x7 covers all three bits, and every visibility depends on the LiveData, so any of the
        // three triggers a full recompute.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.newsLiveData
                    ViewModelNewsLiveData = viewModel.getNewsLiveData();
                }
                // Called even when the LiveData is null, so a previously observed LiveData is
                // released when the model is cleared.
                updateLiveDataRegistration(0, ViewModelNewsLiveData);

                if (ViewModelNewsLiveData != null) {
                    // read viewModel.newsLiveData.getValue()
                    viewModelNewsLiveDataGetValue = ViewModelNewsLiveData.getValue();
                }
                if (viewModelNewsLiveDataGetValue != null) {
                    // read viewModel.newsLiveData.getValue().getStatus()
                    viewModelGetStatus = viewModelNewsLiveDataGetValue.getStatus();
                }

                // A null model, LiveData, value or status leaves both flags false. That gives
                // progress GONE, list VISIBLE and error panel GONE. LOADING gives progress
                // VISIBLE, list GONE and panel GONE.
                viewModelGetStatusLoading = viewModelGetStatus == com.selnevo.snookercounter.network.util.Status.LOADING;
                viewModelGetStatusError = viewModelGetStatus == com.selnevo.snookercounter.network.util.Status.ERROR;
            // These bits record which branch of the visibility choices applies. They are set only
            // in the local copy, never in mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGetStatusLoading) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelGetStatusError) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                viewModelGetStatusLoadingViewVISIBLEViewGONE = ((viewModelGetStatusLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelGetStatusLoadingViewGONEViewVISIBLE = ((viewModelGetStatusLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                viewModelGetStatusErrorViewVISIBLEViewGONE = ((viewModelGetStatusError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // All three visibilities are written together, so the views always reflect one status
        // snapshot.
        if ((dirtyFlags & 0x7L) != 0) {
            this.appNewsProgressBar.setVisibility(viewModelGetStatusLoadingViewVISIBLEViewGONE);
            this.appNewsRecyclerView.setVisibility(viewModelGetStatusLoadingViewGONEViewVISIBLE);
            this.mboundView3.setVisibility(viewModelGetStatusErrorViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
