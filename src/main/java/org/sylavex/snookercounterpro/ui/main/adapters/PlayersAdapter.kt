/*
 * Lists players as item_player rows with a name and an avatar, striped by position, and can report
 * taps through PlayersAdapterListener. bindItem first stores the player in the holder, then sets
 * the colors and the name. loadImage then reads that stored player and uses Glide to load either
 * the avatar, center-cropped with rounded corners, or a default face drawable.
 */
package org.sylavex.snookercounterpro.ui.main.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.repository.PlayerReadDto
import org.sylavex.snookercounterpro.utils.BaseAdapter

/**
 * The listener is optional; when it is null, rows still bind but taps do nothing.
 */
class PlayersAdapter(private val playersAdapterListener: PlayersAdapterListener? = null) :
    BaseAdapter<PlayersAdapter.PlayerViewHolder, PlayerReadDto>() {

    interface PlayersAdapterListener {
        fun onPlayerClick(playerReadDto: PlayerReadDto)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_player, parent, false)

        return PlayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bindItem(modelList[position])
    }

    inner class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This is assigned at the start of each bindItem and read by loadImage, so it must be set
         * before loadImage runs or lateinit access throws.
         */
        lateinit var player: PlayerReadDto

        fun bindItem(playerReadDto: PlayerReadDto) {
            player = playerReadDto

            // Position 0 takes the "odd" colors. Both branches set the row and image backgrounds
            // because recycled views keep their earlier colors.
            if (adapterPosition % 2 == 0) {
                itemView.findViewById<ConstraintLayout>(R.id.item_player_root)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.background_list_odd
                        )
                    )

                itemView.findViewById<RelativeLayout>(R.id.item_player_image_parent)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.background_accent_odd
                        )
                    )
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.item_player_root)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.background_list_even
                        )
                    )
                itemView.findViewById<RelativeLayout>(R.id.item_player_image_parent)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.background_accent_even
                        )
                    )
            }

            itemView.findViewById<TextView>(R.id.item_player_name).text = playerReadDto.playerName

            // This call must stay after player is assigned, because loadImage reads that property.
            loadImage()

            itemView.setOnClickListener {
                // With no listener attached the tap has no effect. The lambda is replaced on each
                // bind, so it always carries the row's current item.
                playersAdapterListener?.onPlayerClick(playerReadDto)
            }
        }

        private fun loadImage() {
            // Both branches load into the same ImageView, so a recycled row never keeps the
            // previous player's avatar. A null avatar gets the bundled face drawable without any
            // transformation.
            if (player.playerAvatar != null) {
                // This converts 5 dp to pixels for the corner radius, and toInt truncates the
                // result. For example, density 2.0 gives 10 px, and density 1.5 gives 7.5, which
                // becomes 7.
                val radius = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    itemView.resources.displayMetrics
                ).toInt()
                // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped
                // image that already fills the view.
                val transformation = MultiTransformation(
                    CenterCrop(), RoundedCorners(radius)
                )

                Glide.with(itemView.context)
                    .load(player.playerAvatar)
                    .transform(transformation)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemView.findViewById<ImageView>(R.id.item_player_image))
            } else {
                Glide.with(itemView.context)
                    .load(R.drawable.ic_baseline_face_black_128dp)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(itemView.findViewById<ImageView>(R.id.item_player_image))
            }
        }
    }
}
