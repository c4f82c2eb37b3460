/*
 * Two states, InProgress and Done, carrying no data or behaviour.
 */
package org.sylavex.snookercounterpro.ui.main.fragments.viewModel

enum class SearchState {
    InProgress, Done
}
