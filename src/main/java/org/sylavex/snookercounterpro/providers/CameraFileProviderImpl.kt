/*
 * Builds destination files for camera photos inside a subdirectory of the app's external cache,
 * naming each after the current match and frame. provideFileForImage reads the shared match data
 * from MatchDataHolder at call time and calls provideMainImageDirectory, which creates the
 * directory when it is absent. The returned File therefore has an existing parent, but the image
 * file itself is not created here.
 */
package org.sylavex.snookercounterpro.providers

import android.content.Context

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.sylavex.snookercounterpro.utils.MatchDataHolder

class CameraFileProviderImpl(
    private val context: Context,
    private val matchDataHolder: MatchDataHolder
) : CameraFileProvider {

  override fun provideFileForImage(): File {
    // The time carries only hours, minutes and seconds, so two calls within the same second for
    // the same match and frame return the same path.
    val timeStamp = SimpleDateFormat(HOURS_FORMAT, Locale.getDefault()).format(Date())
    val imagesDirectory = provideMainImageDirectory()

    // Spaces and slashes become underscores: match "Club Final", frame 2 at 14:05:09 gives
    // Club_Final_frame_2_14_05_09.jpg.
    val imageFileName =
      with(matchDataHolder.matchData) { "${name.replace(" ", "_").replace("/", "_")}_frame_${frameNumber}_${timeStamp}" }
    val imageFileExtension = ".jpg"

    return File(imagesDirectory, "$imageFileName$imageFileExtension")
  }

  override fun provideMainImageDirectory(): File {
    val imageStorageDir = File(context.externalCacheDir, IMAGES_DIRECTORY_NAME)

    if (!imageStorageDir.exists())
      imageStorageDir.mkdirs()

    return imageStorageDir
  }

  companion object {
    private const val HOURS_FORMAT = "HH_mm_ss"
    private const val IMAGES_DIRECTORY_NAME = "cameraImages"
  }
}
