/*
 * Shows a player slot that is either empty, offering a select button, or filled, showing the
 * player's name and an edit control. Clicks on the button and the edit control are only forwarded
 * to the optional listener. setState decides which controls are visible, while setPlayerData fills
 * the name and loads the picture with Glide. setPlayerData does not touch the state, so a filled
 * name stays hidden until setState(Selected) is called.
 */
package com.selnevo.snookercounter.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import kotlinx.android.synthetic.main.view_select_player.view.*

class SelectPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 1):
    LinearLayout(context, attrs, defStyleAttr) {

    private var listener: PlayerSettingsViewListener? = null
    private var state = PlayerSettingsViewState.Empty //Starting state

    init {
        LayoutInflater.from(context).inflate(R.layout.view_select_player, this, true)
        // Both clicks only notify the listener and change no state here, so taps are dropped while
        // no listener is set.
        select_player_button.setOnClickListener {
            listener?.onSelectPlayerClick()
        }
        select_player_edit.setOnClickListener {
            listener?.onChangePlayerClick()
        }
        updateView()
    }

    fun getState(): PlayerSettingsViewState {
        return state
    }

    // With no avatar bytes, the default face drawable is loaded into the same image view,
    // replacing any earlier player's picture. The bytes get a center crop, but the default
    // drawable is loaded without one.
    fun setPlayerData(playerName: String, playerAvatar: ByteArray? = null) {
        select_player_name.text = playerName
        if (playerAvatar != null) {
            Glide.with(context)
                .load(playerAvatar)
                .transform(CenterCrop())
                .transition(withCrossFade())
                .into(select_player_image)
        } else {
            Glide.with(context)
                .load(R.drawable.ic_baseline_face_black_128dp)
                .transition(withCrossFade())
                .into(select_player_image)
        }
    }

    fun setState(state: PlayerSettingsViewState) {
        this.state = state
        updateView()
    }

    // INVISIBLE rather than GONE keeps the hidden controls' space in the layout, so switching
    // state does not shift the other views.
    private fun updateView() {
        if (state == PlayerSettingsViewState.Empty) {
            select_player_edit.visibility = View.INVISIBLE
            select_player_button.visibility = View.VISIBLE
            select_player_name.visibility = View.INVISIBLE
        } else {
            select_player_edit.visibility = View.VISIBLE
            select_player_button.visibility = View.INVISIBLE
            select_player_name.visibility = View.VISIBLE
        }
    }

    fun getListener(): PlayerSettingsViewListener? {
        return listener
    }

    fun setListener(listener: PlayerSettingsViewListener?) {
        this.listener = listener
    }

    enum class PlayerSettingsViewState {
        Empty, Selected
    }

    interface PlayerSettingsViewListener {
        fun onSelectPlayerClick()
        fun onChangePlayerClick()
    }
}
