/*
 * Supplies a path for a new camera image and the directory where such images are kept.
 */
package org.sylavex.snookercounterpro.providers

import java.io.File

interface CameraFileProvider {
  fun provideFileForImage(): File
  fun provideMainImageDirectory(): File
}
