package org.sylavex.snookercounterpro.ui.main.fragments.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.sylavex.snookercounterpro.data.repository.BreakItemListDto
import org.sylavex.snookercounterpro.data.repository.BreakRepository
import org.sylavex.snookercounterpro.data.repository.BreaksOver

class BreaksViewModel(
    private val breakRepository: BreakRepository
) : BaseSearchViewModel() {
    private val _breaksLiveData = MutableLiveData<List<BreakItemListDto>>()
    val breaksLiveData: LiveData<List<BreakItemListDto>> = _breaksLiveData
    private var fetchJob: Job? = null

    fun fetchData(playerName : String = "%", indexOfSpinner: Int = 0) {
        _searchingStateLiveData.postValue(SearchState.InProgress)
        // The query runs off the main thread; the list is posted before Done. A newer search
        // cancels the one still running, so only the newest list and its Done are posted.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // indexOfSpinner must lie in 0 until BreaksOver.values().size; it picks by declaration
            // order, e.g. 0 gives the first value.
            val data = withContext(Dispatchers.IO) { breakRepository.getBreakListByPlayerName(playerName, BreaksOver.values()[indexOfSpinner]) }
            _breaksLiveData.postValue(data)
            _searchingStateLiveData.postValue(SearchState.Done)
        }
    }
}
