/*
 * Shows the app's credits dialog: it inflates its layout, then, once the view exists, wires a
 * close icon, an info text stamped with the build version and three links. The email link opens a
 * mail app only when one can handle it. The privacy-policy and terms links fire a view intent
 * directly.
 */
package org.sylavex.snookercounterpro.ui.main.dialogs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import org.sylavex.snookercounterpro.BuildConfig
import org.sylavex.snookercounterpro.R

class CreditsDialogFragment() : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_credits_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    /**
     * Called only from onViewCreated, so requireView() returns the inflated layout here.
     */
    private fun initViews() {
        requireView().findViewById<ImageView>(R.id.credits_close)
            .setOnClickListener { dismiss() }
        // The credits string takes the build's version name as its format argument.
        requireView().findViewById<TextView>(R.id.credits_info).text =
            getString(R.string.credits_text, BuildConfig.VERSION_NAME)

        // Only start the mail app if one is available to handle the intent
        requireView().findViewById<TextView>(R.id.credits_email_address).setOnClickListener {
            // ACTION_SENDTO with a mailto URI limits the matching apps to email clients.
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:contact@app-site.example")
            }

            if (emailIntent.resolveActivity(requireActivity().packageManager) != null) {
                startActivity(emailIntent)
            }
        }

        requireView().findViewById<TextView>(R.id.credits_privacy_policy).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("http://app-site.example/PrivacyPolicy.html")
                )
            )
        }

        requireView().findViewById<TextView>(R.id.credits_terms_and_conditions).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("http://app-site.example/TermsConditions.html")
                )
            )
        }
    }
}
