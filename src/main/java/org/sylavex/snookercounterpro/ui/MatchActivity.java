/*
 * Runs a two-player snooker scoreboard screen. It builds or restores a Match, lets the player at
 * the table record pots, misses, safeties and fouls through per-player buttons, and mirrors the
 * Match's points, frames and current break in text views while speaking breaks aloud. Whose turn
 * it is lives in which player's button group is enabled: a pot disables the opponent's group, a
 * miss or safety swaps the groups, and the foul, tie and new-frame steps pick the next player.
 * Ending a frame records the score string and alternates the breaker. Once the match end rule is
 * met, it stores qualifying breaks and a match row through DatabaseManager, logs analytics events
 * and opens the stats screen. The Match and both turn flags go into the saved instance state, so
 * recreation resumes mid-frame.
 */
package org.sylavex.snookercounterpro.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.selnevo.snookercounter.settings.GeneralSettings;
import com.selnevo.snookercounter.settings.SettingsSwitchState;
import com.selnevo.snookercounter.tts.TextToSpeechUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import kotlin.Lazy;

import org.sylavex.snookercounterpro.R;
import org.sylavex.snookercounterpro.data.local.DatabaseManager;
import org.sylavex.snookercounterpro.data.local.entity.BreakDb;
import org.sylavex.snookercounterpro.data.local.entity.MatchDb;
import org.sylavex.snookercounterpro.ext.ActivityExtKt;
import org.sylavex.snookercounterpro.model_counter.AppKeys;
import org.sylavex.snookercounterpro.model_counter.Match;
import org.sylavex.snookercounterpro.model_counter.MatchConfig;
import org.sylavex.snookercounterpro.ui.base.RewardedVideoAdActivity;
import org.sylavex.snookercounterpro.ui.matchDrawer.MatchDrawerFragment;
import org.sylavex.snookercounterpro.ui.matchStats.MatchStatsActivity;
import org.sylavex.snookercounterpro.ui.settings.AppSettingsActivity;
import org.sylavex.snookercounterpro.utils.MatchDataHolder;
import org.koin.java.KoinJavaComponent;

import tourguide.tourguide.ChainTourGuide;
import tourguide.tourguide.Overlay;
import tourguide.tourguide.Sequence;
import tourguide.tourguide.ToolTip;

/**
 * Implements the drawer fragment's listener so the drawer can close itself through this activity
 * and start the help tour here.
 */
public class MatchActivity extends RewardedVideoAdActivity implements MatchDrawerFragment.MatchDrawerListener {
    /**
     * Settings, the speech helper and the match data holder come from Koin lazily; each one is
     * resolved on its first getValue call rather than when the activity is constructed.
     */
    private Lazy<GeneralSettings> generalSettings = KoinJavaComponent.inject(GeneralSettings.class);
    private Lazy<TextToSpeechUtils> textToSpeechUtils = KoinJavaComponent.inject(TextToSpeechUtils.class);
    private Lazy<MatchDataHolder> matchDataHolder = KoinJavaComponent.inject(MatchDataHolder.class);

    /**
     * Created in onCreate on first start, or looked up from the fragment manager after recreation;
     * the drawer listener checks it for null before using it.
     */
    private MatchDrawerFragment matchDrawerFragment;

    /**
     * Created once per onCreate with this activity as context; used only by saveBreaks and
     * saveMatch, when a match ends or the user leaves with breaks saved.
     */
    private DatabaseManager databaseManager;
    /**
     * Holds the scores, breaks, frame counts and stats for the screen; handlers change it first
     * and then copy its values into the text views. It is serialized in onSaveInstanceState and
     * read back in onCreate.
     */
    private Match match;
    private DrawerLayout drawerLayout;

    private TextView textViewFrames;
    private TextView textViewPlayerOneName;
    private TextView textViewPlayerTwoName;
    private TextView textViewPlayerOnePoints;
    private TextView textViewPlayerTwoPoints;
    private TextView textViewPlayerOneFrames;
    private TextView textViewPlayerTwoFrames;
    private TextView textViewPlayerOneBreak;
    private TextView textViewPlayerTwoBreak;
    private Button buttonFoulPlayerOne;
    private Button buttonFoulPlayerTwo;
    private Button buttonMissedPotPlayerOne;
    private Button buttonMissedPotPlayerTwo;
    private Button buttonSafetyPlayerOne;
    private Button buttonSafetyPlayerTwo;
    private Button buttonEndFrame;
    private Button buttonRedBallPlayerOne;
    private Button buttonRedBallPlayerTwo;
    private Button buttonYellowBallPlayerOne;
    private Button buttonYellowBallPlayerTwo;
    private Button buttonGreenBallPlayerOne;
    private Button buttonGreenBallPlayerTwo;
    private Button buttonBrownBallPlayerOne;
    private Button buttonBrownBallPlayerTwo;
    private Button buttonBlueBallPlayerOne;
    private Button buttonBlueBallPlayerTwo;
    private Button buttonPinkBallPlayerOne;
    private Button buttonPinkBallPlayerTwo;
    private Button buttonBlackBallPlayerOne;
    private Button buttonBlackBallPlayerTwo;
    private LinearLayout linearLayoutBreaks;

    private LinearLayout linearLayoutScore;
    private RelativeLayout relativeLayoutBallsPlayerOne;
    private RelativeLayout relativeLayoutBallsPlayerTwo;
    private LinearLayout linearLayoutButtons;

    /**
     * Computed from the best-of count only when a new match is built. After recreation it keeps
     * its default of false, and the restored Match's own isFirstTo value drives the end-of-match
     * check instead.
     */
    private boolean matchFirstTo = false;


