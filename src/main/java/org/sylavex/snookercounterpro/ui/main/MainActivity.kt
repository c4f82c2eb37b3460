/*
 * Runs the home screen: a tab pager tied to the tab layout, an options menu for news, settings and
 * credits, and a new-match button. onCreate wires these views, starts loading one full-screen ad
 * and shows the first-open dialog once, remembered in private preferences. startNewMatch shows the
 * loaded ad when the ads handler allows it and opens match setup when it is dismissed; otherwise
 * it opens setup at once. A shown ad is dropped and another is requested. Each resume may start
 * the in-app review flow, and back hides the news frame before leaving the screen.
 */
package org.sylavex.snookercounterpro.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.play.core.review.ReviewManagerFactory

import kotlinx.android.synthetic.main.activity_main.*

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.ext.addFragmentNoBackStack
import org.sylavex.snookercounterpro.ui.initMatch.InitMatchActivity
import org.sylavex.snookercounterpro.ui.main.dialogs.CreditsDialogFragment
import org.sylavex.snookercounterpro.ui.main.dialogs.FirstOpenDialog
import org.sylavex.snookercounterpro.ui.news.AppNewsFragment
import org.sylavex.snookercounterpro.ui.settings.AppSettingsActivity
import org.sylavex.snookercounterpro.utils.AdmobAdsHandler
import org.sylavex.snookercounterpro.utils.InAppReviewHandler
import org.koin.android.ext.android.inject

/**
 * Home screen: the match history, breaks and players tabs, the news list, a new match (after a
 * full-screen ad when one has loaded), app settings and credits.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Both handlers are resolved from Koin lazily, on first use.
     */
    private val admobAdsHandler: AdmobAdsHandler by inject()
    private val inAppReviewHandler: InAppReviewHandler by inject()

    /**
     * At most one ad is held: null until a load succeeds, and null again from the moment it is
     * shown.
     */
    private var initMatchAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        main_view_pager.adapter = MainPagerAdapter(supportFragmentManager, this)
        main_tab_layout.setupWithViewPager(main_view_pager)
        main_new_match_button.setOnClickListener { startNewMatch() }

        loadInitMatchAd()

        val preferences = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        if (!preferences.getBoolean(FIRST_OPEN_DIALOG_SHOWN_KEY, false)) {
            FirstOpenDialog().show(supportFragmentManager, "FirstOpenDialog")
            // apply writes in the background but updates the in-memory value at once, so a
            // recreated activity already reads true.
            preferences.edit().putBoolean(FIRST_OPEN_DIALOG_SHOWN_KEY, true).apply()
        }
    }

    override fun onResume() {
        super.onResume()
        inAppReviewHandler.homeScreenOpen()
        if (inAppReviewHandler.shouldOpenInAppRatingDialog()) {
            // Asked once per app instance: the flow is disabled as soon as it starts.
            inAppReviewHandler.disableInAppRatingDialog()
            val reviewManager = ReviewManagerFactory.create(this)
            // Only success is handled; if the request fails no dialog appears, and since the flow
            // was already disabled it is not asked again from here.
            reviewManager.requestReviewFlow().addOnSuccessListener { reviewInfo ->
                reviewManager.launchReviewFlow(this, reviewInfo)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_news -> showNews()
            R.id.action_settings -> startActivity(Intent(this, AppSettingsActivity::class.java))
            R.id.action_credits -> CreditsDialogFragment().show(supportFragmentManager, "CreditsDialogFragment")
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The news list covers the tabs until back is pressed.
     */
    private fun showNews() {
        main_news_frame.visibility = View.VISIBLE
        // Added once; later calls only show the frame again, so the list keeps its state while
        // hidden.
        if (supportFragmentManager.findFragmentById(R.id.main_news_frame) == null) {
            addFragmentNoBackStack(AppNewsFragment(), R.id.main_news_frame)
        }
    }

    override fun onBackPressed() {
        // Back only hides the frame; nothing here removes the fragment.
        if (main_news_frame.visibility == View.VISIBLE) {
            main_news_frame.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    private fun loadInitMatchAd() {
        InterstitialAd.load(this, admobAdsHandler.fullscreenInitMatchAdId, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // A failed load is ignored and leaves the field null, so new matches open
                    // without an ad until a later load succeeds.
                    initMatchAd = interstitialAd
                }
            })
    }

    /**
     * Shows the loaded full-screen ad first when the handler allows one; the match setup opens
     * when it is dismissed. Without an ad the match setup opens at once.
     */
    private fun startNewMatch() {
        val ad = initMatchAd
        // Both must hold: if the handler allows ads but nothing has loaded yet, the else branch
        // opens setup at once.
        if (admobAdsHandler.shouldDisplayAd && ad != null) {
            // Set before show so that dismissing the ad is what opens setup.
            ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    admobAdsHandler.adClicked()
                }

                override fun onAdDismissedFullScreenContent() {
                    openInitMatch()
                }
            })
            admobAdsHandler.adDisplayed()
            // Cleared before show so the same ad is never offered twice; the load just after
            // refills it for the next match.
            initMatchAd = null
            ad.show(this)
            loadInitMatchAd()
        } else {
            admobAdsHandler.initMatchWithoutAdDisplay()
            openInitMatch()
        }
    }

    private fun openInitMatch() {
        startActivity(Intent(this, InitMatchActivity::class.java))
    }

    companion object {
        private const val PREFERENCES_NAME = "main_preferences"
        private const val FIRST_OPEN_DIALOG_SHOWN_KEY = "first_open_dialog_shown"
    }
}
