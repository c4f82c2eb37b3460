/*
 * Lets the user create a player by entering a name and optionally choosing a cropped photo, with
 * saving handed to a Koin-injected NewPlayerViewModel. The fragment pushes input into the view
 * model: the name on save and the image URI after cropping. It reacts to two LiveData streams,
 * where errors mark the text field and state changes lock or unlock the controls. Picking a photo
 * runs as a chain of a permission check, an image chooser and then a square crop, and both
 * activity results return through onActivityResult. When the state becomes Finished, the listener
 * is told and the dialog closes.
 */
package org.sylavex.snookercounterpro.ui.main.dialogs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.ui.main.dialogs.viewModel.NewPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NewPlayerDialog : DialogFragment() {
    /**
     * Callback for the host, called only when the view model reports Finished.
     */
    interface NewPlayerDialogListener {
        fun onPlayerAdded()
    }

    private val viewModel: NewPlayerViewModel by viewModel()
    /**
     * Set by the host; a null listener means Finished just closes the dialog.
     */
    var listener: NewPlayerDialogListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_new_player_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.new_player_close)
            .setOnClickListener { dismiss() }

        requireView().findViewById<Button>(R.id.new_player_save).setOnClickListener {
            // The return value is ignored here, so the dialog learns the outcome only through the
            // LiveData observers below.
            viewModel.savePlayer(requireView().findViewById<TextInputEditText>(R.id.new_player_edit_text).text.toString())
        }

        requireView().findViewById<ImageView>(R.id.new_player_image)
            .setOnClickListener { getPhoto() }
        requireView().findViewById<ImageButton>(R.id.new_player_camera)
            .setOnClickListener { getPhoto() }

        // The fragment itself is the lifecycle owner, so these observers stay registered until the
        // fragment is destroyed, not just its view.
        viewModel.errorLiveData.observe(this, this::handleError)
        viewModel.stateLiveData.observe(this, this::handleState)
    }

    private fun getPhoto() {
        // Ask for camera and storage access before opening the image picker
        Dexter.withContext(requireContext()).withPermissions(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).withListener(object : MultiplePermissionsListener {
            override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                // A null report or any denied permission ends the flow silently, and the chooser
                // opens only when both permissions are granted.
                if (report?.areAllPermissionsGranted() == true) {
                    // Passing the fragment routes the chooser's result to this fragment's
                    // onActivityResult.
                    CropImage.startPickImageActivity(requireContext(), this@NewPlayerDialog)
                }
            }

            override fun onPermissionRationaleShouldBeShown(
                permissions: MutableList<PermissionRequest>?,
                token: PermissionToken?
            ) {
                // Goes straight on to the system prompt without showing an explanation.
                token?.continuePermissionRequest()
            }
        }).check()
    }

    private fun handleError(errorResourceId: Int?) {
        // A null id clears the field's error, and a non-null one is resolved to its string.
        requireView().findViewById<TextInputLayout>(R.id.new_player_input_layout).error =
            errorResourceId?.let { getString(it) }
    }

    private fun handleState(state: NewPlayerViewModel.NewPlayerState) {
        when (state) {
            // While saving, close and save are disabled and the spinner takes the camera button's
            // place, so the dialog cannot be closed or saved twice.
            NewPlayerViewModel.NewPlayerState.Started -> {
                requireView().findViewById<ImageView>(R.id.new_player_close).isEnabled = false
                requireView().findViewById<Button>(R.id.new_player_save).isEnabled = false

                requireView().findViewById<ProgressBar>(R.id.new_player_loader).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageButton>(R.id.new_player_camera).visibility =
                    View.INVISIBLE
            }
            NewPlayerViewModel.NewPlayerState.NotStarted -> {
                requireView().findViewById<ImageView>(R.id.new_player_close).isEnabled = true
                requireView().findViewById<Button>(R.id.new_player_save).isEnabled = true

                requireView().findViewById<ProgressBar>(R.id.new_player_loader).visibility =
                    View.INVISIBLE
                requireView().findViewById<ImageButton>(R.id.new_player_camera).visibility =
                    View.VISIBLE
            }
            NewPlayerViewModel.NewPlayerState.Finished -> {
                // The host is notified before dismissing. Nulling the listener afterwards stops a
                // repeated Finished from notifying again.
                listener?.onPlayerAdded()
                dismiss()
                listener = null
            }
            else -> {}
        }
    }

    private fun startCropImageActivity(imageUri: Uri) {
        // Forces a 1:1 crop and scales the result to fit within 400 by 400 pixels, so a 1200x1200
        // crop comes back as 400x400.
        CropImage.activity(imageUri).setAspectRatio(1, 1)
            .setRequestedSize(400, 400, CropImageView.RequestSizeOptions.RESIZE_FIT)
            .start(requireContext(), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // First leg: the chooser returned an image, which goes on to cropping. A cancelled chooser
        // does nothing.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(requireContext(), data)
            startCropImageActivity(imageUri)
        }

        // Second leg: only a successful crop updates the view model and the preview.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                viewModel.setImageUri(result.uri)
                // Glide loads the cropped image from its URI's file path into the avatar view.
                Glide.with(this).load(File(result.uri.path!!)).into(requireView().findViewById<ImageView>(R.id.new_player_image))
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
            }
        }
    }
}