    /**
     * Builds the screen in a fixed order: drawer fragment, action bar, ad, view lookups, drawer
     * listener, then either restoring the Match from the saved bundle or creating a new one and
     * asking who breaks, and finally wiring every button. Views must be looked up before the
     * restore branch because it writes to them and calls the enable helpers. The Match must exist
     * before the frames header is set. The MatchConfig extra is read on every creation, including
     * recreation, since the player names shown come from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("Bartek","onCreate");
        setContentView(R.layout.activity_match);

        // The drawer fragment is added only on first creation. After recreation the fragment
        // manager restores it, and this field is set to the restored one.
        if (savedInstanceState == null) {
            matchDrawerFragment = new MatchDrawerFragment();
            ActivityExtKt.addFragmentNoBackStack(MatchActivity.this, matchDrawerFragment, R.id.side_nav_container);
        } else {
            matchDrawerFragment = (MatchDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.side_nav_container);
        }

        // Replaces the home icon with a menu icon; taps on it arrive in onOptionsItemSelected as
        // android.R.id.home and toggle the drawer.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_baseline_menu_24);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The banner is hidden when loading fails and shown once an ad loads, so the layout only
        // gives it space when there is something to display.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
        adView.loadAd(adRequest);


        // The cast expects the value under MATCH_CONFIG_KEY to be a MatchConfig; the player names
        // and, for a new match, the best-of count, breaks threshold and match name are all read
        // from it.
        Bundle bundle = getIntent().getExtras();
        MatchConfig matchConfig = (MatchConfig) bundle.get(AppKeys.MATCH_CONFIG_KEY);

        textViewFrames = findViewById(R.id.textViewFrames);
        textViewPlayerOneName = findViewById(R.id.textViewPlayerOne);
        textViewPlayerTwoName = findViewById(R.id.textViewPlayerTwo);

        textViewPlayerOnePoints = findViewById(R.id.textViewPointsPlayerOne);
        textViewPlayerTwoPoints = findViewById(R.id.textViewPointsPlayerTwo);

        textViewPlayerOneFrames = findViewById(R.id.textViewFramesPlayerOne);
        textViewPlayerTwoFrames = findViewById(R.id.textViewFramesPlayerTwo);

        textViewPlayerOneBreak = findViewById(R.id.textViewBreakPlayerOne);
        textViewPlayerTwoBreak = findViewById(R.id.textViewBreakPlayerTwo);

        buttonFoulPlayerOne = findViewById(R.id.buttonFoulPlayerOne);
        buttonFoulPlayerTwo = findViewById(R.id.buttonFoulPlayerTwo);
        buttonMissedPotPlayerOne = findViewById(R.id.buttonMissedPlayerOne);
        buttonMissedPotPlayerTwo = findViewById(R.id.buttonMissedPlayerTwo);
        buttonSafetyPlayerOne = findViewById(R.id.buttonSafetyPlayerOne);
        buttonSafetyPlayerTwo = findViewById(R.id.buttonSafetyPlayerTwo);
        buttonEndFrame = findViewById(R.id.buttonEndFrame);

        buttonRedBallPlayerOne = findViewById(R.id.redBallPlayerOne);
        buttonRedBallPlayerTwo = findViewById(R.id.redBallPlayerTwo);
        buttonYellowBallPlayerOne = findViewById(R.id.yellowBallPlayerOne);
        buttonYellowBallPlayerTwo = findViewById(R.id.yellowBallPlayerTwo);
        buttonGreenBallPlayerOne = findViewById(R.id.greenBallPlayerOne);
        buttonGreenBallPlayerTwo = findViewById(R.id.greenBallPlayerTwo);
        buttonBrownBallPlayerOne = findViewById(R.id.brownBallPlayerOne);
        buttonBrownBallPlayerTwo = findViewById(R.id.brownBallPlayerTwo);
        buttonBlueBallPlayerOne = findViewById(R.id.blueBallPlayerOne);
        buttonBlueBallPlayerTwo = findViewById(R.id.blueBallPlayerTwo);
        buttonPinkBallPlayerOne = findViewById(R.id.pinkBallPlayerOne);
        buttonPinkBallPlayerTwo = findViewById(R.id.pinkBallPlayerTwo);
        buttonBlackBallPlayerOne = findViewById(R.id.blackBallPlayerOne);
        buttonBlackBallPlayerTwo = findViewById(R.id.blackBallPlayerTwo);

        linearLayoutScore = findViewById(R.id.linearLayoutMatchScore);
        relativeLayoutBallsPlayerOne = findViewById(R.id.relativeLayoutPlayerOneBalls);
        relativeLayoutBallsPlayerTwo = findViewById(R.id.relativeLayoutPlayerTwoBalls);
        linearLayoutBreaks = findViewById(R.id.linearLayoutMatchBreak);
        linearLayoutButtons = findViewById(R.id.linearLayoutMatchButtons);

        drawerLayout = findViewById(R.id.matchDrawerLayout);
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // fetchData runs each time the drawer finishes opening, so the fragment reloads
                // its content on every open rather than once at creation.
                if(matchDrawerFragment != null)
                    matchDrawerFragment.fetchData();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // Names are shown from the config on both paths, before the Match is created or restored.
        textViewPlayerOneName.setText(matchConfig.getPlayerOne().getPlayerName());
        textViewPlayerTwoName.setText(matchConfig.getPlayerTwo().getPlayerName());

        databaseManager = new DatabaseManager(MatchActivity.this);
        // On the restore path the Match comes back whole from the bundle, so only the views need
        // refilling. Points and frames are always written. A break label is written only when the
        // break is non-zero, which leaves it blank otherwise, the same state
        // endBreakPlayerOneTextView leaves after a visit ends.
        if (savedInstanceState != null) {
            match = (Match) savedInstanceState.get(AppKeys.SAVED_MATCH_OBJECT);
            textViewPlayerOnePoints.setText(String.valueOf(match.getPlayerOne().getPoints().getPoints()));
            textViewPlayerOneFrames.setText(String.valueOf(match.getPlayerOne().getFramesWon()));
            if (match.getPlayerOne().getaBreak().getBreakValue() != 0) {

                textViewPlayerOneBreak.setText(String.valueOf(match.getPlayerOne().getaBreak().getBreakValue()));
            }

            textViewPlayerTwoPoints.setText(String.valueOf(match.getPlayerTwo().getPoints().getPoints()));
            textViewPlayerTwoFrames.setText(String.valueOf(match.getPlayerTwo().getFramesWon()));
            if (match.getPlayerTwo().getaBreak().getBreakValue() != 0) {

                textViewPlayerTwoBreak.setText(String.valueOf(match.getPlayerTwo().getaBreak().getBreakValue()));
            }
            // Both flags were taken from each player's red ball button in onSaveInstanceState. The
            // enable helpers switch a player's whole group together, so one button stands for the
            // group. Enabling a group here also calls playerAtTable on that player's stats again.
            playerOneButtonsEnabled(savedInstanceState.getBoolean(AppKeys.SAVED_ENABLED_PLAYER_ONE));
            playerTwoButtonsEnabled(savedInstanceState.getBoolean(AppKeys.SAVED_ENABLED_PLAYER_TWO));

        } else {
            // An even best-of leaves first-to mode off and an odd one turns it on. For example, 7
            // gives first-to, where the end-of-frame check ends the match once a player has 4
            // frames. With 6, the match ends after frame 6 has been played.
            int bestOf = matchConfig.getBestOf();
            if (bestOf % 2 == 0) {
                matchFirstTo = false;
            } else {
                matchFirstTo = true;
            }
            // The threshold arrives as query text and is parsed to an int; text that is not a
            // valid int makes parseInt throw NumberFormatException and stops onCreate. Breaks at
            // or above this value are the ones saveBreaks later writes to the database.
            int breaksOver = Integer.parseInt(matchConfig.getBreaksOver().getQueryText());


            // The Match is built with the mode flag, the break threshold and the match name.
            // Best-of, player names and ids are set afterward, with each config id cast to int.
            match = new Match(matchFirstTo, breaksOver, matchConfig.getName());
            // The holder gets the match name and frame 1 now. After each completed frame it is
            // replaced with the new frame number, keeping it in step with match.getFrameNumber.
            matchDataHolder.getValue().matchData = new MatchDataHolder.MatchData(matchConfig.getName(), 1);
            match.setBestOf(bestOf);
            match.getPlayerOne().setPlayerName(matchConfig.getPlayerOne().getPlayerName());
            match.getPlayerOne().setPlayerId((int) matchConfig.getPlayerOne().getPlayerId());

            match.getPlayerTwo().setPlayerName(matchConfig.getPlayerTwo().getPlayerName());
            match.getPlayerTwo().setPlayerId((int) matchConfig.getPlayerTwo().getPlayerId());

            // Frame numbering starts at 1. The non-first-to end check compares bestOf against this
            // counter before nextFrame advances it.
            match.setFrameNumber(1);

            // The dialog cannot be dismissed without a choice, and this path sets neither group
            // until a name is picked. Item 0 is player one and any other item is player two; the
            // choice both records who breaks and enables that player's buttons while disabling the
            // other's.
            AlertDialog.Builder whoToBreakBuilder = new AlertDialog.Builder(MatchActivity.this);

            whoToBreakBuilder.setCancelable(false)
                    .setTitle(getResources().getString(R.string.who_to_break))
                    .setItems(new String[]{match.getPlayerOne().getPlayerName(), match.getPlayerTwo().getPlayerName()}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (i == 0) {
                                match.setPlayerOneToBreak(true);
                            } else {
                                match.setPlayerOneToBreak(false);
                            }
                            playerOneButtonsEnabled(match.isPlayerOneToBreak());
                            playerTwoButtonsEnabled(!match.isPlayerOneToBreak());
                        }
                    });

            AlertDialog whoToBreakDialog = whoToBreakBuilder.create();
            whoToBreakDialog.show();
        }
        // The header shows the best-of count in brackets after the frames label, for example
        // "(7)". It reads match.getBestOf, so it works on the restore path as well.
        textViewFrames.setText(getResources().getString(R.string.frames) + " (" + match.getBestOf() + ")");

        // Every pot handler follows the same order. First the opponent's group is disabled, so
        // only the potting player can continue. Next comes the safety check, which must run before
        // the break is updated because it treats a break of zero as the first pot of the visit.
        // Then the ball goes into points, the current break and the stats, with the stats value
        // going from 1 for red to 7 for black. Last, the views are refreshed and the new break is
        // spoken.
        buttonRedBallPlayerOne.setOnClickListener(v -> {
            playerTwoButtonsEnabled(false);
            badSafetyPlayerTwo();
            match.getPlayerOne().getPoints().redPotted();
            match.getPlayerOne().getaBreak().redPotted();
            match.getPlayerOne().getStats().addPoints(1);
            match.getPlayerOne().getStats().pottedBall();

            // The refresh comes after both the points and the break have changed, so the two
            // labels agree, and the spoken break read next uses the same updated value.
            refreshResultPlayerOne();
            readBreakPlayerOne();

        });

        // Same sequence as the red handler; only the Points and break methods and the stats value
        // of 2 differ. The green to black handlers below repeat it with values 3 to 7.
        buttonYellowBallPlayerOne.setOnClickListener(v -> {

            playerTwoButtonsEnabled(false);
            badSafetyPlayerTwo();
            match.getPlayerOne().getPoints().yellowPotted();
            match.getPlayerOne().getaBreak().yellowPotted();
            match.getPlayerOne().getStats().addPoints(2);
            match.getPlayerOne().getStats().pottedBall();
            refreshResultPlayerOne();
            readBreakPlayerOne();


        });

        buttonGreenBallPlayerOne.setOnClickListener(v -> {

            playerTwoButtonsEnabled(false);
            badSafetyPlayerTwo();
            match.getPlayerOne().getPoints().greenPotted();
            match.getPlayerOne().getaBreak().greenPotted();
            match.getPlayerOne().getStats().addPoints(3);
            match.getPlayerOne().getStats().pottedBall();
            refreshResultPlayerOne();
            readBreakPlayerOne();
        });

        buttonBrownBallPlayerOne.setOnClickListener(v -> {

            playerTwoButtonsEnabled(false);
            badSafetyPlayerTwo();
            match.getPlayerOne().getPoints().brownPotted();
            match.getPlayerOne().getaBreak().brownPotted();
            match.getPlayerOne().getStats().addPoints(4);
            match.getPlayerOne().getStats().pottedBall();
            refreshResultPlayerOne();
            readBreakPlayerOne();

        });

        buttonBlueBallPlayerOne.setOnClickListener(v -> {

            playerTwoButtonsEnabled(false);
            badSafetyPlayerTwo();
            match.getPlayerOne().getPoints().bluePotted();
            match.getPlayerOne().getaBreak().bluePotted();
            match.getPlayerOne().getStats().addPoints(5);
            match.getPlayerOne().getStats().pottedBall();

            refreshResultPlayerOne();
            readBreakPlayerOne();


        });

        buttonPinkBallPlayerOne.setOnClickListener(v -> {

            playerTwoButtonsEnabled(false);
            badSafetyPlayerTwo();
            match.getPlayerOne().getPoints().pinkPotted();
            match.getPlayerOne().getaBreak().pinkPotted();
            match.getPlayerOne().getStats().addPoints(6);
            match.getPlayerOne().getStats().pottedBall();

            refreshResultPlayerOne();
            readBreakPlayerOne();

        });

        buttonBlackBallPlayerOne.setOnClickListener(v -> {

            playerTwoButtonsEnabled(false);
            badSafetyPlayerTwo();
            match.getPlayerOne().getPoints().blackPotted();
            match.getPlayerOne().getaBreak().blackPotted();
            match.getPlayerOne().getStats().addPoints(7);
            match.getPlayerOne().getStats().pottedBall();

            refreshResultPlayerOne();
            readBreakPlayerOne();

        });

        // A miss hands the table to player two. goodSafetyPlayerTwo runs first, while player one's
        // break is still unchanged. The break is spoken before endBreak, so the announcement uses
        // the break this visit built. Then the label is cleared and the groups swap, which also
        // calls playerAtTable for player two.
        buttonMissedPotPlayerOne.setOnClickListener(v -> {
            goodSafetyPlayerTwo();
            readEndBreakPlayerOne();
            match.getPlayerOne().getaBreak().endBreak();
            match.getPlayerOne().getStats().missedPot();
            endBreakPlayerOneTextView();
            playerOneButtonsEnabled(false);
            playerTwoButtonsEnabled(true);
        });

        // A safety ends the visit the same way as a miss, but instead of counting a missed pot it
        // marks player one's last shot as a safety. Player two's next pot, miss or safety then
        // decides, through the safety helpers, whether it counts as good or bad.
        buttonSafetyPlayerOne.setOnClickListener(v -> {
            goodSafetyPlayerTwo();
            readEndBreakPlayerOne();
            match.getPlayerOne().getaBreak().endBreak();

            match.getPlayerOne().getStats().setLastShotSafety(true);
            endBreakPlayerOneTextView();
            playerOneButtonsEnabled(false);
            playerTwoButtonsEnabled(true);
        });

        // Fouls go through a dialog that picks the value; points, stats and the choice of the next
        // player all happen in alertFoulPlayerOne's callbacks.
        buttonFoulPlayerOne.setOnClickListener(v -> {

            alertFoulPlayerOne();


        });

        // Player two's pot handlers mirror player one's with the roles swapped: a pot here
        // disables player one's group and judges player one's last safety, using the ball values 1
        // to 7 for the stats total.
        buttonRedBallPlayerTwo.setOnClickListener(v -> {
            playerOneButtonsEnabled(false);
            badSafetyPlayerOne();
            match.getPlayerTwo().getaBreak().redPotted();
            match.getPlayerTwo().getPoints().redPotted();
            match.getPlayerTwo().getStats().addPoints(1);
            match.getPlayerTwo().getStats().pottedBall();

            refreshResultPlayerTwo();
            readBreakPlayerTwo();

        });

        buttonYellowBallPlayerTwo.setOnClickListener(v -> {
            playerOneButtonsEnabled(false);
            badSafetyPlayerOne();
            match.getPlayerTwo().getaBreak().yellowPotted();
            match.getPlayerTwo().getPoints().yellowPotted();
            match.getPlayerTwo().getStats().addPoints(2);
            match.getPlayerTwo().getStats().pottedBall();

            refreshResultPlayerTwo();
            readBreakPlayerTwo();

        });

        buttonGreenBallPlayerTwo.setOnClickListener(v -> {
            playerOneButtonsEnabled(false);
            badSafetyPlayerOne();
            match.getPlayerTwo().getPoints().greenPotted();
            match.getPlayerTwo().getaBreak().greenPotted();
            match.getPlayerTwo().getStats().addPoints(3);
            match.getPlayerTwo().getStats().pottedBall();
            refreshResultPlayerTwo();
            readBreakPlayerTwo();

        });

        buttonBrownBallPlayerTwo.setOnClickListener(v -> {
            playerOneButtonsEnabled(false);
            badSafetyPlayerOne();
            match.getPlayerTwo().getaBreak().brownPotted();
            match.getPlayerTwo().getPoints().brownPotted();
            match.getPlayerTwo().getStats().addPoints(4);
            match.getPlayerTwo().getStats().pottedBall();
            refreshResultPlayerTwo();
            readBreakPlayerTwo();

        });

        buttonBlueBallPlayerTwo.setOnClickListener(v -> {
            playerOneButtonsEnabled(false);
            badSafetyPlayerOne();
            match.getPlayerTwo().getaBreak().bluePotted();
            match.getPlayerTwo().getPoints().bluePotted();
            match.getPlayerTwo().getStats().addPoints(5);
            match.getPlayerTwo().getStats().pottedBall();
            refreshResultPlayerTwo();
            readBreakPlayerTwo();

        });

        buttonPinkBallPlayerTwo.setOnClickListener(v -> {
            playerOneButtonsEnabled(false);
            badSafetyPlayerOne();
            match.getPlayerTwo().getPoints().pinkPotted();
            match.getPlayerTwo().getaBreak().pinkPotted();
            match.getPlayerTwo().getStats().addPoints(6);
            match.getPlayerTwo().getStats().pottedBall();

            refreshResultPlayerTwo();
            readBreakPlayerTwo();

        });

        buttonBlackBallPlayerTwo.setOnClickListener(v -> {
            playerOneButtonsEnabled(false);
            badSafetyPlayerOne();
            match.getPlayerTwo().getaBreak().blackPotted();
            match.getPlayerTwo().getPoints().blackPotted();
            match.getPlayerTwo().getStats().addPoints(7);
            match.getPlayerTwo().getStats().pottedBall();

            refreshResultPlayerTwo();
            readBreakPlayerTwo();

        });

        // Mirror of player one's miss handler with the roles swapped. The order of safety check,
        // spoken break, endBreak and group swap matters for the same reasons.
        buttonMissedPotPlayerTwo.setOnClickListener(v -> {
            goodSafetyPlayerOne();
            readEndBreakPlayerTwo();
            match.getPlayerTwo().getaBreak().endBreak();
            match.getPlayerTwo().getStats().missedPot();
            endBreakPlayerTwoTextView();
            playerTwoButtonsEnabled(false);
            playerOneButtonsEnabled(true);
        });

        // Mirror of player one's safety handler: player two's last shot is marked as a safety and
        // the table passes to player one.
        buttonSafetyPlayerTwo.setOnClickListener(v -> {
            goodSafetyPlayerOne();
            readEndBreakPlayerTwo();
            match.getPlayerTwo().getaBreak().endBreak();

            match.getPlayerTwo().getStats().setLastShotSafety(true);
            endBreakPlayerTwoTextView();
            playerTwoButtonsEnabled(false);
            playerOneButtonsEnabled(true);
        });

        buttonFoulPlayerTwo.setOnClickListener(v -> {

            alertFoulPlayerTwo();


        });

        // The confirmation dialog puts cancel on the positive button and the end-frame action on
        // the negative button, and it cannot be dismissed by tapping outside.
        buttonEndFrame.setOnClickListener(v -> {
            AlertDialog.Builder warningBuilder = new AlertDialog.Builder(MatchActivity.this);
            warningBuilder.setCancelable(false)
                    .setTitle(getResources().getString(R.string.end_of_frame))
                    .setMessage(getResources().getString(R.string.are_you_sure_end_frame))
                    .setPositiveButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                    .setNegativeButton(getResources().getString(R.string.end_frame), (dialog, which) -> {

                        // Equal scores do not end the frame. The dialog closes and tieBreakAlert
                        // asks who plays next, leaving points, frames, breaks and the frame number
                        // unchanged.
                        if (match.getPlayerOne().getPoints().getPoints() == match.getPlayerTwo().getPoints().getPoints()) {
                            dialog.dismiss();
                            tieBreakAlert();
                        } else {
                            // Exactly one branch below runs, because the scores are known to
                            // differ here. The higher score wins the frame, and that player's name
                            // becomes the winner.
                            String frameWinner = "";
                            if (match.getPlayerOne().getPoints().getPoints() > match.getPlayerTwo().getPoints().getPoints()) {
                                match.getPlayerOne().frameWon();
                                frameWinner = match.getPlayerOne().getPlayerName();
                            } else if (match.getPlayerTwo().getPoints().getPoints() > match.getPlayerOne().getPoints().getPoints()) {
                                match.getPlayerTwo().frameWon();
                                frameWinner = match.getPlayerTwo().getPlayerName();
                            }
                            // The summary dialog is built now, before Points.endFrame runs below,
                            // so its message shows the frame's final scores, for example "A - B
                            // 72:40".
                            endFrameDialog(frameWinner);

                            // The result string puts player one first, matching the dialog, for
                            // example "72:40"; saveMatch later stores the whole list through
                            // getFrameResultsString.
                            String frameResult = match.getPlayerOne().getPoints().getPoints() + ":" + match.getPlayerTwo().getPoints().getPoints();
                            match.getFrameResultsInArrayList().add(frameResult);
                            // Both breaks are ended before the scores are reset, closing any break
                            // in progress for this frame. The refresh calls after endFrame then
                            // show the new frame's points and break values.
                            match.getPlayerOne().getaBreak().endBreak();
                            match.getPlayerTwo().getaBreak().endBreak();

                            match.getPlayerOne().getPoints().endFrame();
                            match.getPlayerTwo().getPoints().endFrame();

                            refreshResultPlayerOne();
                            refreshResultPlayerTwo();

                            textViewPlayerOneFrames.setText(String.valueOf(match.getPlayerOne().getFramesWon()));
                            textViewPlayerTwoFrames.setText(String.valueOf(match.getPlayerTwo().getFramesWon()));

                            // The breaker alternates after every completed frame. The new
                            // breaker's group is enabled and the other's disabled, so the next
                            // frame starts with that player at the table without another dialog.
                            match.setPlayerOneToBreak(!match.isPlayerOneToBreak());


                            playerOneButtonsEnabled(match.isPlayerOneToBreak());
                            playerTwoButtonsEnabled(!match.isPlayerOneToBreak());

                            // There are two end-of-match rules. Without first-to, the match ends
                            // when the frame just finished is frame number bestOf, for example
                            // frame 6 of 6. With first-to, it ends when either player reaches
                            // bestOf / 2 + 1 frames; integer division turns 7 into 4. On either
                            // path, breaks are saved before the match row, the stats screen opens
                            // with the Match, and the activity finishes.
                            if (!match.isFirstTo()) {
                                if (match.getBestOf() == match.getFrameNumber()) {//koniec meczu
                                    saveBreaks();
                                    saveMatch();
                                    MatchStatsActivity.startStats(this, match);
                                    finish();
                                }

                            } else {
                                if (match.getPlayerOne().getFramesWon() == match.getBestOf() / 2 + 1 || match.getPlayerTwo().getFramesWon() == match.getBestOf() / 2 + 1) { //koniec meczu
                                    saveBreaks();
                                    saveMatch();
                                    MatchStatsActivity.startStats(this, match);
                                    finish();
                                }
                            }
                            // finish only schedules closing, so these two lines also run after a
                            // finished match: the frame counter advances and the holder is updated
                            // with the new frame number either way.
                            match.nextFrame();
                            matchDataHolder.getValue().matchData = new MatchDataHolder.MatchData(matchConfig.getName(), match.getFrameNumber());
                        }

                    });

            AlertDialog endFrameWarning = warningBuilder.create();
            endFrameWarning.show();

        });

        // Registers this activity with the speech helper; activity results are forwarded to the
        // helper from onActivityResult below.
        textToSpeechUtils.getValue().onCreateActivity(this);

    }

    /**
     * The keep-screen-on setting is reapplied on every resume, so a change made in the settings
     * screen opened from the menu takes effect on return. The flag is cleared explicitly whenever
     * the setting is not On.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean keepScreen = generalSettings.getValue().getKeepScreenOnState() == SettingsSwitchState.On;
        if (keepScreen) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Speech is stopped before super.onDestroy, while the activity still exists.
     */
    @Override
    protected void onDestroy() {
        textToSpeechUtils.getValue().stop();
        super.onDestroy();

    }

