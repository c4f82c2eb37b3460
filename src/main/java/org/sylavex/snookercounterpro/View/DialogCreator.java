package org.sylavex.snookercounterpro.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.sylavex.snookercounterpro.model_counter.Match;

public class DialogCreator {

    /**
     * The dialog does not block: the picked player's index (0 for player one, 1 for player two)
     * reaches onPlayerPicked when a name is picked.
     */
    public static void shotAfterFoul(Context context, Match match, DialogInterface.OnClickListener onPlayerPicked) {
        final String[] players = {match.getPlayerOne().getPlayerName(), match.getPlayerTwo().getPlayerName()};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setItems(players, onPlayerPicked);
        AlertDialog dialog = builder.create();
        // The dialog is not cancelable, so back or an outside tap cannot close it. It closes only
        // when a name is picked.
        dialog.show();
    }
}
