/*
 * Checks that the match history screen lists stored matches, filters them by a name typed into the
 * search field, and that a row's stats button opens StatsActivity for that row's match. Two
 * matches are stored through DatabaseManager before the activity is built. The filter is checked
 * through the adapter count. A row is then built from the adapter so its button can be clicked,
 * and the MatchDb carried by the started intent is inspected. Koin is stopped after the test.
 */
package org.sylavex.snookercounterpro.ui;

import static org.junit.Assert.assertEquals;
import static org.koin.core.context.DefaultContextExtKt.stopKoin;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.data.local.DatabaseManager;
import org.sylavex.snookercounterpro.data.local.entity.MatchDb;
import org.sylavex.snookercounterpro.model_counter.AppKeys;

@RunWith(RobolectricTestRunner.class)
public class MatchHistoryActivityTest {

    @After
    public void tearDown() {
        stopKoin();
    }

    @Test
    public void nameFilterAndStatsButtonOpenThatMatch() {
        DatabaseManager databaseManager = new DatabaseManager(ApplicationProvider.getApplicationContext());
        databaseManager.insertMatch(match("Ann", "Bob", 3, 1));
        databaseManager.insertMatch(match("Carl", "Dan", 2, 4));

        MatchHistoryActivity activity = Robolectric.buildActivity(MatchHistoryActivity.class).setup().get();
        ListView listView = activity.findViewById(R.id.listViewMatchHistory);
        assertEquals(2, listView.getAdapter().getCount());

        ((EditText) activity.findViewById(R.id.editTextMatchHistory)).setText("dan");
        // "dan" matches only the second match, through its second player's name and in another
        // letter case.
        assertEquals(1, listView.getAdapter().getCount());

        // Builds the first filtered row directly from the adapter, so its button can be clicked
        // without laying out the list.
        View row = listView.getAdapter().getView(0, null, listView);
        row.findViewById(R.id.buttonListViewMatchStats).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StatsActivity.class.getName(), started.getComponent().getClassName());
        MatchDb sent = (MatchDb) started.getSerializableExtra(AppKeys.MATCH_STAT_FROM_DB_KEY);
        assertEquals("Carl", sent.getPlayerOne());
        // The intent carries the filtered row's match, with that match's frame count.
        assertEquals(4, sent.getPlayerTwoFrames());
    }

    /**
     * Fills only the fields the list and the intent check need, with a fixed best-of of 7 and a
     * fixed date.
     */
    private static MatchDb match(String playerOne, String playerTwo, int framesOne, int framesTwo) {
        MatchDb matchDb = new MatchDb();
        matchDb.setPlayerOne(playerOne);
        matchDb.setPlayerTwo(playerTwo);
        matchDb.setBestOf(7);
        matchDb.setPlayerOneFrames(framesOne);
        matchDb.setPlayerTwoFrames(framesTwo);
        matchDb.setDate("01.02.2020");
        return matchDb;
    }
}
