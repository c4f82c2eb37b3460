/*
 * Subclasses write search progress to the protected mutable LiveData, and observers see only the
 * read-only one.
 */
package org.sylavex.snookercounterpro.ui.main.fragments.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

abstract class BaseSearchViewModel : ViewModel() {
    protected val _searchingStateLiveData = MutableLiveData<SearchState>()
    val searchingStateLiveData: LiveData<SearchState> = _searchingStateLiveData
}
