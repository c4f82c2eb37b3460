package org.sylavex.snookercounterpro.ui.camera.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import org.sylavex.snookercounterpro.databinding.FragmentCameraPreviewHelpDialogBinding

/**
 * Explains the camera screens; both the take-photo and the overlay screen open it.
 */
class CameraPreviewHelpDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentCameraPreviewHelpDialogBinding.inflate(inflater, container, false).root
}
