/*
 * Shows a searchable list of players in a dialog and reports the tapped player, tagged as player
 * one or two, to the fragment that opened it. The player type is passed in the arguments bundle as
 * 1 or 2. The result goes to the target fragment, which must implement the listener interface. The
 * list comes from a players view model, and each live-data update rebuilds the adapter. Typing in
 * the search field, resuming the dialog and adding a player all trigger a new fetch, using a query
 * wrapped in percent signs.
 */
package org.sylavex.snookercounterpro.ui.initMatch.fragments

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.repository.PlayerReadDto
import org.sylavex.snookercounterpro.ui.main.adapters.PlayersAdapter
import org.sylavex.snookercounterpro.ui.main.dialogs.NewPlayerDialog
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.PlayersViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectPlayerFragmentDialog : DialogFragment(), PlayersAdapter.PlayersAdapterListener {

    companion object {

        private const val PLAYER_TYPE_KEY = "player_type_key"

        /**
         * PlayerOne is stored as 1 and anything else as 2. onCreate turns 1 back into PlayerOne
         * and any other value into PlayerTwo.
         */
        fun newInstance(playerType: InitMatchFragment.PlayerType): SelectPlayerFragmentDialog {
            val bundle = Bundle()
            bundle.putInt(PLAYER_TYPE_KEY, if (playerType == InitMatchFragment.PlayerType.PlayerOne) 1 else 2)
            return SelectPlayerFragmentDialog().apply {
                arguments = bundle
            }
        }
    }

    interface SelectPlayerFragmentListener {
        fun onPlayerSelected(playerReadDto: PlayerReadDto, playerType: InitMatchFragment.PlayerType)
    }

    private lateinit var listener: SelectPlayerFragmentListener

    private lateinit var playerType: InitMatchFragment.PlayerType

    private val playersViewModel: PlayersViewModel by viewModel()

    private lateinit var playersAdapter: PlayersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments set by newInstance are needed here, because the lateinit playerType is
        // read later in onViewCreated and onPlayerClick.
        arguments?.let { bundle ->
            val playerTypeInt = bundle.getInt(PLAYER_TYPE_KEY)
            this.playerType = if (playerTypeInt == 1) {
                InitMatchFragment.PlayerType.PlayerOne
            } else {
                InitMatchFragment.PlayerType.PlayerTwo
            }
        }
        (targetFragment as? SelectPlayerFragmentListener)?.let { targetFragment ->
            listener = targetFragment
        } ?: throw RuntimeException("Target fragment must implement SelectPlayerFragmentListener")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Makes the dialog window's default background transparent, so only the inflated layout is
        // drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_select_player_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each list the view model emits goes through handlePlayerList, which replaces the
        // adapter.
        playersViewModel.playersLiveData.observe(this, Observer { playerReadDtoList ->
            handlePlayerList(playerReadDtoList)
        })

        if (playerType == InitMatchFragment.PlayerType.PlayerOne) {
            requireView().findViewById<TextView>(R.id.select_player_title).text = getString(R.string.select_player_one)
        } else {
            requireView().findViewById<TextView>(R.id.select_player_title).text = getString(R.string.select_player_two)
        }

        requireView().findViewById<ImageView>(R.id.select_player_close).setOnClickListener {
            dismiss()
        }

        // The new-player dialog is shown through the activity's fragment manager. When it reports
        // a new player, fetchData is called with no search argument.
        requireView().findViewById<Button>(R.id.select_player_add_new_player_button).setOnClickListener {
            val newPlayerDialog = NewPlayerDialog()
            newPlayerDialog.show(requireActivity().supportFragmentManager, "NewPlayerDialog")
            newPlayerDialog.listener = object: NewPlayerDialog.NewPlayerDialogListener {
                override fun onPlayerAdded() {
                    playersViewModel.fetchData()
                }
            }
        }

        val searchEditText = requireView().findViewById<TextInputEditText>(R.id.select_player_search_text)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // For example, typing "jo" sends "%jo%" and clearing the field sends "%".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val searchQuery = if (s.isNotEmpty()) "%$s%" else "%"
                playersViewModel.fetchData(searchQuery)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Runs the current search again on every resume, so the list shows changes made while the
        // dialog was hidden.
        val currentSearchText = requireView().findViewById<TextInputEditText>(R.id.select_player_search_text).text!!
        val currentSearchQuery = if (currentSearchText.isNotEmpty()) "%$currentSearchText%" else "%"
        playersViewModel.fetchData(currentSearchQuery)
    }

    /**
     * A new adapter and layout manager are built for each emitted list. The adapter gets this
     * fragment as its click listener.
     */
    private fun handlePlayerList(playerList: List<PlayerReadDto>) {
        playersAdapter = PlayersAdapter(this)
        val recycler = requireView().findViewById<RecyclerView>(R.id.select_player_recycler_view)
        recycler.adapter = playersAdapter
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        playersAdapter.addModelList(playerList)
    }

    /**
     * The choice is passed to the target fragment before the dialog is dismissed.
     */
    override fun onPlayerClick(playerReadDto: PlayerReadDto) {
        listener.onPlayerSelected(playerReadDto, playerType)
        dismiss()
    }
}
