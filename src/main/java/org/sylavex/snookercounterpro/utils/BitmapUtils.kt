/*
 * Copies a view's on-screen pixels into a new bitmap with PixelCopy and passes the result to a
 * callback on the main thread.
 */
package org.sylavex.snookercounterpro.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View

fun getBitmapFromView(view: View, activity: Activity, callback: (Bitmap?) -> Unit) {
    // When the activity has no window, the callback is not called.
    activity.window?.let { window ->
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val locationOfViewInWindow = IntArray(2)
        view.getLocationInWindow(locationOfViewInWindow)
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The copy area is the view's bounds in window coordinates: a 200x100 view at (10,
                // 50) gives Rect(10, 50, 210, 150).
                PixelCopy.request(window, Rect(locationOfViewInWindow[0], locationOfViewInWindow[1], locationOfViewInWindow[0] + view.width,
                    locationOfViewInWindow[1] + view.height), bitmap, { copyResult ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        // On any result other than SUCCESS the callback is not called.
                        callback(bitmap)
                    }
                }, Handler(Looper.getMainLooper()))
            } else {
                // PixelCopy needs API 26, so older devices get null.
                callback(null)
            }
        } catch (e: IllegalArgumentException) {
            // After this exception the callback is not called.
            e.printStackTrace()
        }
    }
}
