/*
 * Shows one news item and opens its full link in whatever app can view it. The arguments hold
 * either a serialized DisplayNews, handed straight to AppNewsPreviewViewModel, or a news id, which
 * the view model fetches and the try-again button fetches again. Either way, a SELECT_CONTENT
 * analytics event with content type "news" and the item id is logged each time the view is
 * created. The binding is kept in a field so the id branch can wire its retry listener.
 */
package org.sylavex.snookercounterpro.ui.news

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.selnevo.snookercounter.network.model.DisplayNews
import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.LazyThreadSafetyMode

import org.sylavex.snookercounterpro.databinding.FragmentAppNewsPreviewBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AppNewsPreviewFragment : Fragment() {
    private val appNewsPreviewViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<AppNewsPreviewViewModel>() }
    private lateinit var binding: FragmentAppNewsPreviewBinding

    companion object {
        private const val NEWS_KEY = "news"
        private const val NEWS_ID_KEY = "news_id"

        /**
         * Each factory writes only one of the two keys, so onCreateView takes exactly one of its
         * two branches.
         */
        fun newInstance(displayNews: DisplayNews): AppNewsPreviewFragment {
            val args = Bundle().apply {
                putSerializable(NEWS_KEY, displayNews)
            }
            val fragment = AppNewsPreviewFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(newsId: String): AppNewsPreviewFragment {
            val args = Bundle().apply {
                // The id is stored with putSerializable but read with getString; this works
                // because a String is Serializable and the Bundle hands back the same object.
                putSerializable(NEWS_ID_KEY, newsId)
            }
            val fragment = AppNewsPreviewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAppNewsPreviewBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = appNewsPreviewViewModel
        binding.appNewsShowMoreButton.setOnClickListener {
            // The link is read at click time from the news the view model holds now, so it follows
            // a later refetch.
            val link = appNewsPreviewViewModel.newsLiveData.value?.link
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        // The local binding shadows the field and must be stored before the branches below, since
        // the id branch reads this.binding.
        this.binding = binding

        arguments?.getSerializable(NEWS_KEY)?.let {
            val news = it as DisplayNews
            appNewsPreviewViewModel.setDisplayNews(news)
            logFirebaseEvent(news.id)
        }
        arguments?.getString(NEWS_ID_KEY)?.let { id ->
            appNewsPreviewViewModel.fetchNews(id)
            this.binding.appNewsTryAgainButton.setOnClickListener { appNewsPreviewViewModel.fetchNews(id) }
            logFirebaseEvent(id)
        }

        return binding.root
    }

    private fun logFirebaseEvent(newsId: String) {
        FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, Bundle().apply {
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "news")
            // The id is put with putSerializable although it is a String.
            putSerializable(FirebaseAnalytics.Param.ITEM_ID, newsId)
        })
    }

}
