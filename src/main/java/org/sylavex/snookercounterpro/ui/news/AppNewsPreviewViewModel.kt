/*
 * Holds the state for one news item preview, which is either handed in ready-made through
 * setDisplayNews or fetched by id through fetchNews. fetchNews downloads the whole news list, maps
 * it, and picks out the matching item. Three LiveData streams carry the item, the loading Status
 * and the visibility of the show-more button. All writes use postValue, so they can come from the
 * IO coroutines that run under a Job, and onCleared cancels that Job.
 */
package org.sylavex.snookercounterpro.ui.news

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selnevo.snookercounter.network.mappers.NewsMapper
import com.selnevo.snookercounter.network.model.DisplayNews
import com.selnevo.snookercounter.network.providers.ApiServiceProvider
import com.selnevo.snookercounter.network.providers.BearerTokenProvider
import com.selnevo.snookercounter.network.util.Status
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AppNewsPreviewViewModel(
    private val bearerTokenProvider: BearerTokenProvider,
    private val apiServiceProvider: ApiServiceProvider,
    private val newsMapper: NewsMapper
) : ViewModel(), CoroutineScope {

    private val _newsLiveData = MutableLiveData<DisplayNews>()
    val newsLiveData: LiveData<DisplayNews>
        get() = _newsLiveData

    private val _loadingStateLiveData = MutableLiveData<Status>()
    val loadingStateLiveData: LiveData<Status>
        get() = _loadingStateLiveData

    /**
     * Starts as GONE so the button stays hidden until a news item with a link is posted.
     */
    private val _showMoreButtonVisibility = MutableLiveData<Int>().apply {
        value = View.GONE
    }
    val showMoreButtonVisibility: LiveData<Int> = _showMoreButtonVisibility

    private var job: CompletableJob = Job()

    /**
     * With postValue, observers may only see the last of several values posted before the main
     * thread runs, so LOADING here can be replaced by SUCCESS unseen.
     */
    fun setDisplayNews(displayNews: DisplayNews) {
        _showMoreButtonVisibility.postValue(View.GONE)
        _loadingStateLiveData.postValue(Status.LOADING)
        _newsLiveData.postValue(displayNews)
        postButtonVisibility(displayNews)
        _loadingStateLiveData.postValue(Status.SUCCESS)
    }

    fun fetchNews(newsId: String) {
        launch {
            try {
                _showMoreButtonVisibility.postValue(View.GONE)
                _loadingStateLiveData.postValue(Status.LOADING)
                // If no item has this id, the !! in getNews throws NullPointerException, which the
                // catch below turns into ERROR with the button hidden.
                val news = getNews(newsId)
                _newsLiveData.postValue(news)
                postButtonVisibility(news)
                _loadingStateLiveData.postValue(Status.SUCCESS)
            } catch (e: Exception) {
                e.printStackTrace()
                _loadingStateLiveData.postValue(Status.ERROR)
                _showMoreButtonVisibility.postValue(View.GONE)
            }
        }
    }

    private suspend fun getNews(newsId: String): DisplayNews {
        val authorization = bearerTokenProvider.provideBearerToken()
        val apiService = apiServiceProvider.provideApiService()
        val response = apiService.getNews(authorization)
        // The whole list is mapped before the lookup, and if ids repeat, the item with the newest
        // created value wins.
        return response.newsList
            .sortedByDescending { it.created }
            .map { appNewsResponse ->
                newsMapper.toDisplayNews(appNewsResponse)
            }
            .firstOrNull { it.id == newsId }!!
    }

    private fun postButtonVisibility(displayNews: DisplayNews) {
        // A null or empty link, such as "", gives GONE; any other link gives VISIBLE.
        val visibility = if (displayNews.link.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        _showMoreButtonVisibility.postValue(visibility)
    }

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }

    /**
     * Once onCleared cancels the Job, any later launch in this scope is cancelled at once.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.IO
}
