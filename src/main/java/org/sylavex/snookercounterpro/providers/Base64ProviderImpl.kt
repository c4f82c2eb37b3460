/*
 * Uses android.util.Base64 with DEFAULT flags, so encoded text is wrapped in lines; readBytes
 * loads the whole file into memory.
 */
package org.sylavex.snookercounterpro.providers

import android.util.Base64

import java.io.File

class Base64ProviderImpl : Base64Provider {

    override fun fileToBase64String(file: File): String =
        Base64.encodeToString(file.readBytes(), Base64.DEFAULT)

    override fun base64ToByteArray(base64String: String): ByteArray =
        Base64.decode(base64String, Base64.DEFAULT)
}
