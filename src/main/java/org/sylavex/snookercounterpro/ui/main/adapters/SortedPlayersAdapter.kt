/*
 * Lists players together with their sort data as item_sorted_player rows showing the name, best
 * break, an ast value and the avatar. Rows are striped by position and have no click handling.
 * bindItem stores the item, sets the colors and texts, and shows missing values as a dash.
 * loadImage then uses the stored item to load either the avatar or a default face drawable through
 * Glide.
 */
package org.sylavex.snookercounterpro.ui.main.adapters

import android.annotation.SuppressLint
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
import org.sylavex.snookercounterpro.ui.main.fragments.viewModel.PlayersViewModel
import org.sylavex.snookercounterpro.utils.BaseAdapter

class SortedPlayersAdapter :
    BaseAdapter<SortedPlayersAdapter.SortedPlayerViewHolder,
            PlayersViewModel.PlayerWithSortData>() {

    inner class SortedPlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This is assigned first in bindItem and read by loadImage, so loadImage must not run
         * before that assignment.
         */
        lateinit var player: PlayersViewModel.PlayerWithSortData

        @SuppressLint("SetTextI18n")
        fun bindItem(playerWithSortData: PlayersViewModel.PlayerWithSortData) {
            player = playerWithSortData

            // Position 0 uses the "odd" colors. Both branches set both backgrounds because
            // recycled views keep their earlier colors.
            if (adapterPosition % 2 == 0) {
                itemView.findViewById<ConstraintLayout>(R.id.item_player_root)
                    .setBackgroundColor(ContextCompat
                        .getColor(itemView.context,
                            R.color.background_list_odd))

                itemView.findViewById<RelativeLayout>(R.id.item_player_image_parent)
                    .setBackgroundColor(ContextCompat
                        .getColor(itemView.context,
                            R.color.background_accent_odd))
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.item_player_root)
                    .setBackgroundColor(ContextCompat
                        .getColor(itemView.context,
                            R.color.background_list_even))
                itemView.findViewById<RelativeLayout>(R.id.item_player_image_parent)
                    .setBackgroundColor(ContextCompat
                        .getColor(itemView.context,
                            R.color.background_accent_even))
            }

            itemView.findViewById<TextView>(R.id.item_player_name).text =
                playerWithSortData.playerReadDto.playerName

            // A maxBreak of zero or below is shown as "-". For example, 0 gives "-" and 45 gives
            // "45", and the result fills the placeholder of R.string.b_colon.
            val maxBreak = if (playerWithSortData.maxBreak <= 0)
                "-" else playerWithSortData.maxBreak.toString()
            itemView.findViewById<TextView>(R.id.item_player_value_break).text =
                itemView.context.getString(R.string.b_colon, maxBreak)

            // Float.MAX_VALUE marks a missing value
            val ast =
                if (playerWithSortData.ast == Float.MAX_VALUE) "-"
                else "%.1f".format(playerWithSortData.ast)

            // The ast text from above is formatted with one decimal in the default locale, so
            // 12.34 becomes "12.3", or "12,3" under a decimal-comma locale. It then fills
            // R.string.ast_colon.
            itemView.findViewById<TextView>(R.id.item_player_value_ast).text =
                itemView.context.getString(R.string.ast_colon, ast)

            // This call must follow the assignment of player at the top of bindItem.
            loadImage()
        }

        private fun loadImage() {
            // Both branches target the same ImageView, so a recycled row always has its image
            // replaced. A null avatar loads the face drawable without cropping or rounding.
            if (player.playerReadDto.playerAvatar != null) {
                // The 5 dp corner radius is truncated to whole pixels; density 3.0 gives 15 px.
                val radius = TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        5f, itemView.resources.displayMetrics)
                    .toInt()
                val transformation = MultiTransformation(
                    CenterCrop(), RoundedCorners(radius)
                )

                Glide.with(itemView.context)
                    .load(player.playerReadDto.playerAvatar)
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

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself; the parent is
     * passed only so the layout parameters resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortedPlayerViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_sorted_player, parent, false)

        return SortedPlayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: SortedPlayerViewHolder, position: Int) {
        holder.bindItem(modelList[position])
    }
}
