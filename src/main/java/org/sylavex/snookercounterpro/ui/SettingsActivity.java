/*
 * Collects the two player names and the match options for a new snooker match, and records both
 * names through DatabaseManager. onCreate binds the views and creates the DatabaseManager before
 * it fills the spinners and name suggestions, because the suggestion list is read from that
 * manager. The start button checks the names and inserts each player only when every check passes.
 * The options menu either closes the screen or runs a five-step guided tour. The tour highlights
 * the players block, both spinners, the start button and the back action in turn.
 */
package org.sylavex.snookercounterpro.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.data.local.DatabaseManager;

import tourguide.tourguide.ChainTourGuide;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;

public class SettingsActivity extends AppCompatActivity {

    /**
     * Both name fields share the one suggestion adapter built in initSpinner.
     */
    private AutoCompleteTextView editTextPlayer1;
    private AutoCompleteTextView editTextPlayer2;
    private Spinner spinnerAmountOfFrames;
    private Spinner spinnerSaveBreaks;
    private Button buttonStartMatch;
    private DatabaseManager databaseManager;
    /**
     * Held only as the target of the first tour step in helpAction.
     */
    private LinearLayout linearLayoutPlayers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        editTextPlayer1 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextViewPlayerOne);
        editTextPlayer2 = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextViewPlayerTwo);
        spinnerAmountOfFrames = (Spinner) findViewById(R.id.spinnerBestOfFrames);
        buttonStartMatch = (Button) findViewById(R.id.buttonStartMatch);
        spinnerSaveBreaks = (Spinner) findViewById(R.id.spinnerSaveBreaksOver);
        linearLayoutPlayers = (LinearLayout) findViewById(R.id.linearLayoutMatchSettingsPlayers);

        // Must be created before initSpinner runs, because initSpinner calls getAllPlayers on it.
        databaseManager = new DatabaseManager(this);

        initSpinner();

        buttonStartMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three checks run without an early return, so every failing field shows its
                // error at once; err alone decides whether anything is saved.
                boolean err = false;
                // The empty test does not trim, so a name made only of spaces passes.
                if (editTextPlayer1.getText().toString().isEmpty()) {
                    editTextPlayer1.setError(getResources().getString(R.string.empty_player_field));
                    err = true;
                }
                if (editTextPlayer2.getText().toString().isEmpty()) {
                    editTextPlayer2.setError(getResources().getString(R.string.empty_player_field));
                    err = true;
                }
                // Exact, case-sensitive comparison, so "Ann" and "ann" pass. When both fields are
                // empty this check also fires and replaces player two's empty-field error with the
                // same-name message.
                if (editTextPlayer1.getText().toString().equals(editTextPlayer2.getText().toString())) {
                    editTextPlayer2.setError(getResources().getString(R.string.the_same_player_names));
                    err = true;
                }
                if (!err) {
                    String player1 = editTextPlayer1.getText().toString();
                    String player2 = editTextPlayer2.getText().toString();
                    // Both spinners report a zero-based position, not the shown label: in the
                    // frames spinner, position 4 is the entry "5".
                    int bestOfFrames = spinnerAmountOfFrames.getSelectedItemPosition();
                    int breaksOver = spinnerSaveBreaks.getSelectedItemPosition();

                    // Each name is passed as typed, including a name picked from the suggestions,
                    // so any de-duplication of returning players is left to DatabaseManager.
                    databaseManager.insertPlayer(player1);
                    databaseManager.insertPlayer(player2);
                }
            }
        });
    }

    /**
     * Sets up both spinners and the shared name suggestions; it reads players from
     * databaseManager, so it must run after that field is set.
     */
    private void initSpinner() {
        //initializing spinner for amount of frames
        String[] frames = new String[100];
        // Fills the labels 1 to 100: index i holds i + 1, so a spinner position maps to its label
        // by adding one.
        for (int i = 0; i < frames.length; i++) {
            frames[i] = String.valueOf(i + 1);
        }
        ArrayAdapter<String> adapterFrames = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, frames);
        adapterFrames.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerAmountOfFrames.setAdapter(adapterFrames);

        //initializing spinner for save breaks number
        ArrayAdapter<String> adapterSaveBreaks = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.breaks_over_array));
        adapterSaveBreaks.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSaveBreaks.setAdapter(adapterSaveBreaks);
        // Starts the breaks spinner on the second entry (index 1) of breaks_over_array instead of
        // the first.
        spinnerSaveBreaks.setSelection(1);

        // One adapter over the stored player names backs both fields, so both suggest the same
        // list, which is read once when the screen is created.
        ArrayAdapter<String> adapterPlayers = new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, databaseManager.getAllPlayers());

        editTextPlayer1.setAdapter(adapterPlayers);
        // A threshold of 1 shows suggestions after the first typed character.
        editTextPlayer1.setThreshold(1);

        editTextPlayer2.setAdapter(adapterPlayers);
        editTextPlayer2.setThreshold(1);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.breaks_matches_settings_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every branch falls through to return true, so the event counts as handled even for ids
        // that match neither branch.
        if (id == R.id.action_back) {
            finish();
        } else if (id == R.id.action_help) {
            helpAction();
        }
        return true;
    }

    /**
     * Builds one ChainTourGuide per highlighted view, each with a tooltip and a translucent
     * overlay, then plays them together as one sequence.
     */
    private void helpAction() {
        // playLater only binds the step to its view; nothing appears until the sequence is played
        // at the end.
        ChainTourGuide tourGuidePlayers = ChainTourGuide.init(SettingsActivity.this)
                .setToolTip(new ToolTip()
                        .setTitle(getResources().getString(R.string.player_names))
                        .setDescription(getResources().getString(R.string.player_names_help))
                        .setGravity(Gravity.BOTTOM)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay()
                        .setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.Rectangle))
                .playLater(linearLayoutPlayers);

        ChainTourGuide tourGuideBestOfFrames = ChainTourGuide.init(SettingsActivity.this)
                .setToolTip(new ToolTip()
                        .setTitle(getResources().getString(R.string.best_of))
                        .setDescription(getResources().getString(R.string.best_of_help))
                        .setGravity(Gravity.TOP)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay()
                        .setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.Rectangle))
                .playLater(spinnerAmountOfFrames);

        ChainTourGuide tourGuideSaveBreaks = ChainTourGuide.init(SettingsActivity.this)
                .setToolTip(new ToolTip()
                        .setTitle(getResources().getString(R.string.save_breaks_over))
                        .setDescription(getResources().getString(R.string.save_breaks_over_help))
                        .setGravity(Gravity.TOP)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay()
                        .setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.Rectangle))
                .playLater(spinnerSaveBreaks);

        ChainTourGuide tourGuideStartMatch = ChainTourGuide.init(SettingsActivity.this)
                .setToolTip(new ToolTip()
                        .setTitle(getResources().getString(R.string.new_match))
                        .setDescription(getResources().getString(R.string.new_match_help))
                        .setGravity(Gravity.TOP)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay()
                        .setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.Rectangle))
                .playLater(buttonStartMatch);

        // The back action is a menu item that is looked up by id in the view hierarchy. Its
        // overlay uses NoHole, so no cutout is drawn around it, and its tooltip sits below and to
        // the left.
        ChainTourGuide tourGuideHomeButton = ChainTourGuide.init(SettingsActivity.this)
                .setToolTip(new ToolTip()
                        .setTitle(getResources().getString(R.string.back))
                        .setDescription(getResources().getString(R.string.back_help))
                        .setGravity(Gravity.BOTTOM | Gravity.LEFT)
                        .setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark)))
                .setOverlay(new Overlay()
                        .setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha))
                        .setStyle(Overlay.Style.NoHole))
                .playLater(findViewById(R.id.action_back));

        // Steps play in the order given to add. With no default pointer and Overlay as the
        // continue method, a tap on the dimmed overlay moves on to the next step.
        Sequence sequence = new Sequence.SequenceBuilder()
                .add(tourGuidePlayers, tourGuideBestOfFrames, tourGuideSaveBreaks, tourGuideStartMatch, tourGuideHomeButton)
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.Overlay)
                .build();

        // A fresh ChainTourGuide plays the whole sequence; the five guides above serve only as its
        // steps.
        ChainTourGuide.init(SettingsActivity.this).playInSequence(sequence);
    }
}
