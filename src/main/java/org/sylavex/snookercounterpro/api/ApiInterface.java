/*
 * Declares Retrofit calls to the server's root path. Each call returns an RxJava Observable of a
 * decoded list, and its query parameters select the data.
 */
package org.sylavex.snookercounterpro.api;

import java.util.List;

import org.sylavex.snookercounterpro.model.world.Player;
import org.sylavex.snookercounterpro.model.world.PlayerBase;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiInterface {

    /**
     * Sends t, st and s as query parameters; PlayersFragment passes "10", "p" and "2016".
     */
    @GET("/")
    Observable<List<PlayerBase>>  getPlayers(@Query("t") String type, @Query("st") String subtype, @Query("s") String time);

    /**
     * A single player id still yields a list.
     */
    @GET("/")
    Observable<List<Player>> getPlayer(@Query("p") String playerId);
}
