/*
 * Finds players whose name matches a pattern and publishes them to observers through two LiveData
 * streams. fetchData posts the plain repository list, while fetchDataWithSort adds each player's
 * highest break and AST from the break and match repositories and then sorts by the chosen key.
 * Both post from background coroutines, so observers get the values later on the main thread.
 */
package org.sylavex.snookercounterpro.ui.main.fragments.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.sylavex.snookercounterpro.data.repository.BreakRepository
import org.sylavex.snookercounterpro.data.repository.MatchRepository
import org.sylavex.snookercounterpro.data.repository.PlayerReadDto
import org.sylavex.snookercounterpro.data.repository.PlayerRepository

class PlayersViewModel constructor(
    private val playerRepository: PlayerRepository,
    private val breakRepository: BreakRepository,
    private val matchRepository: MatchRepository
) : ViewModel() {

    /**
     * Written only through postValue from coroutines; the UI observes the read-only
     * playersLiveData.
     */
    private val _playersLiveData = MutableLiveData<List<PlayerReadDto>>()
    val playersLiveData: LiveData<List<PlayerReadDto>> = _playersLiveData

    private val _sortedPlayersLiveData = MutableLiveData<List<PlayerWithSortData>>()
    val sortedPlayersLiveData: LiveData<List<PlayerWithSortData>> = _sortedPlayersLiveData
    /**
     * Only fetchData sets and cancels this; sorted fetches are never cancelled.
     */
    private var fetchJob: Job? = null

    fun fetchData(playerName: String = "%") {
        // The query runs off the main thread. If several posts land before the main thread runs,
        // observers see only the last one. A newer search cancels the one still running, so an
        // older list never follows the newest.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            _playersLiveData.postValue(withContext(Dispatchers.IO) { playerRepository.getPlayerListWithName(playerName) })
        }
    }

    /**
     * Every call starts its own coroutine, so overlapping calls race and the last one to post
     * wins. For N matching players it makes 1 + 2N repository calls.
     */
    fun fetchDataWithSort(playerName: String = "%", playersSortType: PlayersSortType) {
        GlobalScope.launch {
            val list = playerRepository.getPlayerListWithName(playerName)
                .map { mapToPlayerWithSortData(it) }
            when (playersSortType) {
                PlayersSortType.Name -> _sortedPlayersLiveData.postValue(list.sortedBy { it.playerReadDto.playerName })
                // Descending, so breaks of 40, 95 and 12 come out as 95, 40, 12.
                PlayersSortType.Break -> _sortedPlayersLiveData.postValue(list.sortedByDescending { it.maxBreak })
                // Ascending, so the lowest AST comes first.
                PlayersSortType.AST -> _sortedPlayersLiveData.postValue(list.sortedBy { it.ast })
            }
        }
    }

    /**
     * Both lookups are keyed by player name and run on the calling coroutine's thread.
     */
    private fun mapToPlayerWithSortData(playerReadDto: PlayerReadDto): PlayerWithSortData {
        val highestBreakForPlayerWithName = breakRepository.getHighestBreakForPlayerWithName(playerReadDto.playerName)
        val astDataByPlayerName = matchRepository.getAstDataByPlayerName(playerReadDto.playerName)
        return PlayerWithSortData(
            playerReadDto = playerReadDto,
            maxBreak = highestBreakForPlayerWithName,
            ast = astDataByPlayerName
        )
    }

    enum class PlayersSortType {
        Name, AST, Break
    }

    data class PlayerWithSortData(
        val playerReadDto: PlayerReadDto,
        val maxBreak: Int,
        val ast: Float,
    )
}
