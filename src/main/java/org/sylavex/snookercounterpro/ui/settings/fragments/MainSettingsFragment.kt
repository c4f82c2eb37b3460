/*
 * Shows the settings screen and binds `MainSettingsViewModel` into the layout. Three switches pass
 * their new checked state to the view model when tapped. Three rows open an email app or a web
 * page, and a text shows the build's version. Once the view exists, the fragment notifies the host
 * activity through `MainSettingsListener`, which the host must implement.
 */
package org.sylavex.snookercounterpro.ui.settings.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import org.sylavex.snookercounterpro.BuildConfig
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.databinding.FragmentMainSettingsBinding
import org.sylavex.snookercounterpro.ui.settings.fragments.viewModel.MainSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainSettingsFragment : Fragment() {

    interface MainSettingsListener {
        fun onMainSettingsLoaded()
    }

    private val viewModel by viewModel<MainSettingsViewModel>()

    /**
     * Assigned only in `onAttach`, and only when the host context implements the interface.
     * Otherwise the call in `onViewCreated` throws because this is still uninitialized.
     */
    private lateinit var listener: MainSettingsListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is MainSettingsListener) {
            listener = context
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentMainSettingsBinding>(inflater, R.layout.fragment_main_settings, container, false)
        binding.viewModel = viewModel

        // Click listeners react only to user taps, not to the checked state the layout binding
        // sets. `isChecked` already holds the toggled value when the click runs.
        binding.settingsSwitchKeepScreenOn.setOnClickListener {
            viewModel.setKeepScreenOnEnabled(binding.settingsSwitchKeepScreenOn.isChecked)
        }

        binding.settingsSwitchVoiceAssistant.setOnClickListener {
            viewModel.setVoiceAssistantEnabled(binding.settingsSwitchVoiceAssistant.isChecked)
        }

        binding.settingsSwitchPushNotification.setOnClickListener {
            viewModel.setPushNotificationsEnabled(binding.settingsSwitchPushNotification.isChecked)
        }

        binding.settingsSectionContact.setOnClickListener {
            contactClick()
        }

        binding.settingsSectionPrivacyPolicy.setOnClickListener {
            privacyPolicyClick()
        }

        binding.settingsSectionTerms.setOnClickListener {
            termsClick()
        }

        // The version is the build's VERSION_NAME, not read from the installed package.
        binding.settingsVersionText.text = getString(R.string.credits_text, BuildConfig.VERSION_NAME)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after `onCreateView` has returned the bound view, so the host can rely on the
        // layout existing.
        listener.onMainSettingsLoaded()
    }

    private fun contactClick() {
        // `ACTION_SENDTO` with a `mailto` URI limits the chooser to email apps.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:contact@app-developer.example")

        // When no app can handle the intent, the tap does nothing, with no message, unlike the two
        // link rows below.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun privacyPolicyClick() {
        // This row skips the resolve check and instead catches `ActivityNotFoundException` when no
        // browser is present, then shows a long toast.
        try {
            val privacyPolicyUrl = "http://app-developer.example/PrivacyPolicy.html"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl)))
        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
            Toast.makeText(requireContext(), R.string.error_while_opening_external_link, Toast.LENGTH_LONG).show()
        }
    }

    private fun termsClick() {
        // Follows the same catch-and-toast handling as the privacy policy row.
        try {
            val termsUrl = "http://app-developer.example/TermsConditions.html"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl)))
        } catch (exception: ActivityNotFoundException) {
            exception.printStackTrace()
            Toast.makeText(requireContext(), R.string.error_while_opening_external_link, Toast.LENGTH_LONG).show()
        }
    }
}
