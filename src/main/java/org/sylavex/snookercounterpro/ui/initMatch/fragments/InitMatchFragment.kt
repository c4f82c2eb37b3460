/*
 * Collects the settings for a new match and passes them to the hosting activity as a MatchConfig.
 * Players are picked through SelectPlayerFragmentDialog, which reports back through
 * onPlayerSelected and fills viewModel.playerOne and playerTwo. Two spinners supply the frame
 * count and the breaks-over threshold. Two switches write straight through to settingsViewModel. A
 * premium card plays a rewarded ad, and the unlocked flag carries its success to the next
 * onResume, which shows a confirmation dialog once.
 */
package org.sylavex.snookercounterpro.ui.initMatch.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.selnevo.snookercounter.widgets.SelectPlayerView
import kotlinx.android.synthetic.main.fragment_init_match.view.*
import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.repository.BreaksOver
import org.sylavex.snookercounterpro.data.repository.PlayerReadDto
import org.sylavex.snookercounterpro.ext.showInformationDialog
import org.sylavex.snookercounterpro.model_counter.MatchConfig
import org.sylavex.snookercounterpro.ui.base.RewardedVideoAdActivity
import org.sylavex.snookercounterpro.ui.initMatch.fragments.viewModel.InitMatchViewModel
import org.sylavex.snookercounterpro.ui.matchDrawer.MatchDrawerViewModel
import org.sylavex.snookercounterpro.ui.premium.AccessToPremiumDialog
import org.sylavex.snookercounterpro.ui.settings.fragments.viewModel.MainSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Request code sent with setTargetFragment when this fragment becomes the target of the player
 * selection dialog.
 */
private const val REQUEST_CODE_TARGET = 1234

/**
 * Implements the dialog's listener so that player picks come back to this fragment with their
 * PlayerType.
 */
