/*
 * Shows one snooker match's statistics side by side for two players and shares them as a PDF.
 * onCreate fills the text views from one of two intent extras. The first is a live Match, whose
 * values are read from its players' stats and break lists. The second is a stored MatchDb, whose
 * values are copied as saved. If neither extra is present, the views keep their layout contents.
 * The share action draws the stats layout into a one-page PDF in the external cache through
 * generate, offers it via a chooser with a FileProvider URI, and logs a share event to Firebase
 * Analytics.
 */
package org.sylavex.snookercounterpro.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.data.local.entity.MatchDb;
import org.sylavex.snookercounterpro.model_counter.AppKeys;
import org.sylavex.snookercounterpro.model_counter.Match;

public class StatsActivity extends AppCompatActivity {

    private TextView textViewPlayerOne;
    private TextView textViewPlayerTwo;
    private TextView textViewScorePlayerOne;
    private TextView textViewScorePlayerTwo;
    private TextView textViewTotalPointsPlayerOne;
    private TextView textViewTotalPointsPlayerTwo;
    private TextView textViewDate;
    private TextView textViewPotsPlayerOne;
    private TextView textViewPotsPlayerTwo;
    private TextView textViewSafetyPlayerOne;
    private TextView textViewSafetyPlayerTwo;
    private TextView textViewFoulsPlayerOne;
    private TextView textViewFoulsPlayerTwo;
    private TextView textViewBreakPlayerOne;
    private TextView textViewBreakPlayerTwo;
    private TextView textViewFrameResults;
    /**
     * Only one of match and matchDb is set, depending on which extra started the screen.
     */
    private Match match;
    private MatchDb matchDb;
    /**
     * Holds the last PDF produced by the share action.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        textViewPlayerOne = (TextView) findViewById(R.id.textViewStatsPlayerOne);
        textViewPlayerTwo = (TextView) findViewById(R.id.textViewStatsPlayerTwo);
        textViewScorePlayerOne = (TextView) findViewById(R.id.textViewStatsFramesPlayerOne);
        textViewScorePlayerTwo = (TextView) findViewById(R.id.textViewStatsFramesPlayerTwo);
        textViewTotalPointsPlayerOne = (TextView) findViewById(R.id.textViewStatsTotalPointsPlayerOne);
        textViewTotalPointsPlayerTwo = (TextView) findViewById(R.id.textViewStatsTotalPointsPlayerTwo);
        textViewPotsPlayerOne = (TextView) findViewById(R.id.textViewStatsBallsPottedPlayerOne);
        textViewPotsPlayerTwo = (TextView) findViewById(R.id.textViewStatsBallsPottedPlayerTwo);
        textViewSafetyPlayerOne = (TextView) findViewById(R.id.textViewStatsSafetyPlayerOne);
        textViewSafetyPlayerTwo = (TextView) findViewById(R.id.textViewStatsSafetyPlayerTwo);
        textViewFoulsPlayerOne = (TextView) findViewById(R.id.textViewStatsFoulsPlayerOne);
        textViewFoulsPlayerTwo = (TextView) findViewById(R.id.textViewStatsFoulsPlayerTwo);
        textViewBreakPlayerOne = (TextView) findViewById(R.id.textViewStatsBreakPlayerOne);
        textViewBreakPlayerTwo = (TextView) findViewById(R.id.textViewStatsBreakPlayerTwo);
        textViewFrameResults = (TextView) findViewById(R.id.textViewStatsFrameResults);
        textViewDate = (TextView) findViewById(R.id.textViewStatsDate);

        // The live Match extra is checked first, so it wins if both keys are present.
        if (getIntent().hasExtra(AppKeys.MATCH_STAT_KEY)) {
            match = (Match) getIntent().getExtras().get(AppKeys.MATCH_STAT_KEY);
            // A live match carries no stored date, so today's date is shown in dd.MM.yyyy form.
            String dateString = new SimpleDateFormat("dd.MM.yyyy").format(new Date());

            textViewDate.setText(dateString);
            textViewPlayerOne.setText(match.getPlayerOne().getPlayerName());
            textViewPlayerTwo.setText(match.getPlayerTwo().getPlayerName());
            textViewScorePlayerOne.setText(String.valueOf(match.getPlayerOne().getFramesWon()));
            textViewScorePlayerTwo.setText(String.valueOf(match.getPlayerTwo().getFramesWon()));
            textViewTotalPointsPlayerOne.setText(String.valueOf(match.getPlayerOne().getStats().getTotalPoints()));
            textViewTotalPointsPlayerTwo.setText(String.valueOf(match.getPlayerTwo().getStats().getTotalPoints()));
            // Pot and safety success arrive as ready-made strings from the stats object, unlike
            // the numeric counts around them, which go through String.valueOf.
            textViewPotsPlayerOne.setText(match.getPlayerOne().getStats().getPercentagePotSuccessString());
            textViewPotsPlayerTwo.setText(match.getPlayerTwo().getStats().getPercentagePotSuccessString());
            textViewSafetyPlayerOne.setText(match.getPlayerOne().getStats().getPercentageSafetySuccessString());
            textViewSafetyPlayerTwo.setText(match.getPlayerTwo().getStats().getPercentageSafetySuccessString());
            textViewFoulsPlayerOne.setText(String.valueOf(match.getPlayerOne().getStats().getFoulsCommitted()));
            textViewFoulsPlayerTwo.setText(String.valueOf(match.getPlayerTwo().getStats().getFoulsCommitted()));
            textViewFrameResults.setText(match.getFrameResultsString());

            // Sorts each player's break list ascending in place, which also reorders the list held
            // inside the Match; after sorting, the last element is the highest break.
            Collections.sort(match.getPlayerOne().getaBreak().getBreaksArrayList());
            Collections.sort(match.getPlayerTwo().getaBreak().getBreaksArrayList());

            String breakPlayerOne;
            String breakPlayerTwo;
            // Example: breaks [12, 45, 30] sort to [12, 30, 45], and 45 is shown. A player with no
            // breaks gets "0" instead of an index into an empty list.
            if (match.getPlayerOne().getaBreak().getBreaksArrayList().size() > 0) {
                breakPlayerOne = String.valueOf(match.getPlayerOne().getaBreak().getBreaksArrayList().get(match.getPlayerOne().getaBreak().getBreaksArrayList().size() - 1));
            } else {
                breakPlayerOne = "0";
            }
            if (match.getPlayerTwo().getaBreak().getBreaksArrayList().size() > 0) {
                breakPlayerTwo = String.valueOf(match.getPlayerTwo().getaBreak().getBreaksArrayList().get(match.getPlayerTwo().getaBreak().getBreaksArrayList().size() - 1));
            } else {
                breakPlayerTwo = "0";
            }

            textViewBreakPlayerOne.setText(breakPlayerOne);
            textViewBreakPlayerTwo.setText(breakPlayerTwo);
        } else if (getIntent().hasExtra(AppKeys.MATCH_STAT_FROM_DB_KEY)) {
            // A stored match keeps its pot and safety success as strings and has its own saved
            // date, so nothing is recomputed here.
            matchDb = (MatchDb) getIntent().getExtras().get(AppKeys.MATCH_STAT_FROM_DB_KEY);

            textViewPlayerOne.setText(matchDb.getPlayerOne());
            textViewPlayerTwo.setText(matchDb.getPlayerTwo());
            textViewScorePlayerOne.setText(String.valueOf(matchDb.getPlayerOneFrames()));
            textViewScorePlayerTwo.setText(String.valueOf(matchDb.getPlayerTwoFrames()));
            textViewTotalPointsPlayerOne.setText(String.valueOf(matchDb.getPointsPlayerOne()));
            textViewTotalPointsPlayerTwo.setText(String.valueOf(matchDb.getPointsPlayerTwo()));
            textViewPotsPlayerOne.setText(matchDb.getPotSuccessPlayerOne());
            textViewPotsPlayerTwo.setText(matchDb.getPotSuccessPlayerTwo());
            textViewSafetyPlayerOne.setText(matchDb.getSafetySuccessPlayerOne());
            textViewSafetyPlayerTwo.setText(matchDb.getSafetySuccessPlayerTwo());
            textViewFoulsPlayerOne.setText(String.valueOf(matchDb.getFoulsPlayerOne()));
            textViewFoulsPlayerTwo.setText(String.valueOf(matchDb.getFoulsPlayerTwo()));
            textViewFrameResults.setText(matchDb.getFramesResults());
            textViewBreakPlayerOne.setText(String.valueOf(matchDb.getBreakPlayerOne()));
            textViewBreakPlayerTwo.setText(String.valueOf(matchDb.getBreakPlayerTwo()));
            textViewDate.setText(matchDb.getDate());
        }
    }

    /**
     * Draws the view onto a one-page PDF in the external cache directory. Returns null below API
     * 19, where PdfDocument is not available. If writing fails after the File is created, it still
     * returns that File, which then does not exist.
     */
    private File generate(View view, Context context, String fileName) {
        File file = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PdfDocument document = new PdfDocument();
            // The page size comes from the view's current on-screen width and height, so the view
            // must already be laid out when this is called.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(view.getWidth(), view.getHeight(), 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            // Measures and lays out the view exactly at the page canvas size before drawing, so
            // the drawn content fills the page.
            view.measure(View.MeasureSpec.makeMeasureSpec(page.getCanvas().getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(page.getCanvas().getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(0, 0, page.getCanvas().getWidth(), page.getCanvas().getHeight());

            view.draw(page.getCanvas());
            // The page must be finished before writeTo is called, since only finished pages are
            // written.
            document.finishPage(page);

            try {
                file = new File(context.getExternalCacheDir(), fileName);
                // try-with-resources closes the stream, flushing its buffer, before either catch
                // block runs.
                try (BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(file))) {
                    document.writeTo(fos);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
                // On a write error the partial file is removed, so the caller's exists() check
                // rejects it.
                file.delete();
            }

            // Reached on both success and failure paths, because neither catch rethrows.
            document.close();

        }
        return file;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.stats_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the action bar up arrow enabled in onCreate.
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_share) {
            Date date = new Date();
            // The timestamp runs to the second, so only shares of the same pair made within the
            // same second produce the same file name.
            String dateString = new SimpleDateFormat("HH_mm_ss__dd_MM_yyyy").format(date);

            // The PDF captures the whole stats layout, found by R.id.testId.
            RelativeLayout rl = (RelativeLayout) findViewById(R.id.testId);

            // Names come from the displayed text views, so they match whichever extra filled the
            // screen.
            String fileName = "Match_" + textViewPlayerOne.getText().toString() + "_" + textViewPlayerTwo.getText().toString() + "_" + dateString + ".pdf";
            // A slash would make the name a sub-path of the cache directory, so "A/B" becomes
            // "A_B".
            fileName = fileName.replace('/', '_');
            file = generate(rl, StatsActivity.this, fileName);
            // null means PDF output is unavailable below API 19. A non-null file that does not
            // exist means writing failed, and in that case nothing is shown at all.
            if (file != null) {
                if (file.exists()) {
                    Uri uri = Uri.fromFile(file);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    // Uses the same key as above, so this content URI replaces the file URI. It is
                    // built with the FileProvider authority string, which must match the provider
                    // the app declares, and the file must lie in a path that provider exposes.
                    shareIntent.putExtra(Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(StatsActivity.this, "org.sylavex.snookercounterpro.provider", file));

                    // The chooser lets the user pick which app receives the PDF.
                    startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_pdf)));

                    Bundle parametersBundle = new Bundle();
                    parametersBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "PDF");
                    // Logged as soon as the chooser opens, whether or not the user completes the
                    // share.
                    FirebaseAnalytics.getInstance(StatsActivity.this).logEvent("share_stats", parametersBundle);
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(StatsActivity.this);
                // The dialog is not cancelable, so only the OK button closes it.
                builder.setCancelable(false)
                        .setTitle(getResources().getString(R.string.not_supported))
                        .setMessage(getResources().getString(R.string.not_supported_text))
                        .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss());
                builder.create().show();
            }
        }
        // Returns true for every item, including ids matched by neither branch.
        return true;
    }
}
