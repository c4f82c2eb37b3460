/*
 * Holds one match in progress: the two players with their own scores and statistics, the frame
 * counter, the results of finished frames as strings, and the firstTo, saveBreaksOver and name
 * values given at creation. The constructor does not set bestOf or playerOneToBreak, so they stay
 * 0 and false until their setters are called. The class is Serializable, so every non-transient
 * field it holds must be serializable as well.
 */
package org.sylavex.snookercounterpro.model_counter;

import java.io.Serializable;
import java.util.ArrayList;

public class Match implements Serializable {
    private int bestOf;
    private int frameNumber;
    private ArrayList<String> frameResultsInArrayList = new ArrayList<>();
    private Player playerOne = new Player();
    private Player playerTwo = new Player();
    private boolean firstTo;
    private int saveBreaksOver;
    private boolean playerOneToBreak;
    private String name;


    /**
     * The players start as fresh Player objects and frameNumber starts at 0. Apart from
     * setFrameNumber, only nextFrame advances the frame counter.
     */
    public Match(boolean firstTo, int saveBreaksOver, String name) {
        this.firstTo = firstTo;
        this.saveBreaksOver = saveBreaksOver;
        this.name = name;
    }

    /**
     * Joins the frame results in list order, with ", " between entries and none after the last.
     * ["A", "B", "C"] gives "A, B, C", a single entry is returned alone, and an empty list gives
     * "".
     */
    public String getFrameResultsString() {
        String results = "";
        for (int i = 0; i < frameResultsInArrayList.size(); i++) {
            results += frameResultsInArrayList.get(i);
            if(i != frameResultsInArrayList.size() - 1){
                results += ", ";
            }
        }

        return results;
    }

    public boolean isPlayerOneToBreak() {
        return playerOneToBreak;
    }

    public void setPlayerOneToBreak(boolean playerOneToBreak) {
        this.playerOneToBreak = playerOneToBreak;
    }

    public int getSaveBreaksOver() {
        return saveBreaksOver;
    }


    public void nextFrame() {
        frameNumber++;
    }

    public boolean isFirstTo() {
        return firstTo;
    }

    public void setFirstTo(boolean firstTo) {
        this.firstTo = firstTo;
    }

    public int getBestOf() {
        return bestOf;
    }

    public void setBestOf(int bestOf) {
        this.bestOf = bestOf;
    }

    public int getFrameNumber() {
        return frameNumber;
    }

    public void setFrameNumber(int frameNumber) {
        this.frameNumber = frameNumber;
    }

    public ArrayList<String> getFrameResultsInArrayList() {
        return frameResultsInArrayList;
    }

    public void setFrameResultsInArrayList(ArrayList<String> frameResultsInArrayList) {
        this.frameResultsInArrayList = frameResultsInArrayList;
    }

    public Player getPlayerOne() {
        return playerOne;
    }

    public void setPlayerOne(Player playerOne) {
        this.playerOne = playerOne;
    }

    public Player getPlayerTwo() {
        return playerTwo;
    }

    public void setPlayerTwo(Player playerTwo) {
        this.playerTwo = playerTwo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
