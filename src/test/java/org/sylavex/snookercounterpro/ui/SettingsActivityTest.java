/*
 * Checks the name checks run when a match is started from the settings screen, and that player
 * names are stored without duplicates. One name is stored before the activity is built. The start
 * button is then pressed with empty, equal and valid names, checking the field errors and the
 * stored player list after each press. Errors are cleared by hand between presses so each check
 * sees only the errors from the last press.
 */
package org.sylavex.snookercounterpro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.koin.core.context.DefaultContextExtKt.stopKoin;

import android.content.Context;
import android.widget.AutoCompleteTextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.data.local.DatabaseManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void tearDown() {
        stopKoin();
    }

    @Test
    public void startMatchChecksNamesAndStoresEachNameOnce() {
        Context context = ApplicationProvider.getApplicationContext();
        DatabaseManager databaseManager = new DatabaseManager(context);
        databaseManager.insertPlayer("Ann");

        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AutoCompleteTextView playerOne = activity.findViewById(R.id.autoCompleteTextViewPlayerOne);
        AutoCompleteTextView playerTwo = activity.findViewById(R.id.autoCompleteTextViewPlayerTwo);
        String emptyField = context.getString(R.string.empty_player_field);
        String sameNames = context.getString(R.string.the_same_player_names);

        // With both fields empty, the test expects the empty-field error on player one and the
        // same-names error on player two.
        activity.findViewById(R.id.buttonStartMatch).performClick();
        assertEquals(emptyField, String.valueOf(playerOne.getError()));
        assertEquals(sameNames, String.valueOf(playerTwo.getError()));

        playerOne.setText("Bob");
        playerTwo.setText("Bob");
        playerOne.setError(null);
        playerTwo.setError(null);
        activity.findViewById(R.id.buttonStartMatch).performClick();
        assertNull(playerOne.getError());
        assertEquals(sameNames, String.valueOf(playerTwo.getError()));
        // A rejected start stores no new name.
        assertEquals(Arrays.asList("Ann"), databaseManager.getAllPlayers());

        playerOne.setText("Ann");
        playerTwo.setError(null);
        activity.findViewById(R.id.buttonStartMatch).performClick();
        // A second press with the same valid names still leaves just one stored entry for each
        // name, including the one stored before the activity started.
        activity.findViewById(R.id.buttonStartMatch).performClick();
        assertNull(playerTwo.getError());
        assertEquals(Arrays.asList("Ann", "Bob"), databaseManager.getAllPlayers());
    }
}
