/*
 * Lists stored matches and filters them by player name. It loads every match once in onCreate.
 * After that, each change to the name field calls DatabaseManager.getMatches again with a
 * LIKE-style pattern and sets a new ListViewMatchesAdapter over the result. The options menu
 * either closes the screen or runs a three-step guided tour of the name field, the match list and
 * the back button.
 */
package org.sylavex.snookercounterpro.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.View.ListViewMatchesAdapter;
import org.sylavex.snookercounterpro.data.local.DatabaseManager;
import org.sylavex.snookercounterpro.data.local.entity.MatchDb;

import tourguide.tourguide.ChainTourGuide;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;

public class MatchHistoryActivity extends AppCompatActivity {

    private EditText editTextPlayerName;
    private ListView listViewMatchHistory;
    private DatabaseManager databaseManager;
    /**
     * Starts as an empty list, but onCreate and every text change replace it. A new adapter is
     * built around each new list.
     */
    private ArrayList<MatchDb> matchDbArrayList = new ArrayList<>();
    private ListViewMatchesAdapter listViewMatchesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_history);

        //views
        editTextPlayerName = findViewById(R.id.editTextMatchHistory);
        // The database manager and the full list are set up right after this, before the text
        // listener is attached, so the screen opens showing every match.
        listViewMatchHistory = findViewById(R.id.listViewMatchHistory);

        //variables
        databaseManager = new DatabaseManager(this);

        //fill matchDbArrayList variable with all matches
        matchDbArrayList = databaseManager.getMatches("%");

        //sets data from DB to ListView
        listViewMatchesAdapter = new ListViewMatchesAdapter(this, R.layout.listview_match, matchDbArrayList);
        listViewMatchHistory.setAdapter(listViewMatchesAdapter);

        // Fires on every keystroke, so each character typed or deleted runs a new query.
        editTextPlayerName.addTextChangedListener(new TextWatcher() {

            // Example: typing "ann" searches with "%ann%", which matches any player name
            // containing it. Clearing the field goes back to "%".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //if editText is empty all players are matched
                String playerName = s.length()>0?"%"+s.toString()+"%":"%";
                //fill matchDbArrayList with data from database by sql like search
                matchDbArrayList = databaseManager.getMatches(playerName);

                //sets data from DB to ListView
                listViewMatchesAdapter = new ListViewMatchesAdapter(MatchHistoryActivity.this, R.layout.listview_match, matchDbArrayList);
                // A new adapter is set each time instead of updating the old one, so the list view
                // shows only the latest result.
                listViewMatchHistory.setAdapter(listViewMatchesAdapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.breaks_matches_settings_menu, menu);
        // Returning true makes the inflated menu show. It uses the same menu resource as
        // BreaksActivity.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch(item.getItemId())
        {
            case R.id.action_back:
                finish();
                break;
            case R.id.action_help:
                actionHelp();
                break;
        }
        // Returns true for every item, handled or not, so no item is passed on to the superclass.
        return true;
    }

    private void actionHelp() {

        // Each step is only prepared with playLater and shows nothing until the sequence below
        // plays it. The name and list steps use a Rectangle-style overlay around their target.
        ChainTourGuide tourGuide1 = ChainTourGuide.init(this)
                .setToolTip(new ToolTip().setTitle(getResources().getString(R.string.player_name))
                        .setDescription(getResources().getString(R.string.player_name_history_help))
                        .setGravity(Gravity.BOTTOM)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.Rectangle))
                .playLater(editTextPlayerName);


        ChainTourGuide tourGuide2 = ChainTourGuide.init(this)
                .setToolTip(new ToolTip().setTitle(getResources().getString(R.string.match_history))
                        .setDescription(getResources().getString(R.string.match_history_list_help))
                        .setGravity(Gravity.TOP)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.Rectangle))
                .playLater(listViewMatchHistory);

        // The back step targets the view found by the back menu item's id and uses the NoHole
        // overlay style.
        ChainTourGuide tourGuide3 = ChainTourGuide.init(this)
                .setToolTip(new ToolTip().setTitle(getResources().getString(R.string.back))
                        .setDescription(getResources().getString(R.string.back_help))
                        .setGravity(Gravity.BOTTOM | Gravity.LEFT)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.NoHole))
                .playLater(findViewById(R.id.action_back));

        // Steps play in the order they are added. Tapping the overlay moves to the next step, and
        // no pointer is drawn.
        Sequence sequence = new Sequence.SequenceBuilder()
                .add(tourGuide1, tourGuide2, tourGuide3)
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.Overlay)
                .build();

        // Starts the tour from its first step.
        ChainTourGuide.init(this).playInSequence(sequence);
    }

}
