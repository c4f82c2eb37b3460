package org.sylavex.snookercounterpro.ui.camera.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.sylavex.snookercounterpro.R

/**
 * The actions of camera_navigation that leave OverlayCameraViewFragment, in the shape Safe Args
 * gives them.
 */
class OverlayCameraViewFragmentDirections private constructor() {

    companion object {
        fun actionOverlayCameraViewFragmentToPhotoListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_overlayCameraViewFragment_to_photoListFragment)

        fun actionOverlayCameraViewFragmentToTakePhotoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_overlayCameraViewFragment_to_takePhotoFragment)
    }
}
