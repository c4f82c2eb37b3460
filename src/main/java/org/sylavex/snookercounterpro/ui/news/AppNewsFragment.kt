/*
 * Shows the app's news list by binding NewsViewModel to the layout and feeding successful results
 * into AppNewsAdapter. The user can reload by swiping or with the try-again button. The view model
 * is created lazily without locking, which holds because it is touched only from main-thread view
 * callbacks. Opening the screen logs an "open_app_news" analytics event.
 */
package org.sylavex.snookercounterpro.ui.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.selnevo.snookercounter.network.util.Status
import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.LazyThreadSafetyMode

import org.sylavex.snookercounterpro.databinding.FragmentAppNewsBinding
import org.sylavex.snookercounterpro.ui.base.BaseFragment
import org.sylavex.snookercounterpro.ui.news.adapters.AppNewsAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AppNewsFragment : BaseFragment() {

    private val newsViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<NewsViewModel>() }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val binding = FragmentAppNewsBinding.inflate(inflater, container, false)
        // Bindings and the observer follow the view's lifecycle, so they stop when the view is
        // destroyed even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = newsViewModel
        val newsAdapter = AppNewsAdapter()
        binding.appNewsRecyclerView.adapter = newsAdapter
        newsViewModel
                .newsLiveData
                .observe(viewLifecycleOwner) { resource ->
                    if (binding.appNewsSwipeToRefresh.isRefreshing) {
                        binding.appNewsSwipeToRefresh.isRefreshing = false
                    }

                    // Only SUCCESS changes the list, and its data is asserted non-null, so a
                    // success carrying null would throw; other statuses leave the adapter's
                    // current list as it is.
                    if (resource.status == Status.SUCCESS) {
                        newsAdapter.addModelList(resource.data!!)
                    }
                }
        // A swipe passes true to loadData, while the try-again button uses its default; what the
        // flag changes is decided inside NewsViewModel.
        binding.appNewsSwipeToRefresh.setOnRefreshListener { newsViewModel.loadData(true) }
        binding.appNewsTryAgainButton.setOnClickListener { newsViewModel.loadData() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent("open_app_news", Bundle())
    }
}
