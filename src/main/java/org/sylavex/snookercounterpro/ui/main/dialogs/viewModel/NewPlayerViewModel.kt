/*
 * Validates and saves a new player, with an optional picture taken from a file and stored as a
 * Base64 string. The view layer may call setImageUri first, then savePlayer. The outcome is
 * published through two LiveData streams: a nullable string resource id for errors, and a
 * three-value state. savePlayer runs synchronously and sets LiveData values directly, so it is
 * expected on the main thread.
 */
package org.sylavex.snookercounterpro.ui.main.dialogs.viewModel

import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.io.File

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.repository.PlayerRepository
import org.sylavex.snookercounterpro.providers.Base64Provider

class NewPlayerViewModel(
    private val base64Provider: Base64Provider,
    private val playerRepository: PlayerRepository
) : ViewModel() {

    /**
     * Stays null until setImageUri is called; a null value saves the player with no image.
     */
    private var imageUri: Uri? = null

    private val _errorLiveData = MutableLiveData<Int?>()
    val errorLiveData: LiveData<Int?> get() = _errorLiveData

    private val _stateLiveData = MutableLiveData(NewPlayerState.NotStarted)
    val stateLiveData: LiveData<NewPlayerState> get() = _stateLiveData

    fun setImageUri(uri: Uri) {
        imageUri = uri
    }

    fun savePlayer(name: String) {
        // Clears any earlier error before a new attempt, so observers never see a stale message
        // next to Started.
        _errorLiveData.value = null
        _stateLiveData.value = NewPlayerState.Started

        // Each rejected input sets an error id and returns to NotStarted, so the form can be
        // submitted again.
        if (name.isEmpty()) {
            _errorLiveData.value = R.string.player_name_can_not_be_empty
            _stateLiveData.value = NewPlayerState.NotStarted
            return
        }

        if (playerRepository.playerWithNameExistsInDatabase(name)) {
            _errorLiveData.value = R.string.user_with_this_name_already_exists
            _stateLiveData.value = NewPlayerState.NotStarted
            return
        }

        // The Uri's path is read as a local file path; the result is null when no image was
        // chosen.
        val image = imageUri?.let {
            base64Provider.fileToBase64String(File(it.path))
        }

        playerRepository.saveNewPlayer(name, image)

        // Finished is only reached after saveNewPlayer returns.
        _stateLiveData.value = NewPlayerState.Finished
    }

    enum class NewPlayerState {
        NotStarted,
        Started,
        Finished
    }
}
