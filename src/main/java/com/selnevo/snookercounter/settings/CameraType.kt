/*
 * The camera lens in use; GeneralSettings stores it by name and defaults to Back.
 */
package com.selnevo.snookercounter.settings

enum class CameraType {
    Back,
    Front
}
