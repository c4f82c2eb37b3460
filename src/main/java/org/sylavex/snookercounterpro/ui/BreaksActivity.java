/*
 * Lists stored breaks and filters them by player name and a minimum break value. Typing in the
 * name field and picking a spinner entry both build a query from the current text and spinner
 * position. That query goes to DatabaseManager.getBreaks as a LIKE-style name pattern plus a
 * threshold string, and a new ListViewBreaksAdapter is set over the result. The options menu
 * either closes the screen or runs a four-step guided tour of the name field, spinner, list and
 * back button.
 */
package org.sylavex.snookercounterpro.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.View.ListViewBreaksAdapter;
import org.sylavex.snookercounterpro.data.local.DatabaseManager;
import org.sylavex.snookercounterpro.data.local.entity.BreakDb;

import tourguide.tourguide.ChainTourGuide;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;

public class BreaksActivity extends AppCompatActivity {

    private EditText editTextPlayer;
    private Spinner spinnerBreaksOver;
    private DatabaseManager databaseManager;
    /**
     * Each query replaces this list rather than editing it in place. A new adapter is built around
     * each new list instead of being notified of changes.
     */
    private ArrayList<BreakDb> breakDbArrayList;
    private ListView listViewBreaks;
    private ListViewBreaksAdapter listViewBreaksAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breaks);

        //views
        editTextPlayer = findViewById(R.id.editTextBreakPlayer);
        spinnerBreaksOver = findViewById(R.id.spinnerBreaksOver);
        // initSpinner, called below, uses this list view, the spinner and databaseManager, so all
        // of them must be assigned before it runs.
        listViewBreaks = findViewById(R.id.listViewBreaks);

        //variables
        databaseManager = new DatabaseManager(this);

        //fill the spinner and loads list view with all breaksDb
        initSpinner();

        // Fires on every keystroke, so each character typed or deleted triggers a new database
        // query.
        editTextPlayer.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Spinner positions index the labels loaded from breaks_over_array in initSpinner.
                // Position 3 gives "30", while position 0 or any position above 5 gives "0". This
                // switch and the one in onItemSelected must stay in step with each other and with
                // the order of that array.
                int selectedItem = spinnerBreaksOver.getSelectedItemPosition();
                String breaksOver = "0";
                switch (selectedItem) {
                    case 1: breaksOver = "10";
                        break;
                    case 2: breaksOver = "20";
                        break;
                    case 3: breaksOver = "30";
                        break;
                    case 4: breaksOver = "50";
                        break;
                    case 5: breaksOver = "100";
                        break;
                    default: breaksOver="0";
                        break;
                }
                String playerName;
                // Empty text gives "%", which matches every name. Typing "ann" gives "%ann%",
                // which matches any name containing it.
                if(s.length() != 0)
                {
                    playerName = "%"+s.toString()+"%";
                }else{
                    playerName = "%";
                }
                // The result replaces the list, and a new adapter is set so that the list view
                // shows it.
                breakDbArrayList = databaseManager.getBreaks(playerName, breaksOver);
                listViewBreaksAdapter = new ListViewBreaksAdapter(BreaksActivity.this, R.layout.listview_break, breakDbArrayList);
                listViewBreaks.setAdapter(listViewBreaksAdapter);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Takes the threshold from the position passed in, but reads the name from the edit text,
        // because this event carries no text.
        spinnerBreaksOver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String breaksOver = "0";
                switch (position) {
                    case 1: breaksOver = "10";
                        break;
                    case 2: breaksOver = "20";
                        break;
                    case 3: breaksOver = "30";
                        break;
                    case 4: breaksOver = "50";
                        break;
                    case 5: breaksOver = "100";
                        break;
                    default: breaksOver="0";
                        break;
                }
                String playerName;
                // Follows the same pattern rule as the text listener: empty text means "%", and
                // any other text is wrapped in "%".
                if(editTextPlayer.getText().toString().length() != 0)
                {
                    playerName = "%"+editTextPlayer.getText().toString()+"%";
                }else{
                    playerName = "%";
                }
                breakDbArrayList = databaseManager.getBreaks(playerName, breaksOver);
                listViewBreaksAdapter = new ListViewBreaksAdapter(BreaksActivity.this, R.layout.listview_break, breakDbArrayList);
                listViewBreaks.setAdapter(listViewBreaksAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

    }



    /**
     * Loads the threshold labels into the spinner, then fills the list with every break: "%"
     * matches all names, and "0" is the same threshold as spinner position 0.
     */
    private void initSpinner() {
        String[] arraySpinner = getResources().getStringArray(R.array.breaks_over_array);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item ,arraySpinner);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinnerBreaksOver.setAdapter(adapter);

        //fill list view with all breaksDb
        breakDbArrayList = databaseManager.getBreaks("%", "0");
        listViewBreaksAdapter = new ListViewBreaksAdapter(this, R.layout.listview_break, breakDbArrayList);
        listViewBreaks.setAdapter(listViewBreaksAdapter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.breaks_matches_settings_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch(item.getItemId())
        {
            // Back only closes this screen and saves nothing.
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
        // plays it. The steps share one tooltip color and a dimming overlay in the Rectangle style
        // around their target view.
        ChainTourGuide tourGuide1 = ChainTourGuide.init(this)
                .setToolTip(new ToolTip().setTitle(getResources().getString(R.string.player_name))
                        .setDescription(getResources().getString(R.string.player_name_breaks_help))
                        .setGravity(Gravity.BOTTOM)
                .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.Rectangle))
                .playLater(editTextPlayer);


        ChainTourGuide tourGuide2 = ChainTourGuide.init(this)
                .setToolTip(new ToolTip().setTitle(getResources().getString(R.string.breaks_over))
                        .setDescription(getResources().getString(R.string.breaks_over_help))
                        .setGravity(Gravity.TOP)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.Rectangle))
                .playLater(spinnerBreaksOver);

        ChainTourGuide tourGuide3 = ChainTourGuide.init(this)
                .setToolTip(new ToolTip().setTitle(getResources().getString(R.string.break_list))
                        .setDescription(getResources().getString(R.string.break_list_help))
                        .setGravity(Gravity.TOP)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.Rectangle))
                .playLater(listViewBreaks);

        // The back step targets the view found by the back menu item's id and uses the NoHole
        // overlay style instead of Rectangle.
        ChainTourGuide tourGuide4 = ChainTourGuide.init(this)
                .setToolTip(new ToolTip().setTitle(getResources().getString(R.string.back))
                        .setDescription(getResources().getString(R.string.back_help))
                        .setGravity(Gravity.BOTTOM | Gravity.LEFT)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.NoHole))
                .playLater(findViewById(R.id.action_back));


        // Steps play in the order they are added. ContinueMethod.Overlay moves to the next step
        // when the overlay is tapped, and the null default pointer means no pointer is drawn.
        Sequence sequence = new Sequence.SequenceBuilder()
                .add(tourGuide1, tourGuide2, tourGuide3, tourGuide4)
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.Overlay)
                .build();

        // Starts the chained tour from its first step.
        ChainTourGuide.init(this).playInSequence(sequence);
    }

}
