/*
 * Holds one salary band, made of an int id, low and high bounds as ints and a text description,
 * with plain accessors.
 */
package com.melvetro.personal.model;

public class SalaryRange {
    /**
     * Nothing checks that lowSalary is at most highSalary, and all three ints read 0 until set.
     */
    private int id, lowSalary, highSalary;
    private String rangeDesc;

    public int getHighSalary() {
        return highSalary;
    }


    public int getId() {
        return id;
    }


    public int getLowSalary() {
        return lowSalary;
    }


    public String getRangeDesc() {
        return rangeDesc;
    }


    public void setHighSalary(int highSalary) {
        this.highSalary = highSalary;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void setLowSalary(int lowSalary) {
        this.lowSalary = lowSalary;
    }


    public void setRangeDesc(String rangeDesc) {
        this.rangeDesc = rangeDesc;
    }


}
