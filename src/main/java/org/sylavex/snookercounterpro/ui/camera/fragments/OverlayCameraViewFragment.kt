/*
 * Shows a live camera preview beneath an image loaded from a file path argument, and lets the user
 * set how opaque that image is. The fragment reads the stored camera choice from the base-class
 * viewModel to set the back/front selector. It then hands the preview view to bindPreview, and a
 * selector change writes back to viewModel and rebinds. A SeekBar drives the image's alpha.
 * Gallery, help and photo taps, plus a loaded event, go to the host activity through
 * OverlayCameraViewListener.
 */
package org.sylavex.snookercounterpro.ui.camera.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.camera.core.CameraSelector
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.selnevo.snookercounter.widgets.DoubleSegmentedControlView
import java.io.File
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.databinding.FragmentOverlayCameraViewBinding

class OverlayCameraViewFragment : BaseCameraFragment(), SeekBar.OnSeekBarChangeListener,
    DoubleSegmentedControlView.DoubleSegmentControlListener {

    interface OverlayCameraViewListener {
        fun onGalleryFromOverlayClick()
        fun onOverlayCameraViewLoaded()
        fun onTakePhotoFromOverlayClick()
        fun onHelpFromOverlayClick()
    }

    /**
     * Set only when the host context implements OverlayCameraViewListener; otherwise every button
     * tap and the loaded event are silent no-ops through the safe calls.
     */
    private var listener: OverlayCameraViewListener? = null
    /**
     * Assigned in onCreateView, and onProgressChanged and onSegmentChanged read it, so those must
     * not run before the view exists.
     */
    private lateinit var binding: FragmentOverlayCameraViewBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OverlayCameraViewListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOverlayCameraViewBinding.inflate(inflater, container, false)

        // A back lens in viewModel shows the first segment, and any other value shows the second.
        // This runs before setListener, so this fragment is not notified of the initial choice.
        if (viewModel.getCameraSelector() == CameraSelector.LENS_FACING_BACK) {
            binding.overlayCameraViewSelector.forceSetFirstOption()
        } else {
            binding.overlayCameraViewSelector.forceSetSecondOption()
        }

        binding.apply {
            // The slider starts at its midpoint, but the image alpha changes only once the user
            // moves it.
            overlayCameraViewSeekBar.progress = 50
            overlayCameraViewSeekBar.setOnSeekBarChangeListener(this@OverlayCameraViewFragment)
            overlayCameraViewSelector.setText(
                getString(R.string.back_camera),
                getString(R.string.front)
            )
            overlayCameraViewSelector.setListener(this@OverlayCameraViewFragment)

            overlayCameraViewGalleryButton.setOnClickListener {
                listener?.onGalleryFromOverlayClick()
            }
            overlayCameraViewHelpButton.setOnClickListener {
                listener?.onHelpFromOverlayClick()
            }
            overlayCameraViewPhotoButton.setOnClickListener {
                listener?.onTakePhotoFromOverlayClick()
            }

            // The preview is bound last, after the selector already matches the camera stored in
            // viewModel.
            bindPreview(overlayCameraViewPreview)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host is told the view is ready before the overlay image starts loading.
        listener?.onOverlayCameraViewLoaded()

        // With no arguments, or no "filePath" key, no overlay image is loaded. Both Glide caches
        // are off, so a file rewritten at the same path is read fresh each time.
        arguments?.let {
            it.getString("filePath")?.let { filePath ->
                Glide
                    .with(requireContext())
                    .load(File(filePath))
                    .diskCacheStrategy(DiskCacheStrategy.NONE) // to avoid glide saving this file
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(binding.overlayCameraViewImage)
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Progress is divided by 100, so progress 25 gives alpha 0.25. Programmatic changes,
            // such as the initial 50, are ignored.
            binding.overlayCameraViewImage.alpha = progress / 100f
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onSegmentChanged(segmentStateSelected: DoubleSegmentedControlView.DoubleSegmentStateSelected) {
        // A front choice on a device without a front camera is reverted to the first segment with
        // a toast, leaving the stored choice and the preview unchanged.
        if (segmentStateSelected == DoubleSegmentedControlView.DoubleSegmentStateSelected.Second && !isFrontCameraSupported()) {
            binding.overlayCameraViewSelector.forceSetFirstOption()
            Toast.makeText(
                requireContext(),
                R.string.front_camera_is_not_supported_on_your_device,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Stores the new choice in viewModel before rebinding the preview with it already set.
            viewModel.setCameraSelector(segmentStateSelected)
            bindPreview(binding.overlayCameraViewPreview)
        }
    }

}
