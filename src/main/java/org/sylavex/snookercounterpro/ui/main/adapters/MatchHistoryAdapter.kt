/*
 * Shows saved matches as item_match_history rows with both players, the result, the match name and
 * the date. Rows are striped by position. A tap on a row passes that row's item to the
 * MatchListListener given to the constructor.
 */
package org.sylavex.snookercounterpro.ui.main.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.repository.MatchItemListDto
import org.sylavex.snookercounterpro.utils.BaseAdapter

class MatchHistoryAdapter(private val listener: MatchListListener) :
    BaseAdapter<MatchHistoryAdapter.MatchHistoryViewHolder, MatchItemListDto>() {

    /**
     * This receives the MatchItemListDto of a tapped row; the adapter itself does nothing else
     * with the tap.
     */
    interface MatchListListener {
        fun onMatchClick(item: MatchItemListDto)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchHistoryViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_match_history, parent, false)

        return MatchHistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: MatchHistoryViewHolder, position: Int) {
        holder.bindItem(modelList[position])
    }

    inner class MatchHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindItem(item: MatchItemListDto) {
            itemView.findViewById<TextView>(R.id.match_history_player_one).text = item.playerOne
            itemView.findViewById<TextView>(R.id.match_history_player_two).text = item.playerTwo
            itemView.findViewById<TextView>(R.id.match_history_result).text = item.displayResult
            itemView.findViewById<TextView>(R.id.match_history_name).text = item.name
            itemView.findViewById<TextView>(R.id.match_history_date).text = item.displayDate

            // Even positions, starting with the first row, use background_list_odd. The else
            // branch has to stay, because without it a recycled view would keep the previous row's
            // color.
            if (adapterPosition % 2 == 0) {
                itemView.findViewById<ConstraintLayout>(R.id.match_history_root)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.background_list_odd
                        )
                    )
            } else {
                itemView.findViewById<ConstraintLayout>(R.id.match_history_root)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.background_list_even
                        )
                    )
            }

            // The listener is set again on every bind, so a recycled view reports the item it
            // shows now and not one it was bound to earlier.
            itemView.setOnClickListener {
                listener.onMatchClick(item)
            }
        }
    }
}
