/*
 * Builds the two navigation actions out of the take-photo screen: one to the photo list with no
 * arguments, and one to the overlay camera screen that carries a file path.
 */
package org.sylavex.snookercounterpro.ui.camera.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import org.sylavex.snookercounterpro.R

/**
 * The actions of camera_navigation that leave TakePhotoFragment, in the shape Safe Args gives them.
 */
class TakePhotoFragmentDirections private constructor() {

    class ActionTakePhotoFragmentToOverlayCameraViewFragment(var filePath: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.action_takePhotoFragment_to_overlayCameraViewFragment

        /**
         * filePath is mutable and read only here, so a value set after creation still reaches the
         * Bundle.
         */
        override fun getArguments(): Bundle = Bundle().apply { putString("filePath", filePath) }
    }

    companion object {
        fun actionTakePhotoFragmentToPhotoListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_takePhotoFragment_to_photoListFragment)

        fun actionTakePhotoFragmentToOverlayCameraViewFragment() =
            ActionTakePhotoFragmentToOverlayCameraViewFragment()
    }
}