    /**
     * Every activity result is passed to the speech helper with its request and result codes; the
     * intent data is not forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        textToSpeechUtils.getValue().onActivityResult(requestCode, resultCode);
    }

    /**
     * Shows a non-cancelable summary titled with the frame label and the winner's name, and speaks
     * that same title. It reads the Match's current points, so the end-frame handler calls it
     * before the points are reset for the next frame.
     */
    private void endFrameDialog(String frameWinner) {
        String endFrameTitle = getResources().getString(R.string.frame) + " " + frameWinner;
        AlertDialog.Builder endFrameBuilder = new AlertDialog.Builder(MatchActivity.this);
        endFrameBuilder.setCancelable(false)
                .setTitle(endFrameTitle)
                .setMessage(match.getPlayerOne().getPlayerName() + " - " + match.getPlayerTwo().getPlayerName() + " " + match.getPlayerOne().getPoints().getPoints() + ":" + match.getPlayerTwo().getPoints().getPoints())
                .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> dialog.dismiss());

        AlertDialog endFrameAlert = endFrameBuilder.create();
        endFrameAlert.show();

        textToSpeechUtils.getValue().read(endFrameTitle);
    }

    /**
     * Switches all ten of player one's controls together. Other code reads
     * buttonRedBallPlayerOne.isEnabled as player one's turn flag, which relies on the whole group
     * moving as one. Only the three text buttons get a color change.
     */
    private void playerOneButtonsEnabled(boolean enabled) {
        buttonRedBallPlayerOne.setEnabled(enabled);
        buttonYellowBallPlayerOne.setEnabled(enabled);
        buttonGreenBallPlayerOne.setEnabled(enabled);
        buttonBrownBallPlayerOne.setEnabled(enabled);
        buttonBlueBallPlayerOne.setEnabled(enabled);
        buttonPinkBallPlayerOne.setEnabled(enabled);
        buttonBlackBallPlayerOne.setEnabled(enabled);
        buttonFoulPlayerOne.setEnabled(enabled);
        buttonMissedPotPlayerOne.setEnabled(enabled);
        buttonSafetyPlayerOne.setEnabled(enabled);

        // setButtonTextColor reads isEnabled, so it must run after the setEnabled calls above; run
        // earlier, it would leave the colors one state behind.
        setButtonTextColor(buttonFoulPlayerOne);
        setButtonTextColor(buttonMissedPotPlayerOne);
        setButtonTextColor(buttonSafetyPlayerOne);
        // playerAtTable is called every time the group is enabled, even if it was already enabled,
        // for instance when a foul or tie dialog picks the player who was already at the table.
        if (enabled) {
            match.getPlayerOne().getStats().playerAtTable();
        }


    }

    /**
     * Mirror of playerOneButtonsEnabled for player two, including the playerAtTable call whenever
     * the group is enabled.
     */
    private void playerTwoButtonsEnabled(boolean enabled) {
        buttonRedBallPlayerTwo.setEnabled(enabled);
        buttonYellowBallPlayerTwo.setEnabled(enabled);
        buttonGreenBallPlayerTwo.setEnabled(enabled);
        buttonBrownBallPlayerTwo.setEnabled(enabled);
        buttonBlueBallPlayerTwo.setEnabled(enabled);
        buttonPinkBallPlayerTwo.setEnabled(enabled);
        buttonBlackBallPlayerTwo.setEnabled(enabled);
        buttonFoulPlayerTwo.setEnabled(enabled);
        buttonMissedPotPlayerTwo.setEnabled(enabled);
        buttonSafetyPlayerTwo.setEnabled(enabled);

        setButtonTextColor(buttonFoulPlayerTwo);
        setButtonTextColor(buttonMissedPotPlayerTwo);
        setButtonTextColor(buttonSafetyPlayerTwo);

        if (enabled) {
            match.getPlayerTwo().getStats().playerAtTable();
        }
    }

    /**
     * White for enabled and gray for disabled, so the Foul, Missed and Safety text shows whether
     * the button can be used.
     */
    private void setButtonTextColor(Button button) {
        if (button.isEnabled()) {
            button.setTextColor(Color.WHITE);
        } else {
            button.setTextColor(Color.GRAY);
        }
    }

    /**
     * Clears the break label when a visit ends; refreshResultPlayerOne writes it again on the next
     * pot.
     */
    private void endBreakPlayerOneTextView() {
        textViewPlayerOneBreak.setText("");
    }

    private void endBreakPlayerTwoTextView() {
        textViewPlayerTwoBreak.setText("");
    }

    /**
     * Writes the break label even when the break is zero, unlike the restore path in onCreate,
     * which leaves a zero break blank.
     */
    private void refreshResultPlayerOne() {
        textViewPlayerOneBreak.setText(String.valueOf(match.getPlayerOne().getaBreak().getBreakValue()));
        textViewPlayerOnePoints.setText(String.valueOf(match.getPlayerOne().getPoints().getPoints()));
    }

    private void refreshResultPlayerTwo() {
        textViewPlayerTwoBreak.setText(String.valueOf(match.getPlayerTwo().getaBreak().getBreakValue()));
        textViewPlayerTwoPoints.setText(String.valueOf(match.getPlayerTwo().getPoints().getPoints()));
    }

    /**
     * Called when player one pots. A zero break means this is player one's first pot of the visit,
     * because the pot handlers call this before the break grows. If player two's last shot was a
     * safety, that safety let player one in and is counted as bad.
     */
    private void badSafetyPlayerTwo() {
        if (match.getPlayerOne().getaBreak().getBreakValue() == 0) {
            if (match.getPlayerTwo().getStats().isLastShotSafety()) {
                match.getPlayerTwo().getStats().badSafety();
            }
        }
    }

    /**
     * Called when player one misses or plays safety. A break still at zero means player one scored
     * nothing on this visit, so a safety by player two just before is counted as good. Once player
     * one has potted, the break is non-zero and neither helper counts anything.
     */
    private void goodSafetyPlayerTwo() {
        if (match.getPlayerOne().getaBreak().getBreakValue() == 0) {
            if (match.getPlayerTwo().getStats().isLastShotSafety()) {
                match.getPlayerTwo().getStats().goodSafety();
            }
        }
    }

    /**
     * Mirror of badSafetyPlayerTwo: player two's first pot of a visit marks player one's preceding
     * safety as bad.
     */
    private void badSafetyPlayerOne() {
        if (match.getPlayerTwo().getaBreak().getBreakValue() == 0) {
            if (match.getPlayerOne().getStats().isLastShotSafety()) {
                match.getPlayerOne().getStats().badSafety();
            }
        }
    }

    /**
     * Mirror of goodSafetyPlayerTwo: player two leaving the table without scoring marks player
     * one's preceding safety as good.
     */
    private void goodSafetyPlayerOne() {
        if (match.getPlayerTwo().getaBreak().getBreakValue() == 0) {
            if (match.getPlayerOne().getStats().isLastShotSafety()) {
                match.getPlayerOne().getStats().goodSafety();
            }
        }
    }

    /**
     * A foul by player one awards points to player two. List positions 0 to 3 map to 4, 5, 6 and 7
     * points, added through the opponentFoul method of that value and through the stats total.
     * After the switch, the foul is counted and announced, the break is ended and the views are
     * updated. Then shotAfterFoul asks who plays next.
     */
    private void alertFoulPlayerOne() {
        AlertDialog.Builder alertFoul = new AlertDialog.Builder(MatchActivity.this);
        alertFoul.setTitle(getResources().getString(R.string.select_foul))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();
                })
                .setItems(getResources().getStringArray(R.array.fouls_array), (dialog, position) -> {
                    int foulPoints;
                    switch (position) {
                        case 0:
                            foulPoints = 4;
                            match.getPlayerTwo().getPoints().opponentFoul4();
                            match.getPlayerTwo().getStats().addPoints(4);
                            break;
                        case 1:
                            foulPoints = 5;
                            match.getPlayerTwo().getPoints().opponentFoul5();
                            match.getPlayerTwo().getStats().addPoints(5);
                            break;
                        case 2:
                            foulPoints = 6;
                            match.getPlayerTwo().getPoints().opponentFoul6();
                            match.getPlayerTwo().getStats().addPoints(6);
                            break;
                        case 3:
                            foulPoints = 7;
                            match.getPlayerTwo().getPoints().opponentFoul7();
                            match.getPlayerTwo().getStats().addPoints(7);
                            break;
                        default:
                            foulPoints = 4;

                    }


                    match.getPlayerOne().getStats().foulCommited();
                    // The announcement runs before endBreak, so player one's break from this visit
                    // is still readable and is included when non-zero.
                    readFoulPlayerOne(foulPoints);
                    match.getPlayerOne().getaBreak().endBreak();
                    endBreakPlayerOneTextView();
                    refreshResultPlayerTwo();
                    dialog.dismiss();
                    // Player one's buttons stay enabled and player two's stay disabled until a
                    // name is chosen in the next dialog.
                    shotAfterFoul();

                });

        AlertDialog foulPlayerOne = alertFoul.create();
        foulPlayerOne.show();
    }

    /**
     * Mirror of alertFoulPlayerOne: positions 0 to 3 give player one 4 to 7 points, and player
     * two's foul is counted, announced and their break ended.
     */
    private void alertFoulPlayerTwo() {
        AlertDialog.Builder alertFoul = new AlertDialog.Builder(MatchActivity.this);
        alertFoul.setTitle(getResources().getString(R.string.select_foul))
                .setCancelable(false)
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .setItems(getResources().getStringArray(R.array.fouls_array), (dialog, position) -> {
                    int foulPoints;
                    switch (position) {
                        case 0:
                            foulPoints = 4;
                            match.getPlayerOne().getPoints().opponentFoul4();
                            match.getPlayerOne().getStats().addPoints(4);
                            break;
                        case 1:
                            foulPoints = 5;
                            match.getPlayerOne().getPoints().opponentFoul5();
                            match.getPlayerOne().getStats().addPoints(5);
                            break;
                        case 2:
                            foulPoints = 6;
                            match.getPlayerOne().getPoints().opponentFoul6();
                            match.getPlayerOne().getStats().addPoints(6);
                            break;
                        case 3:
                            foulPoints = 7;
                            match.getPlayerOne().getPoints().opponentFoul7();
                            match.getPlayerOne().getStats().addPoints(7);
                            break;
                        default:
                            foulPoints = 4;
                    }

                    match.getPlayerTwo().getStats().foulCommited();
                    readFoulPlayerTwo(foulPoints);
                    match.getPlayerTwo().getaBreak().endBreak();
                    endBreakPlayerTwoTextView();
                    refreshResultPlayerOne();

                    dialog.dismiss();
                    shotAfterFoul();
                });

        AlertDialog foulPlayerTwo = alertFoul.create();
        foulPlayerTwo.show();
    }

    /**
     * Non-cancelable choice of who plays next. Item 0 enables player one's group and disables
     * player two's; any other item does the reverse. Enabling also records playerAtTable for the
     * chosen player.
     */
    private void shotAfterFoul() {
        String[] players = new String[]{match.getPlayerOne().getPlayerName(),
                match.getPlayerTwo().getPlayerName()};
        AlertDialog.Builder shotAfterFoul = new AlertDialog.Builder(MatchActivity.this);
        shotAfterFoul.setCancelable(false)
                .setTitle(getResources().getString(R.string.next_shot_player))
                .setItems(players, (dialog, position) -> {
                    if (position == 0) {
                        playerOneButtonsEnabled(true);
                        playerTwoButtonsEnabled(false);
                    } else {
                        playerOneButtonsEnabled(false);
                        playerTwoButtonsEnabled(true);
                    }
                });

        AlertDialog alertShotAfterFoul = shotAfterFoul.create();
        alertShotAfterFoul.show();
    }

    /**
     * Used when a frame is ended with equal scores. The title joins the tie-break note and the
     * next-shot prompt, and the chosen player's group is enabled the same way as after a foul. The
     * frame stays open, so play continues until the end-frame button is used again with unequal
     * scores.
     */
    private void tieBreakAlert() {
        String[] players = new String[]{match.getPlayerOne().getPlayerName(),
                match.getPlayerTwo().getPlayerName()};

        String warning = getResources().getString(R.string.tie_break_info) + " " + getResources().getString(R.string.next_shot_player);
        AlertDialog.Builder builder = new AlertDialog.Builder(MatchActivity.this);
        builder.setTitle(warning)
                .setCancelable(false)
                .setItems(players, (dialog, position) -> {
                    if (position == 0) {
                        playerOneButtonsEnabled(true);
                        playerTwoButtonsEnabled(false);
                    } else {
                        playerOneButtonsEnabled(false);
                        playerTwoButtonsEnabled(true);
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Writes each player's breaks that are at or above match.getSaveBreaksOver, stamped with
     * today's date as day.month.year. With a threshold of 20 and breaks 15, 32 and 20, the 32 and
     * the 20 are stored and the 15 is skipped. Each row holds the scorer's name and id first and
     * the opponent's second.
     */
    private void saveBreaks() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String matchDate = simpleDateFormat.format(new Date());

        for (int a_break : match.getPlayerOne().getaBreak().getBreaksArrayList()) {
            if (a_break >= match.getSaveBreaksOver()) {
                BreakDb breakDb = new BreakDb(a_break, match.getPlayerOne().getPlayerName(), match.getPlayerTwo().getPlayerName(), matchDate, match.getPlayerOne().getPlayerId(), match.getPlayerTwo().getPlayerId());
                databaseManager.insertBreak(breakDb);
                // The analytics event is logged only for breaks above zero, so a threshold of 0
                // can store zero-value breaks without reporting them.
                if (a_break > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("value", a_break);
                    FirebaseAnalytics.getInstance(this).logEvent("saved_break", bundle);
                }
            }
        }
        // Same pass for player two, with player two in the scorer slots of each BreakDb.
        for (int a_break : match.getPlayerTwo().getaBreak().getBreaksArrayList()) {
            if (a_break >= match.getSaveBreaksOver()) {
                BreakDb breakDb = new BreakDb(a_break, match.getPlayerTwo().getPlayerName(), match.getPlayerOne().getPlayerName(), matchDate, match.getPlayerTwo().getPlayerId(), match.getPlayerOne().getPlayerId());
                databaseManager.insertBreak(breakDb);
                if (a_break > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("value", a_break);
                    FirebaseAnalytics.getInstance(this).logEvent("saved_break", bundle);
                }
            }
        }
    }

    /**
     * Builds one MatchDb row from the Match's names, frame results, frame counts, stats strings
     * and totals, highest breaks, date, ids, name, shot counts and times. It then inserts the row
     * and logs the total frames played. The end-of-frame handler calls it after saveBreaks.
     */
    private void saveMatch() {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String matchDate = simpleDateFormat.format(new Date());

        MatchDb matchDb = new MatchDb();

        matchDb.setPlayerOne(match.getPlayerOne().getPlayerName());
        matchDb.setPlayerTwo(match.getPlayerTwo().getPlayerName());
        matchDb.setFramesResults(match.getFrameResultsString());
        matchDb.setBestOf(match.getBestOf());
        matchDb.setPlayerOneFrames(match.getPlayerOne().getFramesWon());
        matchDb.setPlayerTwoFrames(match.getPlayerTwo().getFramesWon());
        matchDb.setPotSuccessPlayerOne(match.getPlayerOne().getStats().getPercentagePotSuccessString());
        matchDb.setPotSuccessPlayerTwo(match.getPlayerTwo().getStats().getPercentagePotSuccessString());
        matchDb.setSafetySuccessPlayerOne(match.getPlayerOne().getStats().getPercentageSafetySuccessString());
        matchDb.setSafetySuccessPlayerTwo(match.getPlayerTwo().getStats().getPercentageSafetySuccessString());
        matchDb.setFoulsPlayerOne(match.getPlayerOne().getStats().getFoulsCommitted());
        matchDb.setFoulsPlayerTwo(match.getPlayerTwo().getStats().getFoulsCommitted());
        matchDb.setPointsPlayerOne(match.getPlayerOne().getStats().getTotalPoints());
        matchDb.setPointsPlayerTwo(match.getPlayerTwo().getStats().getTotalPoints());

        // The lists are sorted in place, in ascending order, so the last element is each player's
        // highest break. For example, [12, 45, 30] sorts to [12, 30, 45] and 45 is stored; an
        // empty list stores 0. The sort reorders the Match's own lists, after saveBreaks has
        // already read them.
        Collections.sort(match.getPlayerOne().getaBreak().getBreaksArrayList());
        Collections.sort(match.getPlayerTwo().getaBreak().getBreaksArrayList());

        int playerOneBreak = match.getPlayerOne().getaBreak().getBreaksArrayList().size() > 0 ?
                match.getPlayerOne().getaBreak().getBreaksArrayList().get(match.getPlayerOne().getaBreak().getBreaksArrayList().size() - 1) : 0;
        int playerTwoBreak = match.getPlayerTwo().getaBreak().getBreaksArrayList().size() > 0 ?
                match.getPlayerTwo().getaBreak().getBreaksArrayList().get(match.getPlayerTwo().getaBreak().getBreaksArrayList().size() - 1) : 0;

        matchDb.setBreakPlayerOne(playerOneBreak);

        matchDb.setBreakPlayerTwo(playerTwoBreak);

        matchDb.setDate(matchDate);
        matchDb.setPlayerOneId(match.getPlayerOne().getPlayerId());
        matchDb.setPlayerTwoId(match.getPlayerTwo().getPlayerId());

        matchDb.setName(match.getName());

        matchDb.setPlayerOneAllShotsNumber(match.getPlayerOne().getStats().getAllShotsNumber());
        matchDb.setPlayerTwoAllShotsNumber(match.getPlayerTwo().getStats().getAllShotsNumber());

        matchDb.setPlayerOneTime(match.getPlayerOne().getStats().getTime());
        matchDb.setPlayerTwoTime(match.getPlayerTwo().getStats().getTime());

        databaseManager.insertMatch(matchDb);

        // The event value is the frames won by both players together, for example 4 + 2 = 6.
        Bundle bundle = new Bundle();
        bundle.putInt("value", match.getPlayerOne().getFramesWon() + match.getPlayerTwo().getFramesWon());
        FirebaseAnalytics.getInstance(this).logEvent("saved_match", bundle);
    }

    /**
     * Android delivers configuration changes here only for changes the manifest declares;
     * otherwise the activity is recreated and onSaveInstanceState and onCreate carry the state.
     * Here it only logs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("konfiguracja", "aaa");

    }

    /**
     * Saves the whole Match as a Serializable plus each player's turn flag. The flag is read from
     * the red ball button because the enable helpers toggle every button of a player together.
     * onCreate reads these same keys on the restore path.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(AppKeys.SAVED_MATCH_OBJECT, match);
        outState.putBoolean(AppKeys.SAVED_ENABLED_PLAYER_ONE, buttonRedBallPlayerOne.isEnabled());
        outState.putBoolean(AppKeys.SAVED_ENABLED_PLAYER_TWO, buttonRedBallPlayerTwo.isEnabled());

    }

    /**
     * Inflates the match menu; onOptionsItemSelected handles its stats, score correction and
     * settings items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.match_menu, menu);
        return true;
    }

    /**
     * Handles stats, score correction and settings first, then the home button through the switch.
     * Every path returns true, including ids that nothing matches, so the event is always reported
     * as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_stats) {
            MatchStatsActivity.startStats(MatchActivity.this, match);
            return true;
        } else if (id == R.id.action_score_correction) {
            // The correction view is inflated without a parent, and the dialog holds it. Each
            // label joins a player's name with a resource suffix.
            View correctionView = getLayoutInflater().inflate(R.layout.alert_score_edit, null);
            final AlertDialog.Builder correctionBuilder = new AlertDialog.Builder(MatchActivity.this);
            final EditText editTextPlayerOne = correctionView.findViewById(R.id.editTextEditScorePlayerOne);
            final EditText editTextPlayerTwo = correctionView.findViewById(R.id.editTextEditScorePlayerTwo);
            final EditText editTextBreak = correctionView.findViewById(R.id.editTextEditScoreBreak);
            final TextView textViewLabelPlayerOne = correctionView.findViewById(R.id.textViewEditScoreLabelOne);
            final TextView textViewLabelPlayerTwo = correctionView.findViewById(R.id.textViewEditScoreLabelTwo);
            final TextView textViewLabelBreak = correctionView.findViewById(R.id.textViewEditScoreLabelBreak);
            String labelPlayerOne = match.getPlayerOne().getPlayerName() + getResources().getString(R.string.points_edit);
            String labelPlayerTwo = match.getPlayerTwo().getPlayerName() + getResources().getString(R.string.points_edit);
            String labelBreak;
            // The break field targets player one when player one's red button is enabled, and
            // player two otherwise; if neither group is enabled, as before the who-to-break
            // choice, the break edit goes to player two.
            if (buttonRedBallPlayerOne.isEnabled()) {
                labelBreak = match.getPlayerOne().getPlayerName() + getResources().getString(R.string.break_edit);
                editTextBreak.setText(String.valueOf(match.getPlayerOne().getaBreak().getBreakValue()));
            } else {
                labelBreak = match.getPlayerTwo().getPlayerName() + getResources().getString(R.string.break_edit);
                editTextBreak.setText(String.valueOf(match.getPlayerTwo().getaBreak().getBreakValue()));
            }
            editTextPlayerOne.setText(String.valueOf(match.getPlayerOne().getPoints().getPoints()));
            editTextPlayerTwo.setText(String.valueOf(match.getPlayerTwo().getPoints().getPoints()));
            // The cursor moves to the end of player one's points, so typing appends to the value
            // shown.
            editTextPlayerOne.setSelection(editTextPlayerOne.getText().length());
            textViewLabelPlayerOne.setText(labelPlayerOne);
            textViewLabelPlayerTwo.setText(labelPlayerTwo);
            textViewLabelBreak.setText(labelBreak);
            correctionBuilder.setView(correctionView);
            correctionBuilder.setTitle(getResources().getString(R.string.score_correction));
            correctionBuilder.setPositiveButton(getResources().getString(R.string.save), null);
            correctionBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            correctionBuilder.setCancelable(false);

            final AlertDialog alertDialog = correctionBuilder.create();
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialogInterface) {

                    // The save button is wired here so that the dialog stays open when validation fails
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            String playerOnePoints = editTextPlayerOne.getText().toString();
                            String playerTwoPoints = editTextPlayerTwo.getText().toString();
                            String breakValue = editTextBreak.getText().toString();
                            boolean validationError = false;
                            // Each empty field gets its own error, and all three are checked
                            // before deciding, so every empty field is marked at once; with any
                            // error the dialog stays open.
                            if (playerOnePoints.isEmpty()) {
                                editTextPlayerOne.setError(getResources().getString(R.string.empty_field_score_edit));
                                validationError = true;
                            }
                            if (playerTwoPoints.isEmpty()) {
                                editTextPlayerTwo.setError(getResources().getString(R.string.empty_field_score_edit));
                                validationError = true;
                            }
                            if (breakValue.isEmpty()) {
                                editTextBreak.setError(getResources().getString(R.string.empty_field_score_edit));
                                validationError = true;
                            }
                            if (!validationError) {
                                // Only emptiness is checked before parsing, so parseInt throws
                                // NumberFormatException for text that is not a valid int, such as
                                // a value beyond Integer.MAX_VALUE.
                                int newPlayerOnePoints = Integer.parseInt(playerOnePoints);
                                int newPlayerTwoPoints = Integer.parseInt(playerTwoPoints);
                                int breakInt = Integer.parseInt(breakValue);
                                match.getPlayerOne().getPoints().setPoints(newPlayerOnePoints);
                                match.getPlayerTwo().getPoints().setPoints(newPlayerTwoPoints);
                                // The same red button test picks the break owner as when the
                                // dialog was filled, so the edited break goes back to the player
                                // whose value was shown; both rows are then redrawn.
                                if (buttonRedBallPlayerOne.isEnabled()) {
                                    match.getPlayerOne().getaBreak().setBreakValue(breakInt);
                                } else {
                                    match.getPlayerTwo().getaBreak().setBreakValue(breakInt);
                                }
                                refreshResultPlayerOne();
                                refreshResultPlayerTwo();
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            });
            alertDialog.show();
            return true;
        } else if (id == R.id.action_match_settings) {
            Intent matchSettingsIntent = new Intent(MatchActivity.this, AppSettingsActivity.class);
            startActivity(matchSettingsIntent);
            return true;
        }

        // Home toggles the drawer at the left edge: it closes the drawer if open and opens it
        // otherwise.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (drawerLayout.isOpen()) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                } else {
                    drawerLayout.openDrawer(Gravity.LEFT);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Back does not leave the screen directly; it shows a non-cancelable list of exit options.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(MatchActivity.this);
        alertBuilder.setCancelable(false)
                .setItems(R.array.exit_match_options, (dialog, position) -> {
                    // index is pre-incremented in each test, so positions 0, 1 and 2 of the exit
                    // array map to leaving, saving breaks and leaving, and staying. Position 0
                    // finishes without writing anything to the database.
                    int index = 0;
                    if (position == index) {
                        finish();
                    } else if (position == ++index) {
                        // Saves breaks only. No MatchDb row is written on this path. The breaks
                        // in progress are ended first so that they are saved too.
                        match.getPlayerOne().getaBreak().endBreak();
                        match.getPlayerTwo().getaBreak().endBreak();
                        saveBreaks();
                        finish();
                    } else if (position == ++index) {
                        dialog.dismiss();
                    }
                })
                .setTitle(getResources().getString(R.string.exit_match_question));

        AlertDialog alert = alertBuilder.create();
        alert.show();


    }

    /**
     * Builds an eight-step guided tour over the score table, each player's balls, the break row,
     * the action buttons, the end-frame button, and the stats and correction menu items. Each step
     * is registered with playLater and shown only when the sequence plays. Tapping the overlay
     * advances to the next step, and no pointer is drawn. onHelpClick starts it after closing the
     * drawer.
     */
    private void actionHelp() {
        ChainTourGuide matchScoreGuide = ChainTourGuide.init(this).setToolTip(new ToolTip().setTitle(getResources().getString(R.string.score_table))
                .setDescription(getResources().getString(R.string.score_table_help)).setGravity(Gravity.BOTTOM).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark))).setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha)).setStyle(Overlay.Style.Rectangle)).playLater(linearLayoutScore);
        ChainTourGuide playerOneBallsGuide = ChainTourGuide.init(this).setToolTip(new ToolTip().setTitle(getResources().getString(R.string.balls_player_one))
                .setDescription(getResources().getString(R.string.balls_player_one_help)).setGravity(Gravity.RIGHT).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark))).setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha)).setStyle(Overlay.Style.Circle)).playLater(relativeLayoutBallsPlayerOne);
        ChainTourGuide playerTwoBallsGuide = ChainTourGuide.init(this).setToolTip(new ToolTip().setTitle(getResources().getString(R.string.balls_player_two))
                .setDescription(getResources().getString(R.string.balls_player_two_help)).setGravity(Gravity.LEFT).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark))).setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha)).setStyle(Overlay.Style.Circle)).playLater(relativeLayoutBallsPlayerTwo);
        ChainTourGuide breaksGuide = ChainTourGuide.init(this).setToolTip(new ToolTip().setTitle(getResources().getString(R.string.breaks))
                .setDescription(getResources().getString(R.string.break_value_help)).setGravity(Gravity.BOTTOM).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark))).setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha)).setStyle(Overlay.Style.Rectangle)).playLater(linearLayoutBreaks);
        ChainTourGuide matchButtonsGuide = ChainTourGuide.init(this).setToolTip(new ToolTip().setTitle(getResources().getString(R.string.buttons_safety_missed_foul))
                .setDescription(getResources().getString(R.string.buttons_safety_missed_foul_help)).setGravity(Gravity.TOP).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark))).setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha)).setStyle(Overlay.Style.Rectangle)).playLater(linearLayoutButtons);

        ChainTourGuide endFrameGuide = ChainTourGuide.init(this).setToolTip(new ToolTip().setTitle(getResources().getString(R.string.end_frame))
                .setDescription(getResources().getString(R.string.end_frame_help)).setGravity(Gravity.TOP).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark))).setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha)).setStyle(Overlay.Style.Rectangle)).playLater(buttonEndFrame);

        // The two menu-item steps find their targets with findViewById on the action bar item ids
        // and use an overlay without a highlight hole.
        ChainTourGuide statsGuide = ChainTourGuide.init(this).setToolTip(new ToolTip().setTitle(getResources().getString(R.string.stats)).
                setDescription(getResources().getString(R.string.stats_help)).setGravity(Gravity.BOTTOM | Gravity.LEFT).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark))).setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha)).setStyle(Overlay.Style.NoHole)).playLater(findViewById(R.id.action_stats));

        ChainTourGuide scoreCorrectionGuide = ChainTourGuide.init(this).setToolTip(new ToolTip().setTitle(getResources().getString(R.string.score_correction)).
                setDescription(getResources().getString(R.string.score_correction_help)).setGravity(Gravity.BOTTOM | Gravity.LEFT).setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark))).setOverlay(new Overlay().setBackgroundColor(getResources().getColor(R.color.colorBackgroundAlpha)).setStyle(Overlay.Style.NoHole)).playLater(findViewById(R.id.action_score_correction));

        Sequence sequence = new Sequence.SequenceBuilder()
                .add(matchScoreGuide, playerOneBallsGuide, playerTwoBallsGuide, breaksGuide, matchButtonsGuide, endFrameGuide, statsGuide, scoreCorrectionGuide)
                .setDefaultPointer(null)
                .setContinueMethod(Sequence.ContinueMethod.Overlay)
                .build();

        ChainTourGuide.init(this).playInSequence(sequence);

    }

    /**
     * Speaks player one's running break as a bare number after each pot.
     */
    private void readBreakPlayerOne() {
        String breakString = String.valueOf(match.getPlayerOne().getaBreak().getBreakValue());
        textToSpeechUtils.getValue().read(breakString);
    }

    private void readBreakPlayerTwo() {
        String breakString = String.valueOf(match.getPlayerTwo().getaBreak().getBreakValue());
        textToSpeechUtils.getValue().read(breakString);
    }

    /**
     * Speaks the player's name and the ended break, such as "A, 34", only when the visit scored; a
     * visit with no points says nothing.
     */
    private void readEndBreakPlayerOne() {
        if (match.getPlayerOne().getaBreak().getBreakValue() > 0) {
            String readBreak = match.getPlayerOne().getPlayerName() + ", " + match.getPlayerOne().getaBreak().getBreakValue();
            textToSpeechUtils.getValue().read(readBreak);
        }
    }

    /**
     * Mirror of readEndBreakPlayerOne for player two.
     */
    private void readEndBreakPlayerTwo() {
        if (match.getPlayerTwo().getaBreak().getBreakValue() > 0) {
            String readBreak = match.getPlayerTwo().getPlayerName() + ", " + match.getPlayerTwo().getaBreak().getBreakValue();
            textToSpeechUtils.getValue().read(readBreak);
        }
    }

    /**
     * Builds the foul announcement from the receiving player's name and the foul value. If the
     * fouling player had a break on this visit, that player's name and break are appended, for
     * example "Foul, B 4, A 23".
     */
    private void readFoulPlayerOne(int foulValue) {
        String readFoul = "Foul, " + match.getPlayerTwo().getPlayerName() + " " + foulValue;
        int breakValue = match.getPlayerOne().getaBreak().getBreakValue();
        if (breakValue > 0) {
            readFoul += ", " + match.getPlayerOne().getPlayerName() + " " + breakValue;
        }
        textToSpeechUtils.getValue().read(readFoul);
    }

    /**
     * Mirror of readFoulPlayerOne for a foul by player two, with player one receiving the points.
     */
    private void readFoulPlayerTwo(int foulValue) {
        String readFoul = "Foul, " + match.getPlayerOne().getPlayerName() + " " + foulValue;
        int breakValue = match.getPlayerTwo().getaBreak().getBreakValue();
        if (breakValue > 0) {
            readFoul += ", " + match.getPlayerTwo().getPlayerName() + " " + breakValue;
        }
        textToSpeechUtils.getValue().read(readFoul);
    }

    /**
     * Drawer listener callback; here it only closes the drawer.
     */
    @Override
    public void onOpenCameraPreviewSuccess() {
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    /**
     * Closes the drawer, then starts the tour over the match screen.
     */
    @Override
    public void onHelpClick() {
        drawerLayout.closeDrawer(Gravity.LEFT);
        actionHelp();
    }
}
