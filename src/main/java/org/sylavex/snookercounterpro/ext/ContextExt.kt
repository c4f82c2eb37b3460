/*
 * Shows a message-only alert dialog built from a string resource, whose single OK button just
 * dismisses it.
 */
package org.sylavex.snookercounterpro.ext

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes

import org.sylavex.snookercounterpro.R

fun Context.showInformationDialog(
  @StringRes stringResourceId: Int
) {
  AlertDialog.Builder(this)
      .setMessage(stringResourceId)
      .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
      .create()
      .show()
}
