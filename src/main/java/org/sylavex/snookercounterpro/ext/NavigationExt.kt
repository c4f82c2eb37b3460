/*
 * Navigates up, finishing the activity when nothing remains to go up to; always reports handled.
 */
package org.sylavex.snookercounterpro.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController

fun NavController.navigateUpOrFinish(activity: AppCompatActivity): Boolean {
  if (!this.navigateUp()) {
    activity.finish()
  }
  return true
}
