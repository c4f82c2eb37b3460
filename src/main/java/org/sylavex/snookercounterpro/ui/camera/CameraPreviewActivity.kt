/*
 * Hosts the camera screens in one navigation container and routes between them by acting as the
 * listener for the take-photo, photo-list and overlay fragments. Each fragment reports its events
 * here. A photo taken or a file picked from the list is passed on as the filePath argument of the
 * overlay screen, and the overlay can go back to the list or to the camera. Each fragment's load
 * callback sets the action bar title for that screen, and both the take-photo and overlay screens
 * open the same help dialog. The activity keeps no state of its own and looks up the nav
 * controller from camera_container on every call.
 */
package org.sylavex.snookercounterpro.ui.camera

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.findNavController
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.ext.navigateUpOrFinish
import org.sylavex.snookercounterpro.ui.camera.fragments.OverlayCameraViewFragment
import org.sylavex.snookercounterpro.ui.camera.fragments.OverlayCameraViewFragmentDirections
import org.sylavex.snookercounterpro.ui.camera.fragments.PhotoListFragment
import org.sylavex.snookercounterpro.ui.camera.fragments.PhotoListFragmentDirections
import org.sylavex.snookercounterpro.ui.camera.fragments.TakePhotoFragment
import org.sylavex.snookercounterpro.ui.camera.fragments.TakePhotoFragmentDirections
import org.sylavex.snookercounterpro.ui.camera.help.CameraPreviewHelpDialog

class CameraPreviewActivity : AppCompatActivity(),
    TakePhotoFragment.TakePhotoFragmentListener,
    PhotoListFragment.PhotoListListener,
    OverlayCameraViewFragment.OverlayCameraViewListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_preview)
        // Showing the up arrow makes the system call onSupportNavigateUp when it is tapped.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Up navigation is delegated to navigateUpOrFinish with this activity as its argument, and its
     * result is returned.
     */
    override fun onSupportNavigateUp(): Boolean =
        findViewById<FragmentContainerView>(R.id.camera_container).findNavController().navigateUpOrFinish(this)

    override fun onTakePhotoFragmentLoaded() {
        // The title follows whichever fragment last reported that it had loaded, not the
        // navigation call that led to it.
        supportActionBar?.title = getString(R.string.take_photo)
    }

    override fun onGalleryClick() {
        // Each Directions action belongs to the destination it starts from, so this call is valid
        // only while the take-photo fragment is current; the Navigation library rejects an action
        // that is unknown to the current destination.
        TakePhotoFragmentDirections.actionTakePhotoFragmentToPhotoListFragment().run {
            findViewById<FragmentContainerView>(R.id.camera_container).findNavController().navigate(this)
        }
    }

    override fun onPhotoTaken(filePath: String) {
        TakePhotoFragmentDirections.actionTakePhotoFragmentToOverlayCameraViewFragment().run {
            // The overlay screen gets the path of the photo to compare through this generated
            // argument.
            this.filePath = filePath
            findViewById<FragmentContainerView>(R.id.camera_container).findNavController().navigate(this)
        }
    }

    override fun onHelpFromTakePhotoCLick() {
        showHelpDialog()
    }

    override fun onPhotoListLoaded() {
        supportActionBar?.title = getString(R.string.select_photo)
    }

    override fun onFileFromPhotoListSelected(filePath: String) {
        // This leads to the same overlay destination as onPhotoTaken, but it uses the photo list's
        // own action because the navigation starts from the list.
        PhotoListFragmentDirections.actionPhotoListFragmentToOverlayCameraViewFragment().run {
            this.filePath = filePath
            findViewById<FragmentContainerView>(R.id.camera_container).findNavController().navigate(this)
        }
    }

    override fun onOverlayCameraViewLoaded() {
        supportActionBar?.title = getString(R.string.compare_images)
    }

    override fun onGalleryFromOverlayClick() {
        OverlayCameraViewFragmentDirections.actionOverlayCameraViewFragmentToPhotoListFragment().run {
            findViewById<FragmentContainerView>(R.id.camera_container).findNavController().navigate(this)
        }
    }

    override fun onHelpFromOverlayClick() {
        showHelpDialog()
    }

    override fun onTakePhotoFromOverlayClick() {
        OverlayCameraViewFragmentDirections.actionOverlayCameraViewFragmentToTakePhotoFragment().run {
            findViewById<FragmentContainerView>(R.id.camera_container).findNavController().navigate(this)
        }
    }

    private fun showHelpDialog() {
        // The tag names the dialog in the fragment manager.
        CameraPreviewHelpDialog().show(supportFragmentManager, "CameraPreviewHelpDialog")
    }
}
