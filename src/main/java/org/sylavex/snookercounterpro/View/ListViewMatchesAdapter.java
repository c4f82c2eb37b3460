/*
 * Turns each stored match into a list row showing both player names, the frame score with the
 * match length, and the date, plus a button that opens StatsActivity for that match. getView
 * inflates a new row on every call and records the match and its views in a RowViewHolder kept as
 * the row's tag.
 */
package org.sylavex.snookercounterpro.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.data.local.entity.MatchDb;
import org.sylavex.snookercounterpro.model_counter.AppKeys;
import org.sylavex.snookercounterpro.ui.StatsActivity;

public class ListViewMatchesAdapter extends ArrayAdapter<MatchDb> {

    private Context context;
    private int layoutResourceId;
    private List<MatchDb> matchDbList = null;

    public ListViewMatchesAdapter(Context context, int layoutResourceId, List<MatchDb> matchDbList) {
        super(context, layoutResourceId, matchDbList);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.matchDbList = matchDbList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // As in the breaks adapter, this cast throws ClassCastException unless the context passed
        // to the constructor is an Activity.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View row = inflater.inflate(layoutResourceId, parent, false);

        RowViewHolder holder = new RowViewHolder();
        holder.matchDb = matchDbList.get(position);
        holder.textViewPlayerOne = (TextView) row.findViewById(R.id.textViewListViewMatchPlayerOne);
        holder.textViewPlayerTwo = (TextView) row.findViewById(R.id.textViewListViewMatchPlayerTwp);
        holder.textViewResult = (TextView) row.findViewById(R.id.textViewListViewMatchScore);
        holder.textViewDate = (TextView) row.findViewById(R.id.textViewListViewMatchDate);
        holder.buttonStats = (Button) row.findViewById(R.id.buttonListViewMatchStats);

        holder.textViewPlayerOne.setText(holder.matchDb.getPlayerOne());
        holder.textViewPlayerTwo.setText(holder.matchDb.getPlayerTwo());
        holder.textViewDate.setText(holder.matchDb.getDate());
        // The frames go on either side of the best-of count: player one on 3 frames and player two
        // on 2 in a best of 9 gives "3 (9) 2".
        String result = holder.matchDb.getPlayerOneFrames() + " (" + holder.matchDb.getBestOf() + ") " + holder.matchDb.getPlayerTwoFrames();
        holder.textViewResult.setText(result);

        // The anonymous listener keeps the final position and the adapter's list, so the match is
        // looked up in that list again when the button is tapped rather than taken from the
        // holder.
        holder.buttonStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StatsActivity.class);
                // The extra is put through the Serializable overload, so MatchDb has to be
                // Serializable. StatsActivity reads it back under the
                // same key.
                intent.putExtra(AppKeys.MATCH_STAT_FROM_DB_KEY, matchDbList.get(position));
                context.startActivity(intent);
            }
        });

        // The tag lets code holding the row view get back its MatchDb, text views and button.
        row.setTag(holder);

        return row;
    }

    static public class RowViewHolder {
        public MatchDb matchDb;

        public TextView textViewPlayerOne;
        public TextView textViewPlayerTwo;
        public TextView textViewResult;
        public TextView textViewDate;

        public Button buttonStats;
    }
}
