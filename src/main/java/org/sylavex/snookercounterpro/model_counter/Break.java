/*
 * Keeps a running total for the current break and a list of finished breaks. Each potted ball adds
 * its value, from 1 for red up to 7 for black, and endBreak moves the total into the list and
 * starts again at zero.
 */
package org.sylavex.snookercounterpro.model_counter;

import java.io.Serializable;
import java.util.ArrayList;

public class Break implements Serializable{
    private int breakValue = 0;
    private ArrayList<Integer> breaksArrayList = new ArrayList<>();

    public void redPotted(){
        this.breakValue++;
    }
    public void yellowPotted(){
        this.breakValue += 2;
    }
    public void greenPotted(){
        this.breakValue += 3;
    }
    public void brownPotted(){
        this.breakValue += 4;
    }
    public void bluePotted(){
        this.breakValue += 5;
    }
    public void pinkPotted(){
        this.breakValue += 6;
    }
    public void blackPotted(){
        this.breakValue += 7;
    }

    /**
     * Example: red then black leaves breakValue at 8, so 8 is appended and the next break starts
     * from 0. An empty break appends 0.
     */
    public void endBreak(){
        breaksArrayList.add(breakValue);
        breakValue = 0;
    }

    public ArrayList<Integer> getBreaksArrayList() {
        return breaksArrayList;
    }

    public void setBreaksArrayList(ArrayList<Integer> breaksArrayList) {
        this.breaksArrayList = breaksArrayList;
    }

    public int getBreakValue() {
        return breakValue;
    }

    public void setBreakValue(int breakValue) {
        this.breakValue = breakValue;
    }

}
