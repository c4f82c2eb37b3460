/*
 * Checks that StatsActivity shows the figures of a match passed in its intent. The match can come
 * either as a live Match under MATCH_STAT_KEY or as a stored MatchDb under MATCH_STAT_FROM_DB_KEY.
 * For the live case a Match is filled through its setters; for the stored case a MatchDb is
 * written to the database and read back before being passed in. start() points the given intent at
 * StatsActivity and builds it, and text() reads a TextView's text by id.
 */
package org.sylavex.snookercounterpro.ui;

import static org.junit.Assert.assertEquals;
import static org.koin.core.context.DefaultContextExtKt.stopKoin;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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
import org.sylavex.snookercounterpro.model_counter.Match;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StatsActivityTest {

    @After
    public void tearDown() {
        stopKoin();
    }

    @Test
    public void showsFiguresOfLiveMatch() {
        Match match = new Match(false, 0, "Final");
        match.getPlayerOne().setPlayerName("Ann");
        match.getPlayerTwo().setPlayerName("Bob");
        match.getPlayerOne().setFramesWon(2);
        match.getPlayerOne().getStats().setTotalPoints(140);
        match.getPlayerTwo().getStats().setFoulsCommitted(3);
        // The shown break is the highest in the list, 45 from 12, 45 and 30.
        match.getPlayerOne().getaBreak().setBreaksArrayList(new ArrayList<>(Arrays.asList(12, 45, 30)));
        match.getFrameResultsInArrayList().add("70-20");

        Activity activity = start(new Intent().putExtra(AppKeys.MATCH_STAT_KEY, match));
        assertEquals("Ann", text(activity, R.id.textViewStatsPlayerOne));
        assertEquals("2", text(activity, R.id.textViewStatsFramesPlayerOne));
        assertEquals("140", text(activity, R.id.textViewStatsTotalPointsPlayerOne));
        assertEquals("3", text(activity, R.id.textViewStatsFoulsPlayerTwo));
        assertEquals("45", text(activity, R.id.textViewStatsBreakPlayerOne));
        // Player two has no breaks, so the shown break is "0".
        assertEquals("0", text(activity, R.id.textViewStatsBreakPlayerTwo));
        assertEquals("70-20", text(activity, R.id.textViewStatsFrameResults));
    }

    @Test
    public void showsFiguresOfStoredMatch() {
        MatchDb stored = new MatchDb();
        stored.setPlayerOne("Carl");
        stored.setPlayerTwo("Dan");
        stored.setPlayerTwoFrames(4);
        stored.setPointsPlayerTwo(301);
        stored.setBreakPlayerOne(88);
        stored.setPotSuccessPlayerOne("75.00 %\n(3/4)");
        stored.setDate("01.02.2020");
        DatabaseManager databaseManager = new DatabaseManager(ApplicationProvider.getApplicationContext());
        // Only some columns are set here; the ones that are checked come back through storage.
        databaseManager.insertMatch(stored);

        Activity activity = start(new Intent().putExtra(AppKeys.MATCH_STAT_FROM_DB_KEY,
                databaseManager.getMatches("%").get(0)));
        assertEquals("Dan", text(activity, R.id.textViewStatsPlayerTwo));
        assertEquals("4", text(activity, R.id.textViewStatsFramesPlayerTwo));
        assertEquals("301", text(activity, R.id.textViewStatsTotalPointsPlayerTwo));
        assertEquals("88", text(activity, R.id.textViewStatsBreakPlayerOne));
        // The pot success text is shown exactly as stored, line break included.
        assertEquals("75.00 %\n(3/4)", text(activity, R.id.textViewStatsBallsPottedPlayerOne));
        assertEquals("01.02.2020", text(activity, R.id.textViewStatsDate));
    }

    private static Activity start(Intent intent) {
        // Sets the component on the caller's intent, so the extras put on it go along to the
        // activity.
        intent.setClass(ApplicationProvider.getApplicationContext(), StatsActivity.class);
        return Robolectric.buildActivity(StatsActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
