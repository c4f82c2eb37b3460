/*
 * Checks that the breaks screen lists stored breaks from highest to lowest and narrows them by a
 * player-name text filter and by a minimum-break spinner. Three breaks are written through
 * DatabaseManager before the activity is built, so the list holds them once the activity is
 * created. The test then changes the filter text and the spinner, and reads the break values back
 * out of the adapter in display order. Koin is stopped after the test so its global context does
 * not carry into the next test.
 */
package org.sylavex.snookercounterpro.ui;

import static org.junit.Assert.assertEquals;
import static org.koin.core.context.DefaultContextExtKt.stopKoin;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.data.local.DatabaseManager;
import org.sylavex.snookercounterpro.data.local.entity.BreakDb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BreaksActivityTest {

    @After
    public void tearDown() {
        stopKoin();
    }

    @Test
    public void listFollowsNameFilterAndThreshold() {
        DatabaseManager databaseManager = new DatabaseManager(ApplicationProvider.getApplicationContext());
        databaseManager.insertBreak(new BreakDb(15, "Ann", "Bob", "01.02.2020"));
        databaseManager.insertBreak(new BreakDb(60, "Ann", "Bob", "01.02.2020"));
        // The third break swaps the two names, so the filter step below shows which name field the
        // text is matched against.
        databaseManager.insertBreak(new BreakDb(35, "Bob", "Ann", "01.02.2020"));

        BreaksActivity activity = Robolectric.buildActivity(BreaksActivity.class).setup().get();
        // Runs any work posted during creation before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = activity.findViewById(R.id.listViewBreaks);
        assertEquals(Arrays.asList(60, 35, 15), values(listView.getAdapter()));

        ((EditText) activity.findViewById(R.id.editTextBreakPlayer)).setText("an");
        // The check comes right after setText with no looper idle, so the name filter must update
        // the adapter at once. "an" keeps the two breaks whose first name contains it in any
        // letter case and drops the 35, whose first name does not.
        assertEquals(Arrays.asList(60, 15), values(listView.getAdapter()));

        // Position 3 of breaks_over_array is "30".
        ((Spinner) activity.findViewById(R.id.spinnerBreaksOver)).setSelection(3);
        // Spinner selection is reported through posted work, so the looper is idled before
        // reading.
        shadowOf(Looper.getMainLooper()).idle();
        // Both filters apply together: 15 falls below 30 and drops out, and only 60 is left.
        assertEquals(Arrays.asList(60), values(listView.getAdapter()));
    }

    /**
     * Casts each adapter item to BreakDb, so any other item type fails here; the values keep the
     * adapter's order, which the assertions use to check the sort.
     */
    private static List<Integer> values(ListAdapter adapter) {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            values.add(((BreakDb) adapter.getItem(i)).getBreakValue());
        }
        return values;
    }
}
