/*
 * Hosts one news item in a single preview fragment, started either with a full DisplayNews object
 * or with only a news id. The object start opens normally. The id start adds NEW_TASK and
 * REORDER_TO_FRONT, so it can be launched from a non-activity Context and reuses a running
 * instance, which then receives onNewIntent. Whether the current intent carries the id extra also
 * decides where up and back lead: with an id, MainActivity is started before this screen finishes.
 */
package org.sylavex.snookercounterpro.ui.news

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.selnevo.snookercounter.network.model.DisplayNews

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.ext.addFragmentNoBackStack
import org.sylavex.snookercounterpro.ui.main.MainActivity

class AppNewsActivity : AppCompatActivity() {

    companion object {
        private const val APP_NEWS_ID_KEY = "app_news_id"
        private const val APP_NEWS_OBJECT_KEY = "app_news_object"

        /**
         * The news travels as a Serializable extra, and no flags are set, so the screen joins the
         * caller's task.
         */
        fun start(displayNews: DisplayNews, context: Context) {
            val appNewsActivityIntent = Intent(context, AppNewsActivity::class.java)
            appNewsActivityIntent.putExtra(APP_NEWS_OBJECT_KEY, displayNews)
            context.startActivity(appNewsActivityIntent)
        }

        fun start(newsId: String, context: Context) {
            val appNewsActivityIntent = Intent(context, AppNewsActivity::class.java)
            appNewsActivityIntent.putExtra(APP_NEWS_ID_KEY, newsId)
            appNewsActivityIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(appNewsActivityIntent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_news)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The fragment is added only on first creation; after a configuration change the fragment
        // manager restores the one already shown, and adding again would stack a second one.
        if (savedInstanceState == null) {
            val displayNews = intent.getSerializableExtra(APP_NEWS_OBJECT_KEY)
            if (displayNews != null) {
                addFragmentNoBackStack(AppNewsPreviewFragment.newInstance(displayNews as DisplayNews), R.id.news_frame)
            }
            // Each extra is checked on its own, and each one present adds a preview into
            // news_frame.
            val newsId = intent.getStringExtra(APP_NEWS_ID_KEY)
            if (newsId != null) {
                addFragmentNoBackStack(AppNewsPreviewFragment.newInstance(newsId), R.id.news_frame)
            }
        }
    }

    /**
     * A start by id that brings this screen forward shows that news in place of the one shown.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes the later hasExtra checks in up and back see the
        // newest start, not the one the activity was created with.
        setIntent(intent)
        intent.getStringExtra(APP_NEWS_ID_KEY)?.let {
            addFragmentNoBackStack(AppNewsPreviewFragment.newInstance(it), R.id.news_frame)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up follows the same rule as back: an id start opens MainActivity first, then this screen
        // finishes.
        if (item.itemId == android.R.id.home) {
            if (intent.hasExtra(APP_NEWS_ID_KEY)) {
                startActivity(Intent(this, MainActivity::class.java))
            }
            finish()
        }
        // The event still reaches the superclass, so its return value is used even after finish.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Super is not called; the screen finishes directly, after the same MainActivity start as up.
     */
    override fun onBackPressed() {
        if (intent.hasExtra(APP_NEWS_ID_KEY)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
