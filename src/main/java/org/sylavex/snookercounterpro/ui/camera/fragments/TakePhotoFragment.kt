/*
 * Shows a live camera preview with a back/front selector and captures a still image from it. The
 * camera choice stored in the base-class viewModel sets the selector, and the preview view is then
 * handed to bindPreview. A segment change either reverts an unsupported front choice or stores the
 * choice and rebinds. The photo button takes the preview's current bitmap, has viewModel save it,
 * and passes the returned path to the host. Gallery, help and loaded events reach the host through
 * TakePhotoFragmentListener.
 */
package org.sylavex.snookercounterpro.ui.camera.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.camera.core.CameraSelector
import com.selnevo.snookercounter.widgets.DoubleSegmentedControlView
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.databinding.FragmentTakePhotoBinding

class TakePhotoFragment : BaseCameraFragment(),
    DoubleSegmentedControlView.DoubleSegmentControlListener {

    interface TakePhotoFragmentListener {
        fun onTakePhotoFragmentLoaded()
        fun onGalleryClick()
        fun onPhotoTaken(filePath: String)
        fun onHelpFromTakePhotoCLick()
    }

    /**
     * Set only when the host context implements TakePhotoFragmentListener; otherwise every
     * callback is a silent no-op.
     */
    private var listener: TakePhotoFragmentListener? = null
    /**
     * Assigned in onCreateView, and takePhoto and onSegmentChanged read it, so they need the view
     * to exist.
     */
    private lateinit var binding: FragmentTakePhotoBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TakePhotoFragmentListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentTakePhotoBinding.inflate(inflater, container, false)

        // The selector is forced before setListener is called, so setting the initial segment does
        // not reach onSegmentChanged.
        if (viewModel.getCameraSelector() == CameraSelector.LENS_FACING_BACK) {
            binding.takePhotoCameraSelector.forceSetFirstOption()
        } else {
            binding.takePhotoCameraSelector.forceSetSecondOption()
        }

        binding.apply {

            takePhotoCameraSelector.setText(getString(R.string.back_camera), getString(R.string.front))
            takePhotoCameraSelector.setListener(this@TakePhotoFragment)

            takePhotoButton.setOnClickListener {
                takePhoto()
            }

            takePhotoGalleryButton.setOnClickListener {
                listener?.onGalleryClick()
            }

            takePhotoHelpButton.setOnClickListener {
                listener?.onHelpFromTakePhotoCLick()
            }

            // The preview is bound last, once the selector reflects the stored camera.
            bindPreview(takePhotoCameraPreview)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onTakePhotoFragmentLoaded()
    }

    private fun takePhoto() {
        // When the preview yields no bitmap, the tap is ignored and no callback fires.
        binding.takePhotoCameraPreview.bitmap?.let {
            // The path returned by saveBitmapToFile goes unchanged to the host.
            val filePath = viewModel.saveBitmapToFile(it)
            listener?.onPhotoTaken(filePath)
        }
    }

    override fun onSegmentChanged(segmentStateSelected: DoubleSegmentedControlView.DoubleSegmentStateSelected) {
        // A front choice without a supported front camera snaps back to the first segment with a
        // toast, so the stored selector and the preview stay as they were.
        if (segmentStateSelected == DoubleSegmentedControlView.DoubleSegmentStateSelected.Second && !isFrontCameraSupported()) {
            binding.takePhotoCameraSelector.forceSetFirstOption()
            Toast.makeText(
                requireContext(),
                R.string.front_camera_is_not_supported_on_your_device,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Stores the choice first, then rebinds the preview with the new value already in
            // viewModel.
            viewModel.setCameraSelector(segmentStateSelected)
            bindPreview(binding.takePhotoCameraPreview)
        }
    }
}
