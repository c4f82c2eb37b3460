/*
 * Maps the stored camera preference to a CameraX lens-facing constant, updates that preference
 * from a two-segment toggle, and writes captured bitmaps as JPEG files to locations given by the
 * camera file provider. The getter and setter share the camera type held in the general settings
 * object, so a choice made through the setter is what the getter returns next.
 */
package org.sylavex.snookercounterpro.ui.camera.viewModel

import android.graphics.Bitmap
import androidx.camera.core.CameraSelector
import androidx.lifecycle.ViewModel
import com.selnevo.snookercounter.settings.CameraType
import com.selnevo.snookercounter.settings.GeneralSettings
import com.selnevo.snookercounter.widgets.DoubleSegmentedControlView
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import org.sylavex.snookercounterpro.providers.CameraFileProvider

class CameraViewModel(
    private val generalSettings: GeneralSettings,
    private val cameraFileProvider: CameraFileProvider
): ViewModel() {

    fun getCameraSelector(): Int {
        return when(generalSettings.cameraType) {
            CameraType.Back -> CameraSelector.LENS_FACING_BACK
            else -> CameraSelector.LENS_FACING_FRONT
        }
    }

    fun setCameraSelector(doubleSegmentStateSelected: DoubleSegmentedControlView.DoubleSegmentStateSelected) {
        when(doubleSegmentStateSelected) {
            DoubleSegmentedControlView.DoubleSegmentStateSelected.First -> generalSettings.cameraType = CameraType.Back
            else -> generalSettings.cameraType = CameraType.Front
        }
    }

    fun saveBitmapToFile(bitmap: Bitmap): String {
        val file = cameraFileProvider.provideFileForImage()
        val stream = BufferedOutputStream(FileOutputStream(file))
        // Quality 100 is the highest JPEG setting, and the stream is closed before the path of the
        // written file is returned.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.close()
        return file.absolutePath
    }
}