class InitMatchFragment : Fragment(), SelectPlayerFragmentDialog.SelectPlayerFragmentListener {
    /**
     * Assigned in onAttach. Reading it before attach throws because it is lateinit.
     */
    private lateinit var listener: InitMatchListener
    private val viewModel: InitMatchViewModel by viewModel()
    private val settingsViewModel: MainSettingsViewModel by viewModel()
    private val matchDrawerViewModel: MatchDrawerViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement InitMatchListener, otherwise attaching fails at once
        // instead of at the first start click.
        if (context is InitMatchListener) {
            listener = context
        } else {
            throw RuntimeException("Activity must implement InitMatchListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_init_match, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwitches()
        // Pre-fills the title field and puts the cursor after the default text so the user can
        // append to it.
        requireView().init_match_name_edit_text.setText(viewModel.getDefaultMatchTitle())
        requireView().init_match_name_edit_text.setSelection(viewModel.getDefaultMatchTitle().length)
        initPlayerButtons()
        initSpinners()
        initPremiumFeatures()

        requireView().init_match_start_button.setOnClickListener {
            // The missing-player check comes first, so an empty slot is reported before any
            // same-player message.
            if (!viewModel.playersAdded()) context?.showInformationDialog(R.string.empty_player_field)
            else if (!viewModel.playersNotSame()) context?.showInformationDialog(R.string.the_same_player_names)
            else {
                // Spinner positions start at 0 and the labels start at "1", so position 6 gives a
                // match length of 7.
                val matchLength = requireView().init_match_best_of_spinner.selectedItemPosition + 1
                // The position indexes BreaksOver.values() directly, so breaks_over_array must
                // list its entries in enum declaration order and have no more entries than the
                // enum.
                val breaksOver = BreaksOver.values()[requireView().init_match_save_breaks_over_spinner.selectedItemPosition]
                val title = requireView().init_match_name_edit_text.text.toString()

                // Sends the switch settings as they stand at click time.
                viewModel.sendFirebaseAnalyticsEvents(settingsViewModel.voiceAssistantEnabled(), settingsViewModel.keepScreenOnEnabled())

                val matchConfig = MatchConfig(
                        viewModel.playerOne!!,
                        viewModel.playerTwo!!,
                        matchLength,
                        breaksOver,
                        title)

                listener.onStartMatchClick(matchConfig)
            }
        }
    }

    /**
     * Set to true by the rewarded ad callback, then read and cleared by the next onResume.
     */
    private var unlocked = false
    override fun onResume() {
        super.onResume()
        // Refreshes the premium state on each resume, so the observer set up in
        // initPremiumFeatures redraws the card text.
        matchDrawerViewModel.fetchData()
        if (unlocked) {
            val dialog = AccessToPremiumDialog()
            dialog.show(requireActivity().supportFragmentManager, "AccessToPremiumDialog")
            dialog.setListener(object : AccessToPremiumDialog.AccessToPremiumDialogListener {
                override fun onAnimationFinished() {
                    try {
                        // Any exception from dismiss is printed instead of being rethrown from the
                        // animation callback.
                        dialog.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
        // Cleared on every resume, so the confirmation dialog shows only once per successful
        // unlock.
        unlocked = false
    }

    private fun initSwitches() {
        // Switches start from the stored settings. The click listeners below then persist each new
        // checked state.
        requireView().init_match_switch_voice_assistant.isChecked = settingsViewModel.voiceAssistantEnabled()
        requireView().init_match_switch_keep_screen_on.isChecked = settingsViewModel.keepScreenOnEnabled()

        // A click listener and not a checked-change listener, so setting isChecked in code above
        // writes nothing back.
        requireView().init_match_switch_voice_assistant.setOnClickListener { settingsViewModel.setVoiceAssistantEnabled(requireView().init_match_switch_voice_assistant.isChecked) }
        requireView().init_match_switch_keep_screen_on.setOnClickListener { settingsViewModel.setKeepScreenOnEnabled(requireView().init_match_switch_keep_screen_on.isChecked) }
    }

    private fun initPlayerButtons() {
        // Both callbacks open the same dialog, whether the slot is empty or already holds a
        // player.
        requireView().init_match_select_player_one.setListener(object : SelectPlayerView.PlayerSettingsViewListener {
            override fun onSelectPlayerClick() {
                showSelectDialog(PlayerType.PlayerOne)
            }

            override fun onChangePlayerClick() {
                showSelectDialog(PlayerType.PlayerOne)
            }
        })

        requireView().init_match_select_player_two.setListener(object : SelectPlayerView.PlayerSettingsViewListener {
            override fun onSelectPlayerClick() {
                showSelectDialog(PlayerType.PlayerTwo)
            }

            override fun onChangePlayerClick() {
                showSelectDialog(PlayerType.PlayerTwo)
            }
        })
    }

    private fun showSelectDialog(playerType: PlayerType) {
        // The PlayerType travels with the dialog so that onPlayerSelected knows which slot to
        // fill.
        val dialog = SelectPlayerFragmentDialog.newInstance(playerType)
        dialog.setTargetFragment(this, REQUEST_CODE_TARGET)
        // Shown through the activity's fragment manager. The result still comes back here because
        // of the target fragment set above.
        dialog.show(requireActivity().supportFragmentManager, "SelectPlayerFragmentDialog")
    }

    private fun initSpinners() {
        // Breaks Spinner Adapter
        val breaksOverArray = resources.getStringArray(R.array.breaks_over_array)
        val breaksOverArrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, breaksOverArray)
        breaksOverArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().init_match_save_breaks_over_spinner.adapter = breaksOverArrayAdapter
        // Child 0 of the spinner is its collapsed view. On every selection it is recoloured to the
        // accent colour and made bold.
        requireView().init_match_save_breaks_over_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                (parentView?.getChildAt(0) as TextView?)?.let {
                    it.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                }
                (parentView?.getChildAt(0) as TextView?)?.let {
                    it.typeface = Typeface.DEFAULT_BOLD
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
                (parentView?.getChildAt(0) as TextView?)?.let {
                    it.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                }
                (parentView?.getChildAt(0) as TextView?)?.let {
                    it.typeface = Typeface.DEFAULT_BOLD
                }
            }
        }

        // Best of spinner adapter
        val bestOfArray = Array(100) { "" }
        (1 until 101).forEach { bestOfArray[it - 1] = it.toString() }
        val bestOfArrayAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, bestOfArray)
        bestOfArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().init_match_best_of_spinner.adapter = bestOfArrayAdapter
        // This spinner only gets the accent colour, not the bold typeface.
        requireView().init_match_best_of_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                (parentView?.getChildAt(0) as TextView?)?.let {
                    it.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
                (parentView?.getChildAt(0) as TextView?)?.let {
                    it.setTextColor(ContextCompat.getColor(context!!, R.color.colorAccent))
                }
            }
        }
    }


    private fun initPremiumFeatures() {
        // Tied to the view lifecycle. When premium is enabled the arrow is hidden and the end time
        // is shown; otherwise the card invites the user to watch an ad.
        matchDrawerViewModel.premiumFeaturesStateLiveData.observe(viewLifecycleOwner) {
            if (it.isEnabled) {
                requireView().init_match_access_to_premium_arrow.visibility = View.INVISIBLE
                requireView().init_match_access_to_premium_state.text = getString(R.string.unlocked_until, it.displayTimeForEndPremium)
            } else {
                requireView().init_match_access_to_premium_arrow.visibility = View.VISIBLE
                requireView().init_match_access_to_premium_state.text = getString(R.string.locked_show_ad_for_unlock)
            }
        }

        // The click does nothing until the state has been fetched, or while premium is already
        // enabled.
        requireView().init_match_card_four.setOnClickListener {
            val premiumFeaturesState = matchDrawerViewModel.premiumFeaturesStateLiveData.value
            // The host activity is cast to RewardedVideoAdActivity, so any other host fails here
            // with a ClassCastException.
            if (premiumFeaturesState != null && !premiumFeaturesState.isEnabled) {
                (requireActivity() as RewardedVideoAdActivity).showAd { result ->
                    if (result) {
                        // On success the unlock is recorded and flagged for the confirmation
                        // dialog in onResume. On failure a toast explains that no ad was
                        // available.
                        matchDrawerViewModel.unlock()
                        unlocked = true
                    } else {
                        Toast.makeText(requireContext(), R.string.no_ad_to_display_error, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * The picked player goes to the slot given by playerType. Both the view and the view model are
     * updated, so the start check sees the same players the user sees. Picking the same player for
     * both slots is not blocked here; that is caught on start.
     */
    override fun onPlayerSelected(playerReadDto: PlayerReadDto, playerType: PlayerType) {
        if (playerType == PlayerType.PlayerOne) {
            requireView().init_match_select_player_one.setPlayerData(playerReadDto.playerName, playerReadDto.playerAvatar)
            requireView().init_match_select_player_one.setState(SelectPlayerView.PlayerSettingsViewState.Selected)
            viewModel.playerOne = playerReadDto
        } else {
            requireView().init_match_select_player_two.setPlayerData(playerReadDto.playerName, playerReadDto.playerAvatar)
            requireView().init_match_select_player_two.setState(SelectPlayerView.PlayerSettingsViewState.Selected)
            viewModel.playerTwo = playerReadDto
        }
    }

    companion object {
        /**
         * Creates the fragment without arguments because all state comes from view models and user
         * input.
         */
        fun newInstance(): InitMatchFragment {
            return InitMatchFragment()
        }
    }

    /**
     * The host activity receives the finished MatchConfig here when the user starts the match.
     */
    interface InitMatchListener {
        fun onStartMatchClick(matchConfig: MatchConfig)
    }

    /**
     * Tells which of the two player slots a selection dialog fills.
     */
    enum class PlayerType {
        PlayerOne,
        PlayerTwo
    }
}
