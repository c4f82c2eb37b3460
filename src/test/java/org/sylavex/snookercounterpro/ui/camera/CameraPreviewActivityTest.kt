/*
 * Tests the camera preview screen: its front and back lens selector, the list of saved photos, the
 * overlay that fades a chosen photo over the preview, the help dialogs and up navigation. Before
 * each launch, giveHostCameras registers fake cameras with Robolectric's CameraManager. launch()
 * then waits for the CameraX provider, because the activity uses it from other threads. Photos are
 * written into the directory the camera file provider reports, with set modification times so
 * their order is known. After each test the CameraX provider and Koin are both shut down.
 */
package org.sylavex.snookercounterpro.ui.camera

import android.app.Application
import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.os.SystemClock
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.selnevo.snookercounter.settings.CameraType
import com.selnevo.snookercounter.settings.GeneralSettings
import com.selnevo.snookercounter.widgets.DoubleSegmentedControlView
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.providers.CameraFileProviderImpl
import org.sylavex.snookercounterpro.utils.MatchDataHolder
import org.sylavex.snookercounterpro.waitUntil

// A phone-sized screen: CameraX caps the preview at the display size, and Robolectric's default
// screen (320x470 px) is smaller than any camera output size.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class CameraPreviewActivityTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // CameraX keeps one provider per process: shut it so the next test's host cameras count.
        ProcessCameraProvider.shutdown().get(10, TimeUnit.SECONDS)
        stopKoin()
    }

    @Test
    fun frontLensIsRefusedWithoutFrontCamera() {
        giveHostCameras(CameraCharacteristics.LENS_FACING_BACK)
        val activity = launch()
        assertEquals(context.getString(R.string.take_photo), activity.supportActionBar!!.title)

        // The second segment of the lens selector is the front lens.
        activity.findViewById<View>(R.id.double_segment_text2).performClick()
        idle()

        assertEquals(
            context.getString(R.string.front_camera_is_not_supported_on_your_device),
            ShadowToast.getTextOfLatestToast()
        )
        assertEquals(
            DoubleSegmentedControlView.DoubleSegmentStateSelected.First,
            activity.findViewById<DoubleSegmentedControlView>(R.id.take_photo_camera_selector).getSelectedSegment()
        )
        // A new GeneralSettings reads the stored value, so the refused choice never reached
        // storage.
        assertEquals(CameraType.Back, GeneralSettings(context).cameraType)
    }

    @Test
    fun frontLensIsKeptInGeneralSettings() {
        giveHostCameras(CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT)
        val activity = launch()

        activity.findViewById<View>(R.id.double_segment_text2).performClick()
        idle()

        // The front choice is kept in storage, not only on screen.
        assertEquals(CameraType.Front, GeneralSettings(context).cameraType)
    }

    @Test
    fun photoListShowsNewestFirstRemovesAndOpensThePickedOneInTheOverlay() {
        giveHostCameras(CameraCharacteristics.LENS_FACING_BACK)
        val older = putPhoto("Club_Final_frame_1_10_00_00.jpg", 1_000_000L)
        // The later modification time puts this photo first in the list.
        val newer = putPhoto("Club_Final_frame_2_10_30_00.jpg", 2_000_000L)
        val activity = launch()

        activity.findViewById<View>(R.id.take_photo_gallery_button).performClick()
        idle()
        assertEquals(context.getString(R.string.select_photo), activity.supportActionBar!!.title)
        val list = activity.findViewById<RecyclerView>(R.id.photo_list_recycler_view)
        assertEquals(listOf(newer.name, older.name), shownNames(list))

        cell(list, 0).findViewById<View>(R.id.item_photo_list_remove).performClick()
        idle()
        // Removing a row deletes its file as well as the list entry.
        assertFalse(newer.exists())
        assertEquals(listOf(older.name), shownNames(list))

        cell(list, 0).performClick()
        idle()
        assertEquals(context.getString(R.string.compare_images), activity.supportActionBar!!.title)
        val image = activity.findViewById<ImageView>(R.id.overlay_camera_view_image)
        // The picked photo loads into the overlay image without blocking, so the test waits for
        // the drawable.
        waitUntil { image.drawable != null }

        val seekBar = activity.findViewById<SeekBar>(R.id.overlay_camera_view_seek_bar)
        dragTo(seekBar, 0.2f)
        // The image's alpha follows the bar's progress divided by 100. A drag to 20% of the track
        // gives a progress near 20 and an alpha near 0.2.
        assertEquals(seekBar.progress / 100f, image.alpha, 0.001f)
        assertTrue(image.alpha < 0.5f)
    }

    @Test
    fun helpOpensFromTakePhotoAndFromOverlay() {
        giveHostCameras(CameraCharacteristics.LENS_FACING_BACK)
        putPhoto("Club_Final_frame_1_10_00_00.jpg", 1_000_000L)
        val activity = launch()

        activity.findViewById<View>(R.id.take_photo_help_button).performClick()
        idle()
        // Dismissing the first dialog makes sure the dialog checked later was opened by the
        // overlay's button.
        helpDialog(activity).dismiss()
        idle()

        activity.findViewById<View>(R.id.take_photo_gallery_button).performClick()
        idle()
        cell(activity.findViewById(R.id.photo_list_recycler_view), 0).performClick()
        idle()
        activity.findViewById<View>(R.id.overlay_camera_view_help_button).performClick()
        idle()
        helpDialog(activity)
    }

    @Test
    fun upGoesBackAScreenThenLeaves() {
        giveHostCameras(CameraCharacteristics.LENS_FACING_BACK)
        val activity = launch()
        activity.findViewById<View>(R.id.take_photo_gallery_button).performClick()
        idle()

        // The first up press goes from the photo list back to the take-photo screen; the second
        // one finishes the activity.
        activity.onSupportNavigateUp()
        idle()
        assertEquals(context.getString(R.string.take_photo), activity.supportActionBar!!.title)
        assertFalse(activity.isFinishing)

        activity.onSupportNavigateUp()
        assertTrue(activity.isFinishing)
    }

    /**
     * Registers one camera per lens facing, with ids "0", "1" and so on in the given order. Each
     * gets a sensor orientation of 90, the full hardware level and one 640x480 size in each output
     * format.
     */
    private fun giveHostCameras(vararg lensFacings: Int) {
        val cameraManager = context.getSystemService(CameraManager::class.java)
        lensFacings.forEachIndexed { index, lensFacing ->
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, lensFacing)
            shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadowOf(characteristics).set(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL,
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
            )
            // CameraX needs the output sizes (here in the HAL formats: private, YUV, blob/JPEG).
            shadowOf(characteristics).set(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder()
                    .addOutputSize(0x22, Size(640, 480))
                    .addOutputSize(0x23, Size(640, 480))
                    .addOutputSize(0x21, Size(640, 480))
                    .build()
            )
            shadowOf(cameraManager).addCamera(index.toString(), characteristics)
        }
    }

    private fun launch(): CameraPreviewActivity {
        // setup() runs the activity through create, start and resume before the provider is
        // awaited.
        val activity = Robolectric.buildActivity(CameraPreviewActivity::class.java).setup().get()
        // CameraX starts on its own threads; the lens selector blocks on it, so wait until it is up.
        val cameraProvider = ProcessCameraProvider.getInstance(context)
        waitUntil { cameraProvider.isDone }
        return activity
    }

    private fun putPhoto(name: String, lastModified: Long): File {
        // Writes into the same directory the activity reads photos from.
        val directory = CameraFileProviderImpl(context, MatchDataHolder()).provideMainImageDirectory()
        val file = File(directory, name)
        file.outputStream().use {
            // An 8x8 JPEG is enough for the list and for the overlay image to decode.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        // The modification time is set after writing, because writing the file would overwrite it.
        file.setLastModified(lastModified)
        return file
    }

    /**
     * Works only for rows the RecyclerView has bound; an unbound position gives null, and the !!
     * then throws.
     */
    private fun cell(list: RecyclerView, position: Int): View =
        list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Reads the names from the bound cells in adapter order, so the result shows the list's sort.
     */
    private fun shownNames(list: RecyclerView): List<String> =
        (0 until list.adapter!!.itemCount).map {
            cell(list, it).findViewById<TextView>(R.id.item_photo_list_name).text.toString()
        }

    private fun helpDialog(activity: CameraPreviewActivity): DialogFragment {
        // Finds the dialog by its fragment tag, checks that it is showing and that its title view
        // has text, and returns it so the caller can dismiss it.
        val dialog = activity.supportFragmentManager.findFragmentByTag("CameraPreviewHelpDialog") as DialogFragment
        assertTrue(dialog.requireDialog().isShowing)
        assertNotNull(dialog.requireView().findViewById<TextView>(R.id.camera_preview_help_title).text)
        return dialog
    }

    private fun dragTo(seekBar: SeekBar, fraction: Float) {
        // Places the touch inside the padded track. For example, a width of 300 with 16 px of
        // padding on each side puts 0.2 at 16 + 268 × 0.2 = 69.6.
        val x = seekBar.paddingLeft + (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * fraction
        val y = seekBar.height / 2f
        val time = SystemClock.uptimeMillis()
        seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // A down and an up at the same point move the thumb there without a drag in between.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
