package org.sylavex.snookercounterpro.ui.main.fragments.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.sylavex.snookercounterpro.data.repository.BreakItemListDto
import org.sylavex.snookercounterpro.data.repository.BreakRepository
import org.sylavex.snookercounterpro.data.repository.BreaksOver

class BreaksViewModel(
    private val breakRepository: BreakRepository
) : BaseSearchViewModel() {
    private val _breaksLiveData = MutableLiveData<List<BreakItemListDto>>()
    val breaksLiveData: LiveData<List<BreakItemListDto>> = _breaksLiveData

    fun fetchData(playerName : String = "%", indexOfSpinner: Int = 0) {
        _searchingStateLiveData.postValue(SearchState.InProgress)
        // Runs off the main thread, hence postValue; the list is posted before Done.
        GlobalScope.launch {
            // indexOfSpinner must lie in 0 until BreaksOver.values().size; it picks by declaration
            // order, e.g. 0 gives the first value.
            val data = breakRepository.getBreakListByPlayerName(playerName, BreaksOver.values()[indexOfSpinner])
            _breaksLiveData.postValue(data)
            _searchingStateLiveData.postValue(SearchState.Done)
        }
    }
}
