/*
 * Hosts the settings fragment in the content area, with an up arrow that finishes the activity.
 * The bar title is set only when the fragment reports through the listener that it has loaded.
 */
package org.sylavex.snookercounterpro.ui.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.ext.addFragmentNoBackStack
import org.sylavex.snookercounterpro.ui.settings.fragments.MainSettingsFragment

/**
 * App settings opened from the match menu: hosts MainSettingsFragment, which names the screen once
 * it has loaded.
 */
class AppSettingsActivity : AppCompatActivity(), MainSettingsFragment.MainSettingsListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // After recreation the restored fragment is already there, so adding it again would stack
        // a second one.
        if (savedInstanceState == null) {
            addFragmentNoBackStack(MainSettingsFragment(), android.R.id.content)
        }
    }

    override fun onMainSettingsLoaded() {
        supportActionBar?.title = getString(R.string.settings)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
