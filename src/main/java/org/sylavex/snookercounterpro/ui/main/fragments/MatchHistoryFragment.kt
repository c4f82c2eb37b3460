/*
 * Shows a searchable history of matches and opens a match's statistics when one is tapped. The
 * search text becomes a pattern of the form %text%, or % when the field is empty, and is sent to
 * MatchHistoryViewModel.fetchData. The fragment sends a query in onResume and on every text
 * change. Results and progress come back through two LiveData streams. Row clicks reach this
 * fragment through the MatchHistoryAdapter.MatchListListener interface.
 */
package org.sylavex.snookercounterpro.ui.main.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.android.synthetic.main.fragment_match_history.*

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.repository.MatchItemListDto
import org.sylavex.snookercounterpro.ui.main.adapters.MatchHistoryAdapter
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.MatchHistoryViewModel
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.SearchState
import org.sylavex.snookercounterpro.ui.matchStats.MatchStatsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class MatchHistoryFragment : Fragment(), MatchHistoryAdapter.MatchListListener {
    private val viewModel by viewModel<MatchHistoryViewModel>()
    /**
     * Recreated on every list update, each time passing this fragment as the click listener.
     */
    private lateinit var matchHistoryAdapter: MatchHistoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_match_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FirebaseAnalytics.getInstance(requireContext()).logEvent("open_match_history", Bundle())

        // The observers are registered before the text listener is attached, and are bound to the
        // view's lifecycle.
        viewModel.matchesLiveData.observe(viewLifecycleOwner, Observer {
            handleMatchList(it)
        })

        viewModel.searchingStateLiveData.observe(viewLifecycleOwner, Observer {
            handleSearchingState(it)
        })

        initViews()
    }

    /**
     * Repeats the current search on resume, so matches added elsewhere appear.
     */
    override fun onResume() {
        super.onResume()
        val textToQuery = match_history_search_text.text!!
        // For example, "ann" is sent as "%ann%", and an empty field as "%".
        val nameToQuery = if (textToQuery.isNotEmpty()) {
            "%${match_history_search_text.text!!}%"
        } else {
            "%"
        }
        viewModel.fetchData(nameToQuery)
    }

    private fun initViews() {
        match_history_search_text.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Each character change sends a new fetchData call with the updated pattern.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val nameToQuery = if (s.isNotEmpty()) {
                    "%$s%"
                } else {
                    "%"
                }
                viewModel.fetchData(nameToQuery)
            }
        })
    }

    private fun handleMatchList(list: List<MatchItemListDto>) {
        // Replaces the adapter and layout manager each time instead of updating the existing list.
        matchHistoryAdapter = MatchHistoryAdapter(this)
        match_history_recycler_view.adapter = matchHistoryAdapter
        match_history_recycler_view.layoutManager = LinearLayoutManager(match_history_recycler_view.context)

        matchHistoryAdapter.addModelList(list)

        // Shows the no-data view only for an empty result.
        if (list.isEmpty()) {
            match_history_no_data.visibility = View.VISIBLE
        } else {
            match_history_no_data.visibility = View.GONE
        }
    }

    private fun handleSearchingState(searchState: SearchState) {
        // The progress bar is visible only while the state is InProgress.
        if (searchState == SearchState.InProgress) {
            match_history_progress_bar.visibility = View.VISIBLE
        } else {
            match_history_progress_bar.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(): MatchHistoryFragment {
            return MatchHistoryFragment()
        }
    }

    /**
     * Opens the statistics screen for the tapped row, identified by its matchId.
     */
    override fun onMatchClick(item: MatchItemListDto) {
        MatchStatsActivity.startStats(requireContext(), item.matchId)
    }
}
