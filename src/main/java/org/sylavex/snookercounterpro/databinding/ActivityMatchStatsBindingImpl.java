/*
 * Copies twenty strings out of one MatchStatsDto into twenty text views on each binding pass.
 * setStats or invalidateAll set a bit in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the object lock, reads the getters only if stats is non-null,
 * and writes every view. The constructor finds all 25 views once through mapBindings, passes the
 * four id-only views to the parent, and forces a first full pass.
 */
package org.sylavex.snookercounterpro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.sylavex.snookercounterpro.BR;
import org.sylavex.snookercounterpro.R;

/**
 * Writes the strings of the MatchStatsDto variable into the twenty bound text views. No LiveData
 * is observed, so the views change only when setStats or invalidateAll runs.
 */
public class ActivityMatchStatsBindingImpl extends ActivityMatchStatsBinding  {

    /**
     * No included layouts, so mapBindings has nothing to bind for includes.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 20 are the bound text views, slot 0 is the root; these views are found by id.
        sViewsWithIds.put(R.id.match_stats_container, 21);
        // Slots 21 to 24 follow the text views, so one array of 25 holds every view; the parent
        // constructor takes them in this order.
        sViewsWithIds.put(R.id.match_stats_player_one_image, 22);
        sViewsWithIds.put(R.id.match_stats_player_two_image, 23);
        sViewsWithIds.put(R.id.match_stats_qr_code, 24);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * mboundView1 to 20 get matchName, matchDate, displayResult and the two player names. After
     * that come player-one and player-two values in pairs for points, pot success, safety success,
     * fouls, table-time percent, AST and highest break, and frameResults last.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;

    /**
     * 25 is the slot count: root at 0, text views at 1 to 20, id views at 21 to 24. The index
     * reads in the next constructor need all 25.
     */
    public ActivityMatchStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityMatchStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tag served only to let mapBindings find this view for its slot, so it is cleared
        // once the view is held.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Forces the first pass, so the text views are cleared even before setStats runs.
        invalidateAll();
    }

    /**
     * Sets flag 0x2, which lies inside the 0x3 mask that executeBindings tests, so the next pass
     * rewrites every view. Assigning instead of OR-ing loses nothing, because every flag triggers
     * the same full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules the pass rather than running it here, so several changes in a
        // row can share one executeBindings.
        requestRebind();
    }

    /**
     * True while any flag is set, that is, from a setStats or invalidateAll until executeBindings
     * clears the flags; the lock matches the one the writers take.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set variables by BR id. BR.stats goes to setStats and returns true; any
     * other id changes nothing and returns false, which means the layout has no such variable. A
     * null for BR.stats is accepted and clears the views, while a value of another type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.stats == variableId) {
            setStats((org.sylavex.snookercounterpro.data.repository.MatchStatsDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first, then marks flag 0x1 under the lock, then notifies BR.stats listeners
     * and schedules a pass. Because the pass reads mStats only later, several calls before it draw
     * only the last value.
     */
    @Override
    public void setStats(@Nullable org.sylavex.snookercounterpro.data.repository.MatchStatsDto Stats) {
        this.mStats = Stats;
        synchronized(this) {
            // OR keeps a pending 0x2, for example 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.stats);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the parent got 0, so there is nothing to react
     * to; false tells the caller no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags in one locked step, so a setStats that lands during this pass
     * sets a fresh flag and gets another pass instead of being cleared unseen.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With null stats every text view is cleared.
        java.lang.String statsMatchName = null;
        java.lang.String statsMatchDate = null;
        java.lang.String statsDisplayResult = null;
        java.lang.String statsPlayerOne = null;
        java.lang.String statsPlayerTwo = null;
        java.lang.String statsPlayerOneTotalPoints = null;
        java.lang.String statsPlayerTwoTotalPoints = null;
        java.lang.String statsPlayerOnePotSuccess = null;
        java.lang.String statsPlayerTwoPotSuccess = null;
        java.lang.String statsPlayerOneSafetySuccess = null;
        java.lang.String statsPlayerTwoSafetySuccess = null;
        java.lang.String statsPlayerOneFouls = null;
        java.lang.String statsPlayerTwoFouls = null;
        java.lang.String statsPlayerOneTimeTablePercent = null;
        java.lang.String statsPlayerTwoTimeTablePercent = null;
        java.lang.String statsPlayerOneAST = null;
        java.lang.String statsPlayerTwoAST = null;
        java.lang.String statsPlayerOneHighestBreak = null;
        java.lang.String statsPlayerTwoHighestBreak = null;
        java.lang.String statsFrameResults = null;
        // mStats is read once, so all twenty views come from the same object even if setStats
        // swaps it while the getters run.
        org.sylavex.snookercounterpro.data.repository.MatchStatsDto stats = mStats;

        // Flags 0x1 and 0x2 both fall in 0x3. After setStats the flags are 0x1, and 0x1 & 0x3 = 1,
        // so every getter is read.
        if ((dirtyFlags & 0x3L) != 0) {
            if (stats != null) {
                // read stats.matchName
                statsMatchName = stats.getMatchName();
                // read stats.matchDate
                statsMatchDate = stats.getMatchDate();
                // read stats.displayResult
                statsDisplayResult = stats.getDisplayResult();
                // read stats.playerOne
                statsPlayerOne = stats.getPlayerOne();
                // read stats.playerTwo
                statsPlayerTwo = stats.getPlayerTwo();
                // read stats.playerOneTotalPoints
                statsPlayerOneTotalPoints = stats.getPlayerOneTotalPoints();
                // read stats.playerTwoTotalPoints
                statsPlayerTwoTotalPoints = stats.getPlayerTwoTotalPoints();
                // read stats.playerOnePotSuccess
                statsPlayerOnePotSuccess = stats.getPlayerOnePotSuccess();
                // read stats.playerTwoPotSuccess
                statsPlayerTwoPotSuccess = stats.getPlayerTwoPotSuccess();
                // read stats.playerOneSafetySuccess
                statsPlayerOneSafetySuccess = stats.getPlayerOneSafetySuccess();
                // read stats.playerTwoSafetySuccess
                statsPlayerTwoSafetySuccess = stats.getPlayerTwoSafetySuccess();
                // read stats.playerOneFouls
                statsPlayerOneFouls = stats.getPlayerOneFouls();
                // read stats.playerTwoFouls
                statsPlayerTwoFouls = stats.getPlayerTwoFouls();
                // read stats.playerOneTimeTablePercent
                statsPlayerOneTimeTablePercent = stats.getPlayerOneTimeTablePercent();
                // read stats.playerTwoTimeTablePercent
                statsPlayerTwoTimeTablePercent = stats.getPlayerTwoTimeTablePercent();
                // read stats.playerOneAST
                statsPlayerOneAST = stats.getPlayerOneAST();
                // read stats.playerTwoAST
                statsPlayerTwoAST = stats.getPlayerTwoAST();
                // read stats.playerOneHighestBreak
                statsPlayerOneHighestBreak = stats.getPlayerOneHighestBreak();
                // read stats.playerTwoHighestBreak
                statsPlayerTwoHighestBreak = stats.getPlayerTwoHighestBreak();
                // read stats.frameResults
                statsFrameResults = stats.getFrameResults();
            }
        }
        // Writes all twenty views together; a pass with no flags set (0 & 0x3 = 0) leaves them
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, statsMatchName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, statsMatchDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, statsDisplayResult);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, statsPlayerOne);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, statsPlayerTwo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, statsPlayerOneTotalPoints);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, statsPlayerTwoTotalPoints);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, statsPlayerOnePotSuccess);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, statsPlayerTwoPotSuccess);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, statsPlayerOneSafetySuccess);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, statsPlayerTwoSafetySuccess);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, statsPlayerOneFouls);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, statsPlayerTwoFouls);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, statsPlayerOneTimeTablePercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, statsPlayerTwoTimeTablePercent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, statsPlayerOneAST);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, statsPlayerTwoAST);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, statsPlayerOneHighestBreak);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, statsPlayerTwoHighestBreak);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, statsFrameResults);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stats
        flag 1 (0x2L): null
    flag mapping end*/
}
