package org.sylavex.snookercounterpro.ui.initMatch.fragments

/**
 * File-private, so only declarations in this file can read it.
 */
private const val REQUEST_CODE_TARGET = 1234;
