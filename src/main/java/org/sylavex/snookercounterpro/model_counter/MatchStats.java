/*
 * Tracks one player's statistics: pot, safety and foul counts, total points and time at the table,
 * plus two methods that turn the counts into percentage text. pottedBall, missedPot, foulCommited
 * and setLastShotSafety(true) each count a shot and add the time since the last timestamp.
 * goodSafety and badSafety only record whether a safety worked. playerAtTable sets the timestamp
 * that time is measured from, so it must run when a player's visit starts.
 */
package org.sylavex.snookercounterpro.model_counter;

import java.io.Serializable;

public class MatchStats implements Serializable {
    private int safetySuccess;
    private int safetyTotal;
    private boolean lastShotSafety = false;
    private int ballsPotted;
    private int potAttempts;
    private int foulsCommitted;
    private int totalPoints;
    private int allShotsNumber;
    private long time;
    private long timeOnStart;

    /**
     * With safetyTotal at 0, 0.0F / 0 gives NaN, which formats as "NaN" and is replaced by "0".
     * Example: 3 good safeties out of 4 give "75.00 %\n(3/4)", with the decimal separator taken
     * from the default locale.
     */
    public String getPercentageSafetySuccessString(){
        float safetyPercentage = 0.0F;
        try {
            safetyPercentage = (safetySuccess * 100.0F) / safetyTotal;
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }
        String text = String.format("%.2f", safetyPercentage);
        if(text.equals("NaN")){
            text = "0";
        }
        text += " %\n(" + safetySuccess + "/" + safetyTotal +")";

        return text;
    }

    /**
     * Pots use the same scheme: 2 potted out of 5 attempts give "40.00 %\n(2/5)", and no attempts
     * give "0 %\n(0/0)".
     */
    public String getPercentagePotSuccessString(){
        float potPercentage = 0.0F;
        try {
            potPercentage = (ballsPotted * 100.0F) / potAttempts;
        } catch (ArithmeticException e) {
            e.printStackTrace();
        }
        String text = String.format("%.2f", potPercentage);
        if(text.equals("NaN")){
            text = "0";
        }
        text += " %\n(" + ballsPotted + "/" + potAttempts +")";

        return text;
    }

    /**
     * Adds the time elapsed since timeOnStart, then moves timeOnStart to now. Each call therefore
     * counts only the interval since the previous shot or since playerAtTable.
     */
    private void increasePlayerTime(){
        time += System.currentTimeMillis() - timeOnStart;
        timeOnStart = System.currentTimeMillis();
    }//increase

    public void pottedBall(){
        ballsPotted++;
        potAttempts++;
        allShotsNumber++;
        lastShotSafety = false;
        increasePlayerTime();
    }

    public void missedPot(){
        potAttempts++;
        allShotsNumber++;
        lastShotSafety = false;
        increasePlayerTime();
    }

    public void foulCommited(){
        foulsCommitted++;
        allShotsNumber++;
        lastShotSafety = false;
        increasePlayerTime();
    }

    public void addPoints(int points){
        totalPoints += points;
    }

    public void goodSafety(){
        safetySuccess++;
        safetyTotal++;
    }

    public void playerAtTable() {
        timeOnStart = System.currentTimeMillis();
    }

    public void badSafety(){
        safetyTotal++;
    }


    public int getSafetySuccess() {
        return safetySuccess;
    }

    public void setSafetySuccess(int safetySuccess) {
        this.safetySuccess = safetySuccess;
    }

    public int getSafetyTotal() {
        return safetyTotal;
    }

    public void setSafetyTotal(int safetyTotal) {
        this.safetyTotal = safetyTotal;
    }

    public boolean isLastShotSafety() {
        return lastShotSafety;
    }

    /**
     * Setting true also counts a shot and adds its time. Setting false only clears the flag.
     * Neither changes the safety success counts, which goodSafety and badSafety keep.
     */
    public void setLastShotSafety(boolean lastShotSafety) {
        this.lastShotSafety = lastShotSafety;
        if(lastShotSafety){
            allShotsNumber++;
            increasePlayerTime();
        }
    }

    public int getBallsPotted() {
        return ballsPotted;
    }

    public void setBallsPotted(int ballsPotted) {
        this.ballsPotted = ballsPotted;
    }

    public int getPotAttempts() {
        return potAttempts;
    }

    public void setPotAttempts(int potAttempts) {
        this.potAttempts = potAttempts;
    }

    public int getFoulsCommitted() {
        return foulsCommitted;
    }

    public void setFoulsCommitted(int foulsCommitted) {
        this.foulsCommitted = foulsCommitted;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getAllShotsNumber() {
        return allShotsNumber;
    }

    public long getTime() {
        return time;
    }
}
