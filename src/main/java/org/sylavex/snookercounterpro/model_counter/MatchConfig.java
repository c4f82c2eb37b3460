/*
 * Holds the setup chosen for a match: the two players as PlayerReadDto records, the bestOf count,
 * the BreaksOver choice and a match name. It only stores and returns these values and checks none
 * of them. The constructor takes all five, and each setter replaces one.
 */
package org.sylavex.snookercounterpro.model_counter;

import java.io.Serializable;

import org.sylavex.snookercounterpro.data.repository.BreaksOver;
import org.sylavex.snookercounterpro.data.repository.PlayerReadDto;

/**
 * Serializable lets the whole config be stored as one object, but writing it only succeeds if
 * PlayerReadDto and BreaksOver are serializable too.
 */
public class MatchConfig implements Serializable {
    private PlayerReadDto playerOne;
    private PlayerReadDto playerTwo;
    private int bestOf;
    private String name;
    private BreaksOver breaksOver;

    /**
     * The parameter order puts breaksOver before name, which differs from the field order.
     */
    public MatchConfig(PlayerReadDto playerOne, PlayerReadDto playerTwo, int bestOf, BreaksOver breaksOver, String name) {
        this.playerOne = playerOne;
        this.playerTwo = playerTwo;
        this.bestOf = bestOf;
        this.breaksOver = breaksOver;
        this.name = name;
    }

    public BreaksOver getBreaksOver() {
        return breaksOver;
    }

    public void setBreaksOver(BreaksOver breaksOver) {
        this.breaksOver = breaksOver;
    }

    public PlayerReadDto getPlayerOne() {
        return playerOne;
    }

    public void setPlayerOne(PlayerReadDto playerOne) {
        this.playerOne = playerOne;
    }

    public PlayerReadDto getPlayerTwo() {
        return playerTwo;
    }

    public void setPlayerTwo(PlayerReadDto playerTwo) {
        this.playerTwo = playerTwo;
    }

    public int getBestOf() {
        return bestOf;
    }

    public void setBestOf(int bestOf) {
        this.bestOf = bestOf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
