/*
 * Declares the binding for the main settings screen. It holds sixteen view references: two cards,
 * four dividers, three link sections, three switches with their info texts, and the version text.
 * It also holds a bindable MainSettingsViewModel. Subclasses implement setViewModel. Callers get
 * an instance through the inflate or bind factories, which all use R.layout.fragment_main_settings
 * and fall back to DataBindingUtil's default component.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.ui.settings.fragments.viewModel.MainSettingsViewModel;

public abstract class FragmentMainSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout settingsCardOne;

  @NonNull
  public final ConstraintLayout settingsCardTwo;

  @NonNull
  public final View settingsDivider1;

  @NonNull
  public final View settingsDivider2;

  @NonNull
  public final View settingsDivider3;

  @NonNull
  public final View settingsDividerVoice;

  @NonNull
  public final LinearLayout settingsSectionContact;

  @NonNull
  public final LinearLayout settingsSectionPrivacyPolicy;

  @NonNull
  public final LinearLayout settingsSectionTerms;

  @NonNull
  public final Switch settingsSwitchKeepScreenOn;

  @NonNull
  public final TextView settingsSwitchKeepScreenOnInfo;

  @NonNull
  public final Switch settingsSwitchPushNotification;

  @NonNull
  public final TextView settingsSwitchPushNotificationInfo;

  @NonNull
  public final Switch settingsSwitchVoiceAssistant;

  @NonNull
  public final TextView settingsSwitchVoiceAssistantInfo;

  @NonNull
  public final TextView settingsVersionText;

  @Bindable
  protected MainSettingsViewModel mViewModel;

  /**
   * Assigns the views in parameter order. A subclass must pass them in exactly this order, because
   * swapping two arguments of the same type, such as two Switches, still compiles but wires the
   * wrong view.
   */
  protected FragmentMainSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout settingsCardOne, ConstraintLayout settingsCardTwo, View settingsDivider1,
      View settingsDivider2, View settingsDivider3, View settingsDividerVoice,
      LinearLayout settingsSectionContact, LinearLayout settingsSectionPrivacyPolicy,
      LinearLayout settingsSectionTerms, Switch settingsSwitchKeepScreenOn,
      TextView settingsSwitchKeepScreenOnInfo, Switch settingsSwitchPushNotification,
      TextView settingsSwitchPushNotificationInfo, Switch settingsSwitchVoiceAssistant,
      TextView settingsSwitchVoiceAssistantInfo, TextView settingsVersionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsCardOne = settingsCardOne;
    this.settingsCardTwo = settingsCardTwo;
    this.settingsDivider1 = settingsDivider1;
    this.settingsDivider2 = settingsDivider2;
    this.settingsDivider3 = settingsDivider3;
    this.settingsDividerVoice = settingsDividerVoice;
    this.settingsSectionContact = settingsSectionContact;
    this.settingsSectionPrivacyPolicy = settingsSectionPrivacyPolicy;
    this.settingsSectionTerms = settingsSectionTerms;
    this.settingsSwitchKeepScreenOn = settingsSwitchKeepScreenOn;
    this.settingsSwitchKeepScreenOnInfo = settingsSwitchKeepScreenOnInfo;
    this.settingsSwitchPushNotification = settingsSwitchPushNotification;
    this.settingsSwitchPushNotificationInfo = settingsSwitchPushNotificationInfo;
    this.settingsSwitchVoiceAssistant = settingsSwitchVoiceAssistant;
    this.settingsSwitchVoiceAssistantInfo = settingsSwitchVoiceAssistantInfo;
    // All sixteen references are final, set only here.
    this.settingsVersionText = settingsVersionText;
  }

  /**
   * The implementation below stores the model, marks it dirty and asks for a rebind, so that the
   * switches follow the model.
   */
  public abstract void setViewModel(@Nullable MainSettingsViewModel viewModel);

  /**
   * Returns whatever was last stored, which is null before any view model is set.
   */
  @Nullable
  public MainSettingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_main_settings under root, attaching it when attachToRoot is true, and
    // returns the binding for it.
    return ViewDataBinding.<FragmentMainSettingsBinding>inflateInternal(inflater, R.layout.fragment_main_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view itself.
    return ViewDataBinding.<FragmentMainSettingsBinding>inflateInternal(inflater, R.layout.fragment_main_settings, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it delegates with the default component.
   */
  public static FragmentMainSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result to this binding type.
    return (FragmentMainSettingsBinding)bind(component, view, R.layout.fragment_main_settings);
  }
}
