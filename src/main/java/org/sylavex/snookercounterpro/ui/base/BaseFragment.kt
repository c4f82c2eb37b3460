package org.sylavex.snookercounterpro.ui.base

import androidx.fragment.app.Fragment

/**
 * Common parent of the app's fragments (tabs, news list, camera screens).
 */
abstract class BaseFragment : Fragment()
