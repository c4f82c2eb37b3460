/*
 * Loads the full news list when it is built and again on request, and exposes it as a Resource
 * that is loading, success or error. A swipe refresh skips both the loading and the error state,
 * so a failed swipe leaves the last posted value in place. Coroutines run on IO under a Job that
 * onCleared cancels.
 */
package org.sylavex.snookercounterpro.ui.news

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selnevo.snookercounter.network.mappers.NewsMapper
import com.selnevo.snookercounter.network.model.DisplayNews
import com.selnevo.snookercounter.network.providers.ApiServiceProvider
import com.selnevo.snookercounter.network.providers.BearerTokenProvider
import com.selnevo.snookercounter.network.util.Resource
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.sylavex.snookercounterpro.R

class NewsViewModel(
    private val bearerTokenProvider: BearerTokenProvider,
    private val apiServiceProvider: ApiServiceProvider,
    private val newsMapper: NewsMapper
) : ViewModel(), CoroutineScope {

    private val _newsLiveData = MutableLiveData<Resource<List<DisplayNews>>>()
    val newsLiveData: LiveData<Resource<List<DisplayNews>>>
        get() = _newsLiveData

    /**
     * Declared above init so the Job exists before loadData reads coroutineContext during
     * construction.
     */
    private var job: CompletableJob = Job()

    init {
        loadData()
    }

    fun loadData(refreshFromSwipe: Boolean = false) {
        launch {
            // On a swipe refresh, observers keep the current list until the new one arrives.
            if (!refreshFromSwipe) {
                _newsLiveData.postValue(Resource.loading(null))
            }
            try {
                val news = getNews()
                _newsLiveData.postValue(Resource.success(news))
            } catch (e: Exception) {
                e.printStackTrace()
                // On a failed swipe refresh nothing is posted, so observers keep whatever they
                // last received.
                if (!refreshFromSwipe) {
                    _newsLiveData.postValue(Resource.error(null, R.string.error_loading_news))
                }
            }
        }
    }

    private suspend fun getNews(): List<DisplayNews> {
        val authorization = bearerTokenProvider.provideBearerToken()
        val apiService = apiServiceProvider.provideApiService()
        val response = apiService.getNews(authorization)
        // The newest items come first by created, and mapping is one-to-one, so the list is as
        // long as the response.
        return response.newsList
            .sortedByDescending { it.created }
            .map { appNewsResponse ->
                newsMapper.toDisplayNews(appNewsResponse)
            }
    }

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO
}
