/*
 * Tests the news list fragment and the news preview activity against a stub HTTP server run as a
 * separate java process. The port is picked when the test class is constructed. Before each test,
 * Koin's ApiServiceProvider is replaced with one aimed at that port. Failure cases leave the
 * server stopped and check the error row, then start the server and press try again. Background
 * loads are awaited with waitUntil, and activities the app starts are caught through Robolectric
 * shadows and built by hand.
 */
package org.sylavex.snookercounterpro.news

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.selnevo.snookercounter.network.providers.ApiServiceProvider
import com.selnevo.snookercounter.network.providers.BearerTokenProvider
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.sylavex.SnookerCounterApplication
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.databinding.ItemViewAppNewsBinding
import org.sylavex.snookercounterpro.ui.news.AppNewsActivity
import org.sylavex.snookercounterpro.ui.news.AppNewsFragment
import org.sylavex.snookercounterpro.ui.news.NewsViewModel
import org.sylavex.snookercounterpro.waitUntil
import retrofit2.HttpException
import java.io.File
import java.net.ServerSocket

/**
 * Runs the news screens against stubs/news-server/NewsServer.java (with its news.tsv), started
 * as a process on a free port that the network module is pointed at.
 */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    /**
     * Binding port 0 lets the system pick a free port; the socket is closed at once so the server
     * process can bind the same number.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private val baseUrl = "http://127.0.0.1:$port/"
    private var server: Process? = null

    @Before
    fun pointAtServer() {
        // override = true lets this definition replace the one the app's own modules already
        // declare.
        loadKoinModules(module(override = true) { single { ApiServiceProvider(baseUrl) } })
    }

    @After
    fun tearDown() {
        stopServer()
        // Koin is stopped after every test so it can be started again with the next test's
        // application.
        stopKoin()
    }

    private fun startServer() {
        // The JDK running the tests also runs the server, launching the .java source file
        // directly.
        val java = File(System.getProperty("java.home"), "bin/java").path
        // Errors share the output stream, so the readLine below also ends when the process fails
        // and prints; it gives null if the process exits without output.
        server = ProcessBuilder(java, "stubs/news-server/NewsServer.java", port.toString()).redirectErrorStream(true).start()
        // The server prints its address once it listens.
        assertNotNull(server!!.inputStream.bufferedReader().readLine())
    }

    private fun stopServer() {
        server?.destroy()
        // waitFor blocks until the process has exited, so its port is released before the next
        // test starts.
        server?.waitFor()
    }

    private fun openList(): Pair<AppCompatActivity, AppNewsFragment> {
        // A bare AppCompatActivity hosts the fragment, and commitNow makes the fragment's view
        // exist before returning.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AppNewsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun openNews(intent: Intent): AppNewsActivity =
        Robolectric.buildActivity(AppNewsActivity::class.java, intent).setup().get()

    private fun openNewsById(id: String): AppNewsActivity {
        val application = ApplicationProvider.getApplicationContext<Application>()
        AppNewsActivity.start(id, application)
        // Robolectric records the activity that start asked for instead of launching it, so it is
        // read back and built here.
        return openNews(shadowOf(application).nextStartedActivity)
    }

    private fun recycler(activity: AppCompatActivity) = activity.findViewById<RecyclerView>(R.id.app_news_recycler_view)!!

    private fun title(news: AppNewsActivity) = news.findViewById<TextView>(R.id.news_preview_title)!!.text.toString()

    private fun visibility(root: View, id: Int) = root.findViewById<View>(id)!!.visibility

    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The try-again button's parent stands for the whole error row.
     */
    private fun errorRow(root: View) = (root.findViewById<View>(R.id.app_news_try_again_button)!!.parent as View).visibility

    @Test
    fun listShowsNewestFirstAndOpensTheTappedNews() {
        startServer()
        val (activity, _) = openList()
        // A holder at position 1 means the rows have been laid out, not only counted.
        waitUntil { recycler(activity).adapter!!.itemCount == 3 && recycler(activity).findViewHolderForAdapterPosition(1) != null }

        val rows = (0..2).map { recycler(activity).findViewHolderForAdapterPosition(it)!!.itemView }
        val binding = { row: View -> DataBindingUtil.getBinding<ItemViewAppNewsBinding>(row)!! }
        assertEquals(listOf("n2", "n3", "n1"), rows.map { binding(it).news!!.id })
        // Only the first row shows the first-item container; later rows use the regular one.
        assertEquals(View.VISIBLE, binding(rows[0]).newsItemContainerFirst.visibility)
        assertEquals(View.GONE, binding(rows[1]).newsItemContainerFirst.visibility)
        assertEquals(View.VISIBLE, binding(rows[1]).newsItemContainer.visibility)

        rows[0].performClick()
        val news = openNews(shadowOf(activity).nextStartedActivity)
        // Runs the preview's posted work so its views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val root = news.window.decorView
        assertEquals("New table cloth", title(news))
        assertEquals("Table two has a new cloth, so expect faster play for a few weeks.",
            news.findViewById<TextView>(R.id.news_preview_content)!!.text.toString())
        assertEquals(View.VISIBLE, visibility(root, R.id.news_preview_icon_date))
        // Show-more stays hidden here; n1 in the next test shows it and opens a link.
        assertEquals(View.GONE, visibility(root, R.id.app_news_show_more_button))

        // A row bound again, to news without an image, no longer shows the earlier picture.
        waitUntil { images(rows[0]).any { it.drawable != null } }
        // copy changes only the image; executePendingBindings applies the new value at once
        // instead of on the next frame.
        binding(rows[0]).news = binding(rows[0]).news!!.copy(image = null)
        binding(rows[0]).executePendingBindings()
        assertTrue(images(rows[0]).all { it.drawable == null })
    }

    @Test
    fun previewByIdShowsErrorWithoutServerThenTriesAgainAndOpensTheLink() {
        val news = openNewsById("n1")
        val root = news.window.decorView
        // No server is running yet, so the first load fails.
        waitUntil { errorRow(root) == View.VISIBLE }

        startServer()
        root.findViewById<View>(R.id.app_news_try_again_button)!!.performClick()
        // Try again reloads the same id, n1, now from the running server.
        waitUntil { title(news) == "League night results" }
        assertEquals(View.GONE, errorRow(root))
        assertEquals(View.VISIBLE, visibility(root, R.id.app_news_show_more_button))
        root.findViewById<View>(R.id.app_news_show_more_button)!!.performClick()
        val link = shadowOf(news).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // Show more starts ACTION_VIEW with the news link as its data.
        assertEquals("https://example.com/league", link.dataString)
    }

    @Test
    fun previewOfAnIdTheServerDoesNotHaveShowsError() {
        startServer()
        val news = openNewsById("n9")
        waitUntil { errorRow(news.window.decorView) == View.VISIBLE }
        assertEquals("", title(news))
    }

    @Test
    fun listShowsErrorWithoutServerThenTriesAgain() {
        val (activity, _) = openList()
        val root = activity.window.decorView
        waitUntil { errorRow(root) == View.VISIBLE }
        // The progress bar is hidden once the error row shows.
        assertEquals(View.GONE, visibility(root, R.id.app_news_progress_bar))

        startServer()
        root.findViewById<View>(R.id.app_news_try_again_button)!!.performClick()
        waitUntil { recycler(activity).adapter!!.itemCount == 3 }
        assertEquals(View.GONE, errorRow(root))
    }

    @Test
    fun failedSwipeRefreshKeepsTheList() {
        startServer()
        val (activity, fragment) = openList()
        waitUntil { recycler(activity).adapter!!.itemCount == 3 }

        stopServer()
        val viewModel = fragment.getViewModel<NewsViewModel>()
        viewModel.loadData(true)
        // Waits until the view model's scope has no child jobs left, meaning the failed load has
        // finished.
        waitUntil { viewModel.coroutineContext[Job]!!.children.none() }
        assertEquals(3, recycler(activity).adapter!!.itemCount)
        assertEquals(View.VISIBLE, recycler(activity).visibility)
        assertEquals(View.GONE, errorRow(activity.window.decorView))
    }

    @Test
    fun openedNotificationShowsItsNewsOrItsLaunchUrl() {
        val app = ApplicationProvider.getApplicationContext<SnookerCounterApplication>()
        // With no URL, the news_id in the notification's data makes the app start the news screen,
        // as the next lines check.
        app.notificationOpened(OSNotificationOpenedResult(OSNotification(null, JSONObject().put("news_id", "n3"))))
        val byId = shadowOf(app).nextStartedActivity
        assertEquals(AppNewsActivity::class.java.name, byId.component!!.className)
        // The server starts only after the intent is caught, so the screen's load runs against it.
        startServer()
        val controller = Robolectric.buildActivity(AppNewsActivity::class.java, byId).setup()
        waitUntil { title(controller.get()) == "Club championship" }
        // A second notification brings the open news screen forward with another id.
        app.notificationOpened(OSNotificationOpenedResult(OSNotification(null, JSONObject().put("news_id", "n1"))))
        // newIntent hands the second intent to the same activity instance, which then shows n1
        // instead of n3.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        waitUntil { title(controller.get()) == "League night results" }

        // When a URL is present, it is opened instead of the news_id.
        app.notificationOpened(OSNotificationOpenedResult(OSNotification("https://example.com/x", JSONObject().put("news_id", "n3"))))
        assertEquals("https://example.com/x", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun serverRefusesAWrongToken() {
        startServer()
        val service = ApiServiceProvider(baseUrl).provideApiService()
        val refused = assertThrows(HttpException::class.java) {
            // The token is built by BearerTokenProvider from a value the server rejects.
            runBlocking { service.getNews(BearerTokenProvider("wrong-token").provideBearerToken()) }
        }
        // The rejection surfaces as an HttpException with status 401.
        assertEquals(401, refused.code())
    }
}
