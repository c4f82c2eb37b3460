/*
 * Concrete binding that copies three boolean settings from MainSettingsViewModel onto three
 * switches. setViewModel and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings then calls voiceAssistantEnabled, keepScreenOnEnabled and
 * pushNotificationsEnabled once each and sets each switch's checked state. No observable fields
 * are registered, so later changes inside the model reach the switches only when setViewModel or
 * invalidateAll runs again. Toggles made by the user are not written back by this class.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.sylavex.snookercounterpro.BR;
import org.sylavex.snookercounterpro.R;

public class FragmentMainSettingsBindingImpl extends FragmentMainSettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 16 are found by resource id. Slot 0 is the root and slots 1 to 3 are the
        // switches; the constructor resets the tags of these four.
        sViewsWithIds.put(R.id.settings_card_one, 4);
        sViewsWithIds.put(R.id.settings_switch_keep_screen_on_info, 5);
        sViewsWithIds.put(R.id.settings_divider1, 6);
        sViewsWithIds.put(R.id.settings_switch_voice_assistant_info, 7);
        sViewsWithIds.put(R.id.settings_divider_voice, 8);
        sViewsWithIds.put(R.id.settings_switch_push_notification_info, 9);
        sViewsWithIds.put(R.id.settings_card_two, 10);
        sViewsWithIds.put(R.id.settings_section_contact, 11);
        sViewsWithIds.put(R.id.settings_divider2, 12);
        sViewsWithIds.put(R.id.settings_section_privacy_policy, 13);
        sViewsWithIds.put(R.id.settings_divider3, 14);
        sViewsWithIds.put(R.id.settings_section_terms, 15);
        sViewsWithIds.put(R.id.settings_version_text, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMainSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seventeen slots, 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMainSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The keep-screen-on switch is in slot 1, voice assistant in slot 2
        // and push notification in slot 3. The arguments follow the superclass parameter order,
        // not the slot order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsSwitchKeepScreenOn.setTag(null);
        this.settingsSwitchPushNotification.setTag(null);
        this.settingsSwitchVoiceAssistant.setTag(null);
        setRootTag(root);
        // Ensures the first pass sets all three switches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 1, which lies in mask 0x3, so the next pass re-reads all three
                // settings.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id is rejected with false.
        if (BR.viewModel == variableId) {
            // A value of another type fails this cast with a ClassCastException.
            setViewModel((org.sylavex.snookercounterpro.ui.settings.fragments.viewModel.MainSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.sylavex.snookercounterpro.ui.settings.fragments.viewModel.MainSettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is also in mask 0x3, so setting a view model, even the same one again,
            // re-reads all three values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change made while the switches update
        // still leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVoiceAssistantEnabled = false;
        boolean viewModelKeepScreenOnEnabled = false;
        boolean viewModelPushNotificationsEnabled = false;
        org.sylavex.snookercounterpro.ui.settings.fragments.viewModel.MainSettingsViewModel viewModel = mViewModel;

        // 0x3 is bit 0 (a new view model) together with bit 1 (invalidateAll).
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves all three booleans false, so every switch ends up
                // unchecked.
                if (viewModel != null) {
                    // read viewModel.voiceAssistantEnabled()
                    viewModelVoiceAssistantEnabled = viewModel.voiceAssistantEnabled();
                    // read viewModel.keepScreenOnEnabled()
                    viewModelKeepScreenOnEnabled = viewModel.keepScreenOnEnabled();
                    // read viewModel.pushNotificationsEnabled()
                    viewModelPushNotificationsEnabled = viewModel.pushNotificationsEnabled();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: if keepScreenOnEnabled() returns true and the other two return false, only
            // the keep-screen-on switch is checked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingsSwitchKeepScreenOn, viewModelKeepScreenOnEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingsSwitchPushNotification, viewModelPushNotificationsEnabled);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingsSwitchVoiceAssistant, viewModelVoiceAssistantEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
