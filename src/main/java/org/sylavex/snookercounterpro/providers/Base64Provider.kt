/*
 * Contract for turning a file's bytes into Base64 text and decoding Base64 text back into bytes.
 */
package org.sylavex.snookercounterpro.providers

import java.io.File

interface Base64Provider {

    fun fileToBase64String(file: File): String

    fun base64ToByteArray(base64String: String): ByteArray
}
