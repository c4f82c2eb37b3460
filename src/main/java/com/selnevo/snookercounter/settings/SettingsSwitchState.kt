/*
 * The On/Off value of one settings switch, stored by its name.
 */
package com.selnevo.snookercounter.settings

enum class SettingsSwitchState {
    On,
    Off
}
