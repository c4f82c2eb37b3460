package org.sylavex.snookercounterpro.View;

import android.app.AlertDialog;
import android.content.Context;

import org.sylavex.snookercounterpro.model_counter.Match;

public class DialogCreator {

    public static int shotAfterFoul(Context context, Match match) {
        final int[] result = new int[1];
        final String[] players = {match.getPlayerOne().getPlayerName(), match.getPlayerTwo().getPlayerName()};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(false)
                .setItems(players, (dialog, which) -> result[0] = which);
        AlertDialog dialog = builder.create();
        // The dialog is not cancelable, so back or an outside tap cannot close it. It closes only
        // when a name is picked.
        dialog.show();

        return result[0];
    }
}
