/*
 * Holds one player's record in a match: id, name, frames won, and a Break, MatchStats and Points
 * object created fresh for each Player. The getters return those objects themselves, so callers
 * update the break, stats and points in place. frameWon adds one to framesWon.
 */
package org.sylavex.snookercounterpro.model_counter;

import java.io.Serializable;

public class Player implements Serializable {
    private int playerId;
    private String playerName;
    private Break aBreak = new Break();
    private MatchStats stats = new MatchStats();
    private Points points = new Points();
    private int framesWon;


    public void frameWon(){
        framesWon++;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public Break getaBreak() {
        return aBreak;
    }

    public void setaBreak(Break aBreak) {
        this.aBreak = aBreak;
    }

    public MatchStats getStats() {
        return stats;
    }

    public void setStats(MatchStats stats) {
        this.stats = stats;
    }

    public Points getPoints() {
        return points;
    }

    public void setPoints(Points points) {
        this.points = points;
    }

    public int getFramesWon() {
        return framesWon;
    }

    public void setFramesWon(int framesWon) {
        this.framesWon = framesWon;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getPlayerId() {
        return playerId;
    }
}
