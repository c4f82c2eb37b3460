/*
 * Shows the players list sorted by whichever segment of a three-way control is selected. Resuming,
 * changing the segment and adding a player in the dialog all do the same thing: they read the
 * selected segment, map it to a sort type and ask the view model to fetch. Results come back only
 * through sortedPlayersLiveData, and each one is drawn into a fresh adapter. Every step reads
 * widgets through requireView, so it must run while the view exists.
 */
package org.sylavex.snookercounterpro.ui.main.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnevo.snookercounter.widgets.TripleSegmentControlView
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.LazyThreadSafetyMode
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.ui.base.BaseFragment
import org.sylavex.snookercounterpro.ui.main.adapters.SortedPlayersAdapter
import org.sylavex.snookercounterpro.ui.main.dialogs.NewPlayerDialog
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.PlayersViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PlayersFragment : BaseFragment() {
    private lateinit var playersAdapter: SortedPlayersAdapter

    /**
     * Created on first access with no locking, so that first access must not race between threads.
     */
    internal val viewModel: PlayersViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PlayersViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_players2, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged once per view creation, not on every resume.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("open_players", Bundle())
        initSegmentedControl()
        requireView().findViewById<ImageButton>(R.id.players_list_add_button).setOnClickListener {
            NewPlayerDialog().apply {
                show(this@PlayersFragment.requireFragmentManager(), "NewPlayerDialog")
                listener = object : NewPlayerDialog.NewPlayerDialogListener {
                    override fun onPlayerAdded() {
                        // Refetches with the current segment's sort so the newly added player
                        // shows up in the list.
                        this@PlayersFragment.viewModel.fetchDataWithSort(playersSortType = getPlayerSortType())
                    }
                }
            }
        }
        // Bound to the view's lifecycle, so emissions stop once the view is destroyed and
        // handlePlayerList never hits requireView on a dead view.
        viewModel.sortedPlayersLiveData.observe(viewLifecycleOwner) { playersWithSortData ->
            handlePlayerList(playersWithSortData)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so the segment control already exists; the list is refreshed
        // every time the fragment comes back to the front.
        viewModel.fetchDataWithSort(playersSortType = getPlayerSortType())
    }

    /**
     * Throws IllegalStateException if called with no view. For example, if the Second segment is
     * selected, the result is AST.
     */
    internal fun getPlayerSortType(): PlayersViewModel.PlayersSortType {
        val selectedSegment = requireView().findViewById<TripleSegmentControlView>(R.id.players_list_triple_segment)
            .getSelectedSegment()

        // The three states are all covered, so no else branch is needed.
        return when (selectedSegment) {
            TripleSegmentControlView.TripleSegmentStateSelected.First -> PlayersViewModel.PlayersSortType.Name
            TripleSegmentControlView.TripleSegmentStateSelected.Second -> PlayersViewModel.PlayersSortType.AST
            TripleSegmentControlView.TripleSegmentStateSelected.Third -> PlayersViewModel.PlayersSortType.Break
        }
    }

    private fun initSegmentedControl() {
        requireView().findViewById<TripleSegmentControlView>(R.id.players_list_triple_segment).setText(
            getString(R.string.name),
            getString(R.string.ast),
            getString(R.string.break_str)
        )
        requireView().findViewById<TripleSegmentControlView>(R.id.players_list_triple_segment).setListener(
            object : TripleSegmentControlView.TripleSegmentControlListener {
                override fun onSegmentChanged(segment: TripleSegmentControlView.TripleSegmentStateSelected) {
                    // Reads the selection back from the view instead of using the segment
                    // parameter; both give the same sort.
                    viewModel.fetchDataWithSort(playersSortType = getPlayerSortType())
                }
            })
    }

    private fun handlePlayerList(playerListWithSortData: List<PlayersViewModel.PlayerWithSortData>) {
        // Each emission makes a new adapter and layout manager, so the old adapter is dropped
        // rather than updated.
        playersAdapter = SortedPlayersAdapter()

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.players_list_recycler_view)
        recyclerView.apply {
            adapter = playersAdapter
            layoutManager = LinearLayoutManager(recyclerView.context)
        }
        playersAdapter.addModelList(playerListWithSortData)
    }

    companion object {
        fun newInstance(): PlayersFragment {
            return PlayersFragment()
        }
    }
}
