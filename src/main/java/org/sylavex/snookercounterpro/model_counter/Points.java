/*
 * Holds a player's score in the current frame. Potted balls add from 1 (red) to 7 (black), and
 * opponentFoul4 to opponentFoul7 credit this player 4 to 7 points for the other player's foul.
 * endFrame sets the score back to 0.
 */
package org.sylavex.snookercounterpro.model_counter;

import java.io.Serializable;

public class Points implements Serializable{
    private int points = 0;

    public void endFrame(){
        points = 0;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void redPotted(){
        this.points++;  //Do punktów
    }

    public void yellowPotted(){
        this.points += 2;
    }

    public void greenPotted(){
        this.points += 3;
    }

    public void brownPotted(){
        this.points += 4;
    }

    public void bluePotted(){
        this.points += 5;
    }

    public void pinkPotted(){
        this.points += 6;
    }

    public void blackPotted(){
        this.points += 7;
    }

    /**
     * Example: a score of 10 plus opponentFoul4 becomes 14.
     */
    public void opponentFoul4(){
        this.points += 4;
    }
    public void opponentFoul5(){
        this.points += 5;
    }
    public void opponentFoul6(){
        this.points += 6;
    }
    public void opponentFoul7(){
        this.points += 7;
    }
}
