package org.sylavex.snookercounterpro.ui.main.fragments.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.sylavex.snookercounterpro.data.repository.MatchItemListDto
import org.sylavex.snookercounterpro.data.repository.MatchRepository

class MatchHistoryViewModel(
    private val matchRepository: MatchRepository
) : BaseSearchViewModel() {

    private val _matchesLiveData = MutableLiveData<List<MatchItemListDto>>()
    val matchesLiveData: LiveData<List<MatchItemListDto>> = _matchesLiveData
    private var fetchJob: Job? = null

    /**
     * The default "%" is passed through unchanged as the name filter.
     */
    fun fetchData(playerName: String = "%") {
        _searchingStateLiveData.postValue(SearchState.InProgress)
        // The query runs off the main thread; matches are posted before Done. A newer search
        // cancels the one still running, so only the newest matches and their Done are posted.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            val data = withContext(Dispatchers.IO) { matchRepository.getMatchesByPlayerName(name = playerName) }
            _matchesLiveData.postValue(data)
            _searchingStateLiveData.postValue(SearchState.Done)
        }
    }
}
