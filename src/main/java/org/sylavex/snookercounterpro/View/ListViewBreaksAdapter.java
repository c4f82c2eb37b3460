/*
 * Turns each stored break record into one list row showing its value, player, opponent and date.
 * getView inflates a fresh row from the constructor's layout on every call, fills four text views
 * from the record at that position, and keeps the record and views in a RowViewHolder set as the
 * row's tag.
 */
package org.sylavex.snookercounterpro.View;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.data.local.entity.BreakDb;

public class ListViewBreaksAdapter extends ArrayAdapter<BreakDb> {

    private Context context;
    private int layoutResourceId;
    /**
     * getView indexes this list directly by position, so every position the adapter is asked for
     * must be below its size.
     */
    private List<BreakDb> breakDbList = null;

    public ListViewBreaksAdapter(Context context, int layoutResourceId, List<BreakDb> breakDbList) {
        super(context, layoutResourceId, breakDbList);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.breakDbList = breakDbList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cast requires the context given to the constructor to be an Activity; any other
        // Context throws ClassCastException here.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        RowViewHolder holder = new RowViewHolder();
        holder.breakDb = breakDbList.get(position);
        holder.textViewValue = (TextView) row.findViewById(R.id.textViewListViewBreaksValue);
        holder.textViewPlayer = (TextView) row.findViewById(R.id.textViewListViewBreaksPlayer);
        holder.textViewOpponent = (TextView) row.findViewById(R.id.textViewListViewBreaksOpponent);
        holder.textViewDate = (TextView) row.findViewById(R.id.textViewListViewBreaksDate);

        // The value goes through String.valueOf because TextView.setText with an int treats it as
        // a string resource id, not as text.
        holder.textViewValue.setText(String.valueOf(holder.breakDb.getBreakValue()));
        holder.textViewPlayer.setText(holder.breakDb.getPlayer());
        holder.textViewOpponent.setText(holder.breakDb.getOpponent());
        holder.textViewDate.setText(holder.breakDb.getDate());

        // The tag lets code holding the row view get back its BreakDb and text views.
        row.setTag(holder);

        return row;
    }

    static public class RowViewHolder {
        public BreakDb breakDb;
        public TextView textViewValue;
        public TextView textViewPlayer;
        public TextView textViewOpponent;
        public TextView textViewDate;
    }
}
