/*
 * Binds the news preview screen to its view model through three LiveData sources: the news item, a
 * loading status and an integer visibility for the show-more button. These drive the texts, the
 * image and the visibility of four views. A source change goes through onFieldChange, and a new
 * model goes through setViewModel. Each of these sets bits in mDirtyFlags under the object's lock
 * and asks for a rebind. executeBindings later takes and clears those bits, then recomputes only
 * the groups whose mask overlaps them. Bit 3 (the view model) and bit 4 (invalidateAll) are in
 * every group mask, so either one refreshes all three groups, and the constructor ends with
 * invalidateAll for that reason.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.sylavex.snookercounterpro.BR;
import org.sylavex.snookercounterpro.R;

public class FragmentAppNewsPreviewBindingImpl extends FragmentAppNewsPreviewBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only one view is found by resource id: the try-again button, put in slot 9 of the bindings
     * array. The constructor does not reset its tag as it does for the other captured views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.app_news_try_again_button, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Private TextView that receives the news display date; it is not one of the views handed to
     * the superclass.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Its visibility follows the ERROR check in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView8;

    /**
     * mapBindings collects ten views (slots 0 to 9) from root into the array that the private
     * constructor unpacks.
     */
    public FragmentAppNewsPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAppNewsPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, and it matches ids 0 to 2 in
        // onFieldChange. Each cast relies on the view at that slot having that type, for example
        // the progress bar at 7 and the try-again button at 9. If the layout moves or retypes a
        // view, these indices must be updated to match.
        super(bindingComponent, root, 3
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // These superclass fields were assigned by the super call just above, so resetting their
        // tags has to come after it.
        this.appNewsProgressBar.setTag(null);
        this.appNewsShowMoreButton.setTag(null);
        // Slot 0 is the root ScrollView.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.newsPreviewContent.setTag(null);
        this.newsPreviewIconDate.setTag(null);
        this.newsPreviewImage.setTag(null);
        this.newsPreviewTitle.setTag(null);
        // Marks root as belonging to this binding, then invalidateAll sets bit 4 so the first pass
        // fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags instead of OR-ing into them, so only bit 4 is left. Bit 4 lies in every
     * group mask (0x19, 0x1a and 0x1c), so the pass that requestRebind asks for refreshes
     * everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any change or invalidateAll until executeBindings resets the field to 0.
     */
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
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (BR.viewModel == variableId) {
            // A value of another type fails this cast with a ClassCastException; null passes
            // through to setViewModel.
            setViewModel((org.sylavex.snookercounterpro.ui.news.AppNewsPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without the lock, then sets bit 3 under it. Bit 3 is in all three masks, so
     * the next pass re-reads and re-registers every LiveData from the new model. With null, every
     * slot is registered as null, the texts and the image get null, and the three status views
     * become GONE. The show-more button gets visibility 0.
     */
    @Override
    public void setViewModel(@Nullable org.sylavex.snookercounterpro.ui.news.AppNewsPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding's own viewModel property about the change before the
        // rebind is requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id is the slot given to updateLiveDataRegistration in executeBindings: 0 is news, 1
        // is loading status and 2 is show-more visibility. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNewsLiveData((androidx.lifecycle.LiveData<com.selnevo.snookercounter.network.model.DisplayNews>) object, fieldId);
            case 1 :
                return onChangeViewModelLoadingStateLiveData((androidx.lifecycle.LiveData<com.selnevo.snookercounter.network.util.Status>) object, fieldId);
            case 2 :
                return onChangeViewModelShowMoreButtonVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 only for field id 0; any other id returns false and changes no flags.
     */
    private boolean onChangeViewModelNewsLiveData(androidx.lifecycle.LiveData<com.selnevo.snookercounter.network.model.DisplayNews> ViewModelNewsLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the news handler, but for bit 1, the loading status group.
     */
    private boolean onChangeViewModelLoadingStateLiveData(androidx.lifecycle.LiveData<com.selnevo.snookercounter.network.util.Status> ViewModelLoadingStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again, for bit 2, the show-more visibility group.
     */
    private boolean onChangeViewModelShowMoreButtonVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelShowMoreButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so a change that arrives while views are
     * updating sets fresh bits and leads to another pass instead of being lost. The locals start
     * as null, false or 0. Views are written only inside the matching mask checks below, so groups
     * whose bits are clear keep their old values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxViewModelShowMoreButtonVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<com.selnevo.snookercounter.network.model.DisplayNews> viewModelNewsLiveData = null;
        java.lang.String viewModelNewsLiveDataValueImage = null;
        java.lang.String viewModelNewsLiveDataValueTitle = null;
        java.lang.String viewModelNewsLiveDataValueContent = null;
        java.lang.String viewModelNewsLiveDataValueDisplayDate = null;
        androidx.lifecycle.LiveData<com.selnevo.snookercounter.network.util.Status> viewModelLoadingStateLiveData = null;
        com.selnevo.snookercounter.network.util.Status viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValue = null;
        int viewModelLoadingStateLiveDataValueAndroidViewViewSUCCESSAndroidViewViewVISIBLEViewGONE = 0;
        org.sylavex.snookercounterpro.ui.news.AppNewsPreviewViewModel viewModel = mViewModel;
        int viewModelLoadingStateLiveDataValueAndroidViewViewLOADINGAndroidViewViewVISIBLEViewGONE = 0;
        int viewModelLoadingStateLiveDataValueAndroidViewViewERRORAndroidViewViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelShowMoreButtonVisibility = null;
        com.selnevo.snookercounter.network.model.DisplayNews viewModelNewsLiveDataValue = null;

        // 0x1f is bits 0 to 4 together; if none is set, nothing is read from the view model.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is bits 0, 3 and 4: a news change, a new view model or invalidateAll. For
            // example, after setViewModel alone the flags are 0x8, and 0x8 & 0x19 is nonzero, so
            // the news group reloads.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.newsLiveData
                    viewModelNewsLiveData = null;
                    if (viewModel != null) {
                        viewModelNewsLiveData = viewModel.getNewsLiveData();
                    }
                // Points slot 0 at the current LiveData, or at null when there is no model, so
                // later news changes arrive in onFieldChange with id 0.
                updateLiveDataRegistration(0, viewModelNewsLiveData);


                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.newsLiveData.getValue()
                    if (viewModelNewsLiveData != null) {
                        viewModelNewsLiveDataValue = viewModelNewsLiveData.getValue();
                    }

                    // With no news value, all four strings stay null, and the views are still
                    // updated with null further down.
                    if ((viewModelNewsLiveDataValue) != null) {
                        // read viewModel.newsLiveData.getValue().displayDate
                        viewModelNewsLiveDataValueDisplayDate = viewModelNewsLiveDataValue.getDisplayDate();
                        // read viewModel.newsLiveData.getValue().image
                        viewModelNewsLiveDataValueImage = viewModelNewsLiveDataValue.getImage();
                        // read viewModel.newsLiveData.getValue().title
                        viewModelNewsLiveDataValueTitle = viewModelNewsLiveDataValue.getTitle();
                        // read viewModel.newsLiveData.getValue().content
                        viewModelNewsLiveDataValueContent = viewModelNewsLiveDataValue.getContent();
                    }
                }
            }
            // 0x1a is bits 1, 3 and 4: a status change, a new view model or invalidateAll.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read viewModel.loadingStateLiveData
                    viewModelLoadingStateLiveData = null;
                    if (viewModel != null) {
                        viewModelLoadingStateLiveData = viewModel.getLoadingStateLiveData();
                    }
                // Slot 1 observes the loading status LiveData in the same way.
                updateLiveDataRegistration(1, viewModelLoadingStateLiveData);


                if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.loadingStateLiveData.getValue()
                    if (viewModelLoadingStateLiveData != null) {
                        viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValue = viewModelLoadingStateLiveData.getValue();
                    }
                    // read viewModel.loadingStateLiveData.getValue().ERROR
                    com.selnevo.snookercounter.network.util.Status viewModelLoadingStateLiveDataValueERROR = com.selnevo.snookercounter.network.util.Status.ERROR;
                    // read viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().ERROR
                    boolean viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectERROR = false;
                    // A null status leaves this flag false; the SUCCESS and LOADING checks below
                    // behave the same, so a missing status makes all three status views GONE.
                    if (viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValue != null) {
                        viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectERROR = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValue
                            .equals(viewModelLoadingStateLiveDataValueERROR));
                    }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectERROR) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    // read viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().ERROR ? View.VISIBLE : View.GONE
                    viewModelLoadingStateLiveDataValueAndroidViewViewERRORAndroidViewViewVISIBLEViewGONE = ((viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectERROR) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.loadingStateLiveData.getValue().SUCCESS
                    com.selnevo.snookercounter.network.util.Status viewModelLoadingStateLiveDataValueSUCCESS = com.selnevo.snookercounter.network.util.Status.SUCCESS;
                    // read viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().SUCCESS
                    boolean viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectSUCCESS = false;
                    // Same comparison against Status.SUCCESS; the result decides the visibility of
                    // the date icon.
                    if (viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValue != null) {
                        viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectSUCCESS = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValue
                            .equals(viewModelLoadingStateLiveDataValueSUCCESS));
                    }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectSUCCESS) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // read viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().SUCCESS ? View.VISIBLE : View.GONE
                    viewModelLoadingStateLiveDataValueAndroidViewViewSUCCESSAndroidViewViewVISIBLEViewGONE = ((viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectSUCCESS) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.loadingStateLiveData.getValue().LOADING
                    com.selnevo.snookercounter.network.util.Status viewModelLoadingStateLiveDataValueLOADING = com.selnevo.snookercounter.network.util.Status.LOADING;
                    // read viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().LOADING
                    boolean viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectLOADING = false;
                    // Same comparison against Status.LOADING; the result decides the visibility of
                    // the progress bar.
                    if (viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValue != null) {
                        viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectLOADING = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValue
                            .equals(viewModelLoadingStateLiveDataValueLOADING));
                    }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectLOADING) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    // read viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().LOADING ? View.VISIBLE : View.GONE
                    viewModelLoadingStateLiveDataValueAndroidViewViewLOADINGAndroidViewViewVISIBLEViewGONE = ((viewModelLoadingStateLiveDataValueViewJavaLangObjectNullViewModelLoadingStateLiveDataGetValueViewJavaLangObjectViewModelLoadingStateLiveDataGetValueViewJavaLangObjectLOADING) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // 0x1c is bits 2, 3 and 4; slot 2 observes the show-more visibility LiveData.
            if ((dirtyFlags & 0x1cL) != 0) {

                    // read viewModel.showMoreButtonVisibility
                    viewModelShowMoreButtonVisibility = null;
                    if (viewModel != null) {
                        viewModelShowMoreButtonVisibility = viewModel.getShowMoreButtonVisibility();
                    }
                updateLiveDataRegistration(2, viewModelShowMoreButtonVisibility);


                // safeUnbox turns a null Integer into 0 instead of throwing. 0 is View.VISIBLE, so
                // a missing value shows the button.
                if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel.showMoreButtonVisibility.getValue()
                    java.lang.Integer viewModelShowMoreButtonVisibilityValue = null;
                    if (viewModelShowMoreButtonVisibility != null) {
                        viewModelShowMoreButtonVisibilityValue = viewModelShowMoreButtonVisibility.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showMoreButtonVisibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelShowMoreButtonVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowMoreButtonVisibilityValue);
                }
            }
        }
        // Runs only for the news group. The display date goes to the private TextView, and the
        // image string goes to setNewsFirstImage.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelNewsLiveDataValueDisplayDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsPreviewContent, viewModelNewsLiveDataValueContent);
            org.sylavex.snookercounterpro.ui.news.adapters.AppNewsAdapterKt.setNewsFirstImage(this.newsPreviewImage, viewModelNewsLiveDataValueImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.newsPreviewTitle, viewModelNewsLiveDataValueTitle);
        }
        // Example: a status equal only to LOADING makes the progress bar VISIBLE and leaves the
        // error layout and the date icon GONE. ERROR shows only the error layout.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.appNewsProgressBar.setVisibility(viewModelLoadingStateLiveDataValueAndroidViewViewLOADINGAndroidViewViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(viewModelLoadingStateLiveDataValueAndroidViewViewERRORAndroidViewViewVISIBLEViewGONE);
            this.newsPreviewIconDate.setVisibility(viewModelLoadingStateLiveDataValueAndroidViewViewSUCCESSAndroidViewViewVISIBLEViewGONE);
        }
        // The integer goes straight to setVisibility, so the LiveData is expected to hold
        // View.VISIBLE, INVISIBLE or GONE.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.appNewsShowMoreButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShowMoreButtonVisibilityGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.newsLiveData
        flag 1 (0x2L): viewModel.loadingStateLiveData
        flag 2 (0x4L): viewModel.showMoreButtonVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().LOADING ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().LOADING ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().ERROR ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().ERROR ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().SUCCESS ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.loadingStateLiveData.getValue() == viewModel.loadingStateLiveData.getValue().SUCCESS ? View.VISIBLE : View.GONE
    flag mapping end*/
}
