/*
 * Hosts the match-setup fragment and opens the match screen with the chosen configuration when
 * that fragment asks to start. It then finishes itself, so going back from the match does not
 * return to setup. The toolbar's up arrow also finishes the activity.
 */
package org.sylavex.snookercounterpro.ui.initMatch

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.ext.addFragmentNoBackStack
import org.sylavex.snookercounterpro.model_counter.AppKeys
import org.sylavex.snookercounterpro.model_counter.MatchConfig
import org.sylavex.snookercounterpro.ui.MatchActivity
import org.sylavex.snookercounterpro.ui.base.RewardedVideoAdActivity
import org.sylavex.snookercounterpro.ui.initMatch.fragments.InitMatchFragment

class InitMatchActivity : RewardedVideoAdActivity(), InitMatchFragment.InitMatchListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_init_match)
        supportActionBar?.title = getString(R.string.new_match)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing one and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            addFragmentNoBackStack(InitMatchFragment.newInstance(), R.id.init_match_frame)
        }

    }

    override fun onStartMatchClick(matchConfig: MatchConfig) {
        val intent = Intent(this, MatchActivity::class.java)
        // MatchConfig must be Parcelable or Serializable for this putExtra overload to accept it,
        // and MatchActivity reads it under the same key.
        intent.putExtra(AppKeys.MATCH_CONFIG_KEY, matchConfig)
        startActivity(intent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
