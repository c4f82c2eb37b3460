package org.sylavex.snookercounterpro.ui.main.fragments.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.sylavex.snookercounterpro.data.repository.MatchItemListDto
import org.sylavex.snookercounterpro.data.repository.MatchRepository

class MatchHistoryViewModel(
    private val matchRepository: MatchRepository
) : BaseSearchViewModel() {

    private val _matchesLiveData = MutableLiveData<List<MatchItemListDto>>()
    val matchesLiveData: LiveData<List<MatchItemListDto>> = _matchesLiveData

    /**
     * The default "%" is passed through unchanged as the name filter.
     */
    fun fetchData(playerName: String = "%") {
        _searchingStateLiveData.postValue(SearchState.InProgress)
        // The query runs off the main thread, so results go out with postValue; matches are posted
        // before Done.
        GlobalScope.launch {
            val data = matchRepository.getMatchesByPlayerName(name = playerName)
            _matchesLiveData.postValue(data)
            _searchingStateLiveData.postValue(SearchState.Done)
        }
    }
}
