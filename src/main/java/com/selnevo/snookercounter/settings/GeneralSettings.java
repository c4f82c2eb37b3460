/*
 * Keeps three On/Off switches and the camera lens as enum names in one private SharedPreferences
 * file. Each getter reads its key and falls back to a fixed default. Each setter writes the name
 * back with apply().
 */
package com.selnevo.snookercounter.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's switches and the camera lens, kept in SharedPreferences. Written with plain getters
 * and setters, so Java calls them as methods and Kotlin both as methods and as properties.
 */
public class GeneralSettings {

    /**
     * Changing this file name or any key below makes the getters miss the saved values and return
     * their defaults.
     */
    private static final String PREFERENCES_NAME = "general_settings";
    private static final String KEY_PUSH_NOTIFICATION = "push_notification_state";
    private static final String KEY_KEEP_SCREEN_ON = "keep_screen_on_state";
    private static final String KEY_VOICE_ASSISTANT = "voice_assistant_state";
    private static final String KEY_CAMERA_TYPE = "camera_type";

    private final SharedPreferences preferences;

    public GeneralSettings(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public SettingsSwitchState getPushNotificationOnState() {
        return getSwitchState(KEY_PUSH_NOTIFICATION, SettingsSwitchState.On);
    }

    public void setPushNotificationOnState(SettingsSwitchState state) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getter called right after sees the new state.
        preferences.edit().putString(KEY_PUSH_NOTIFICATION, state.name()).apply();
    }

    public SettingsSwitchState getKeepScreenOnState() {
        return getSwitchState(KEY_KEEP_SCREEN_ON, SettingsSwitchState.Off);
    }

    public void setKeepScreenOnState(SettingsSwitchState state) {
        preferences.edit().putString(KEY_KEEP_SCREEN_ON, state.name()).apply();
    }

    public SettingsSwitchState getVoiceAssistantOnState() {
        return getSwitchState(KEY_VOICE_ASSISTANT, SettingsSwitchState.Off);
    }

    public void setVoiceAssistantOnState(SettingsSwitchState state) {
        preferences.edit().putString(KEY_VOICE_ASSISTANT, state.name()).apply();
    }

    public CameraType getCameraType() {
        return CameraType.valueOf(preferences.getString(KEY_CAMERA_TYPE, CameraType.Back.name()));
    }

    public void setCameraType(CameraType cameraType) {
        preferences.edit().putString(KEY_CAMERA_TYPE, cameraType.name()).apply();
    }

    /**
     * Values are stored as enum constant names, so renaming On or Off makes valueOf throw
     * IllegalArgumentException for a name saved earlier. A missing key yields the default's name
     * instead.
     */
    private SettingsSwitchState getSwitchState(String key, SettingsSwitchState defaultState) {
        return SettingsSwitchState.valueOf(preferences.getString(key, defaultState.name()));
    }
}
