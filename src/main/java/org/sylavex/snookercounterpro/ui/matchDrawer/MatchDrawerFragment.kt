/*
 * Drives a drawer panel with two cards: the first leads to the camera preview screen, and the
 * second forwards a help request to the host. The premium state published by MatchDrawerViewModel
 * sets the card label and decides whether the camera opens at once or needs a rewarded ad first.
 * After a successful ad, the view model unlocks premium and a flag is raised. The next onResume
 * shows AccessToPremiumDialog, and when its animation ends the camera preview opens. Opening the
 * camera first requests CAMERA and WRITE_EXTERNAL_STORAGE through Dexter.
 */
package org.sylavex.snookercounterpro.ui.matchDrawer

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.databinding.FragmentMatchDrawerBinding
import org.sylavex.snookercounterpro.ui.base.RewardedVideoAdActivity
import org.sylavex.snookercounterpro.ui.camera.CameraPreviewActivity
import org.sylavex.snookercounterpro.ui.premium.AccessToPremiumDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

class MatchDrawerFragment : Fragment() {

    private val viewModel: MatchDrawerViewModel by viewModel()
    private lateinit var binding: FragmentMatchDrawerBinding
    /**
     * Null unless the host context implements MatchDrawerListener; every call goes through a safe
     * call, so a missing host makes the callbacks no-ops.
     */
    private var listener: MatchDrawerListener? = null
    /**
     * Raised only after an ad was shown successfully, and read and cleared by onResume.
     */
    private var unlocked = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MatchDrawerListener) {
            listener = context
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // This local binding is built first and stored in the field just before returning, so the
        // field holds the binding of the current view.
        val binding = FragmentMatchDrawerBinding.inflate(inflater, container, false)

        // While premium is enabled, the label shows when access ends; otherwise it invites the
        // user to watch an ad.
        viewModel.premiumFeaturesStateLiveData.observe(viewLifecycleOwner) {
            if (it.isEnabled) {
                binding.matchDrawerFoulAndMissState.text =
                        getString(R.string.premium_feature_unlocked_until, it.displayTimeForEndPremium)
            } else {
                binding.matchDrawerFoulAndMissState.text = getString(R.string.premium_feature_show_ad_for_unlock)
            }
        }

        binding.matchDrawerCardOne.setOnClickListener {
            // The `!!` depends on the view model having set a value in its init block; the state
            // is read at click time, not cached.
            if (viewModel.premiumFeaturesStateLiveData.value!!.isEnabled) {
                listener?.onOpenCameraPreviewSuccess()
                openCameraPreview()
            } else {
                (requireActivity() as RewardedVideoAdActivity).showAd { onAdShown ->
                    if (onAdShown) {
                        // The unlock dialog is shown on the next onResume
                        viewModel.unlock()
                        listener?.onOpenCameraPreviewSuccess()
                        // The camera is not opened here; onResume does it after the dialog
                        // animation.
                        unlocked = true
                    } else {
                        Toast.makeText(requireContext(), R.string.no_ad_to_display_error, Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }

        binding.matchDrawerCardTwo.setOnClickListener {
            listener?.onHelpClick()
        }

        this.binding = binding
        return this.binding.root
    }

    override fun onResume() {
        super.onResume()
        // Dismissing the dialog when its animation ends and then opening the camera keeps these
        // steps in order.
        if (unlocked) {
            val dialog = AccessToPremiumDialog()
            dialog.show(requireActivity().supportFragmentManager, "AccessToPremiumDialog")
            dialog.setListener(object :
                AccessToPremiumDialog.AccessToPremiumDialogListener {
                override fun onAnimationFinished() {
                    dialog.dismiss()
                    openCameraPreview()
                }
            })
        }
        // Cleared on every resume, so one unlock shows the dialog only once.
        unlocked = false
    }

    /**
     * Re-reads the premium state so the label reflects changes made since creation, and picks up
     * the listener from the current context again.
     */
    fun fetchData() {
        viewModel.fetchData()
        if (context is MatchDrawerListener) {
            listener = context as MatchDrawerListener
        }
    }

    private fun openCameraPreview() {
        Dexter.withContext(requireContext())
            .withPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    // A null report or any denied permission leaves the camera closed, with no
                    // message.
                    if (report?.areAllPermissionsGranted() == true) {
                        startActivity(
                            Intent(
                                requireContext(),
                                CameraPreviewActivity::class.java
                            )
                        )
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    // The request goes on without showing any rationale.
                    token?.continuePermissionRequest()
                }
            })
            .check()
    }

    /**
     * Implemented by the host context, which is picked up in onAttach or fetchData.
     */
    interface MatchDrawerListener {

        fun onHelpClick()

        fun onOpenCameraPreviewSuccess()
    }
}
