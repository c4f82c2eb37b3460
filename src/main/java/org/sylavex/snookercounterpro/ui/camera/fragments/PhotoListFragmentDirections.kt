/*
 * Builds the only navigation action out of the photo list, carrying its action id and an optional
 * file path for the overlay camera screen.
 */
package org.sylavex.snookercounterpro.ui.camera.fragments

import android.os.Bundle
import androidx.navigation.NavDirections
import org.sylavex.snookercounterpro.R

/**
 * The action of camera_navigation that leaves PhotoListFragment, in the shape Safe Args gives it.
 */
class PhotoListFragmentDirections private constructor() {

    class ActionPhotoListFragmentToOverlayCameraViewFragment(var filePath: String? = null) : NavDirections {
        override fun getActionId(): Int = R.id.action_photoListFragment_to_overlayCameraViewFragment

        /**
         * The filePath key is written even when null, so it is present with a null value.
         */
        override fun getArguments(): Bundle = Bundle().apply { putString("filePath", filePath) }
    }

    companion object {
        fun actionPhotoListFragmentToOverlayCameraViewFragment() =
            ActionPhotoListFragmentToOverlayCameraViewFragment()
    }
}
