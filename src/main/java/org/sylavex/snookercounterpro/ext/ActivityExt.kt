/*
 * Swaps the fragment in container id without a back-stack entry, tagging it by class name;
 * state-loss commit permits calls after state saving.
 */
package org.sylavex.snookercounterpro.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.addFragmentNoBackStack(fragment: Fragment, id: Int) {
  supportFragmentManager.beginTransaction()
      .replace(id, fragment, fragment::class.java.simpleName)
      .commitAllowingStateLoss()
}
