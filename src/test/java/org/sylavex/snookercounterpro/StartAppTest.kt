package org.sylavex.snookercounterpro

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command: starts the app as the OS does (Robolectric creates the manifest's
 * Application, then this starts the manifest's launcher activity), prints the texts the screen
 * shows and writes its picture to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startsTheLauncherScreen() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launchIntent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launchIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The screen: the activity's window, and a dialog on top of it if one is showing.
        val windows = listOfNotNull(activity.window, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window)
            .map { it.decorView }
        val texts = windows.flatMap { shownTexts(it) }
        println("Screen: ${activityClass.simpleName}")
        texts.forEach { println("  $it") }

        val screen = windows.first()
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        windows.forEach { window: View ->
            // As the system composes windows: a dialog dims what lies behind it.
            val attributes = window.layoutParams as WindowManager.LayoutParams
            if (attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((attributes.dimAmount * 255).toInt(), 0, 0, 0))
            }
            canvas.save()
            canvas.translate((screen.width - window.width) / 2f, (screen.height - window.height) / 2f)
            window.draw(canvas)
            canvas.restore()
        }
        val png = File("target/start-screen.png").apply { parentFile!!.mkdirs() }
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${png.absolutePath}")

        assertTrue(texts.containsAll(listOf("Match history", "Breaks", "Players", "New match")))
        assertTrue(png.length() > 0)
    }
}
