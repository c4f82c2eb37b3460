/*
 * Loads one match's statistics and then both players' avatar images, publishing each through its
 * own LiveData. Each fetchStats variant starts a GlobalScope coroutine. One variant reads the
 * stats from the repository by id, and the other maps an in-memory Match. Both post the result and
 * then pass it to fetchAvatars. All values go out through postValue, so observers get them on the
 * main thread, and the stats are posted before the avatars are requested.
 */
package org.sylavex.snookercounterpro.ui.matchStats.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.sylavex.snookercounterpro.data.mappers.MatchMappers
import org.sylavex.snookercounterpro.data.repository.MatchRepository
import org.sylavex.snookercounterpro.data.repository.MatchStatsDto
import org.sylavex.snookercounterpro.data.repository.PlayerRepository
import org.sylavex.snookercounterpro.model_counter.Match

class MatchStatsViewModel(
        private val matchRepository: MatchRepository,
        private val playerRepository: PlayerRepository,
        private val matchMappers: MatchMappers
) : ViewModel() {
    /**
     * The mutable backing fields are written only inside this class; screens observe the read-only
     * views exposed by the getters.
     */
    private val _statsLiveData = MutableLiveData<MatchStatsDto>()
    val statsLiveData: LiveData<MatchStatsDto>
        get() = _statsLiveData

    private val _playerOnePhotoLiveData = MutableLiveData<ByteArray>()
    val playerOnePhotoLiveData: LiveData<ByteArray>
        get() = _playerOnePhotoLiveData

    private val _playerTwoPhotoLiveData = MutableLiveData<ByteArray>()
    val playerTwoPhotoLiveData: LiveData<ByteArray>
        get() = _playerTwoPhotoLiveData

    fun fetchStats(matchId: Long) {
        GlobalScope.launch {
            val stats = matchRepository.getMatchStatsById(matchId)
            // A null result posts nothing, so statsLiveData keeps whatever it held before and no
            // avatars are loaded.
            if (stats != null) {
                _statsLiveData.postValue(stats)
                fetchAvatars(stats)
            }
        }
    }

    fun fetchStats(match: Match) {
        GlobalScope.launch {
            val stats = matchMappers.toMatchStatsDto(match)
            _statsLiveData.postValue(stats)
            fetchAvatars(stats)
        }
    }

    /**
     * Runs on the calling coroutine's thread; both lookups finish before either photo is posted,
     * so a slow second lookup also holds back the first photo.
     */
    private fun fetchAvatars(stats: MatchStatsDto) {
        val playerOnePhoto = playerRepository.getPlayerAvatar(stats.playerOne)
        val playerTwoPhoto = playerRepository.getPlayerAvatar(stats.playerTwo)
        _playerOnePhotoLiveData.postValue(playerOnePhoto)
        _playerTwoPhotoLiveData.postValue(playerTwoPhoto)

    }
}
