/*
 * Binds break records into item_break rows of a RecyclerView. Each row shows the break value,
 * player, opponent, date and a 1-based rank. Rows alternate between two pairs of row and accent
 * colors. onBindViewHolder takes the item at the bound position from modelList, which comes from
 * BaseAdapter, and the holder writes it into the row's views.
 */
package org.sylavex.snookercounterpro.ui.main.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import org.sylavex.snookercounterpro.R
import org.sylavex.snookercounterpro.data.repository.BreakItemListDto
import org.sylavex.snookercounterpro.utils.BaseAdapter

class BreaksAdapter: BaseAdapter<BreaksAdapter.BreaksViewHolder,
        BreakItemListDto>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreaksViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_break, parent, false)

        return BreaksViewHolder(view)
    }

    override fun onBindViewHolder(holder: BreaksViewHolder, position: Int) {
        holder.bindItem(modelList[position])
    }

    inner class BreaksViewHolder(itemView: View):
            RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bindItem(item: BreakItemListDto) {
            itemView.findViewById<TextView>(R.id.item_break_value)
                .text = item.breakValue

            itemView.findViewById<TextView>(R.id.item_break_player)
                .text = item.player

            itemView.findViewById<TextView>(R.id.item_break_opponent)
                .text = item.secondPlayer

            itemView.findViewById<TextView>(R.id.item_break_date)
                .text = item.date

            // The rank is the position plus one, so the first item reads "1". The order of
            // modelList therefore decides every rank shown.
            itemView.findViewById<TextView>(R.id.item_break_position).text =
                (adapterPosition + 1).toString()

            // Position 0, shown as rank 1, takes the "odd" colors, so the color names follow the
            // 1-based display numbering. Both branches set both backgrounds because a recycled
            // view keeps whatever colors it was last given.
            if (adapterPosition % 2 == 0) {
                itemView.findViewById<LinearLayout>(R.id.item_break_root)
                    .setBackgroundColor(ContextCompat
                        .getColor(itemView.context,
                            R.color.background_list_odd))

                itemView.findViewById<RelativeLayout>(R.id.item_break_position_root)
                    .setBackgroundColor(ContextCompat
                        .getColor(itemView.context,
                            R.color.background_accent_odd))
            } else {
                itemView.findViewById<LinearLayout>(R.id.item_break_root)
                    .setBackgroundColor(ContextCompat
                        .getColor(itemView.context,
                            R.color.background_list_even))
                itemView.findViewById<RelativeLayout>(R.id.item_break_position_root)
                    .setBackgroundColor(ContextCompat
                        .getColor(itemView.context,
                            R.color.background_accent_even))
            }
        }
    }
}
