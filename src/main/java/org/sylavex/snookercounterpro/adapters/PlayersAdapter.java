/*
 * Lists players in a RecyclerView and opens PlayerActivity for a tapped row. setContext must be
 * called before rows are created, because each holder captures the context at creation and uses it
 * to start the activity, and binding uses it to load the row animation. Binding stores the
 * PlayerBase in the holder, so the click handler knows which player to open. lastPosition makes
 * the slide-up animation play once per position as the list scrolls down.
 */
package org.sylavex.snookercounterpro.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.activities_world.PlayerActivity;
import org.sylavex.snookercounterpro.model.world.PlayerBase;

public class PlayersAdapter extends BaseAdapter<PlayersAdapter.ViewHolder, PlayerBase>{

    private Context context;

    /**
     * Highest position animated so far; it starts at -1 so that position 0 animates on its first
     * bind.
     */
    private int lastPosition = -1;


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_player, viewGroup, false);
        return new ViewHolder(context, view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.setViews(modelList.get(i));

        // Animate only rows that appear for the first time
        if (i > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = i;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.row_player_name) TextView textViewName;
        @BindView(R.id.row_player_icon) ImageView imageViewIcon;

        /**
         * Context taken from the adapter, used to build and start the intent.
         */
        private Context context;
        /**
         * Replaced on each bind, so a tap opens the player the row currently shows.
         */
        private PlayerBase playerBase;


        @OnClick(R.id.row_player_card)
        public void onPlayerCardClick(){
            Intent intent = new Intent(context, PlayerActivity.class);
            // The id goes as a string to match the getStringExtra read in PlayerActivity; the name
            // joins first and last name with a space, so first name "A" and last name "B" give the
            // title "A B".
            intent.putExtra(PlayerActivity.PLAYER_ID_KEY, String.valueOf(playerBase.getId()));
            intent.putExtra(PlayerActivity.PLAYER_NAME_KEY, playerBase.getFirstName() +" "+ playerBase.getLastName());
            context.startActivity(intent);
        }

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public void setViews(PlayerBase playerBase){
            this.playerBase = playerBase;

            textViewName.setText(playerBase.getFirstName() +" "+ playerBase.getLastName());
        }
    }
}
