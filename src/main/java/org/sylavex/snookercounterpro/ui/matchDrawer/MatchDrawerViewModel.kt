/*
 * Holds the premium state in LiveData that outside code can only read. The state is loaded from
 * PremiumFeaturesSettings at construction and reloaded by fetchData, and unlock writes to the
 * settings before reloading.
 */
package org.sylavex.snookercounterpro.ui.matchDrawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selnevo.snookercounter.settings.PremiumFeaturesSettings
import com.selnevo.snookercounter.settings.PremiumFeaturesState

class MatchDrawerViewModel(private val premiumFeaturesSettings: PremiumFeaturesSettings) : ViewModel() {

    private val _premiumFeaturesStateLiveData = MutableLiveData<PremiumFeaturesState>()
    val premiumFeaturesStateLiveData: LiveData<PremiumFeaturesState>
        get() = _premiumFeaturesStateLiveData


    init {
        // Setting the value here means it exists before any observer subscribes.
        _premiumFeaturesStateLiveData.value = premiumFeaturesSettings.state
    }


    fun fetchData() {
        _premiumFeaturesStateLiveData.value = premiumFeaturesSettings.state
    }

    fun unlock() {
        premiumFeaturesSettings.unlock()
        // Reloading pushes the unlocked state to observers such as the fragment's label.
        fetchData()
    }
}
