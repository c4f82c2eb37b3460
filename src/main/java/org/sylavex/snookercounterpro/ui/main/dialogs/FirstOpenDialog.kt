/*
 * Shows a first-launch dialog that can be closed and that links to the privacy policy and the
 * terms and conditions. All wiring happens in onViewCreated, once the layout from onCreateView
 * exists. Each link fires a view intent for a fixed web page and leaves the dialog open.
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

import org.sylavex.snookercounterpro.R

class FirstOpenDialog() : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_first_open_dialog, container, false)
    }

    /**
     * requireView() returns the same view passed in here, since onViewCreated runs after
     * onCreateView has returned it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.first_open_dialog_close)
            .setOnClickListener { dismiss() }

        requireView().findViewById<TextView>(R.id.first_open_dialog_privacy_policy)
            .setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://app-site.example/PrivacyPolicy.html")
                    )
                )
            }

        // Mirrors the privacy-policy link and differs only in the page it opens.
        requireView().findViewById<TextView>(R.id.first_open_dialog_terms_and_conditions)
            .setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://app-site.example/TermsConditions.html")
                    )
                )
            }
    }
}
