/*
 * Holds the full content of one resume as a mutable bean: private fields, each read by a getter
 * and written by a setter that stores the value unchanged. Apart from the open flag and the list
 * of JobExp entries, every field is a string, including the coordinates, salary, free-time bounds
 * and completion degree, so numeric or time use needs the caller to parse them. It has the
 * same-named id, title, type, completion degree and open flag as ResumeItem, but nothing here
 * converts between the two.
 */
package com.melvetro.personal.model;

import java.util.ArrayList;

public class ResumeDetails {

    private String title;// 简历标题
    private String myLocation;// 我的位置
    private String mySimpleLocation; // 简单地址
    /**
     * Latitude and longitude are kept as separate strings; nothing checks that they are numbers or
     * that both are set together.
     */
    private String myLocationLat;
    private String myLocationLong;
    private String perfectDegree;// 简历完善度
    private String timeOfComeToWork;
    /**
     * The expected amount and its unit are separate strings, each set on its own.
     */
    private String expectSalary;
    private String expectSalaryUnit;
    /**
     * freeTime sits beside the separate freeStartTime and freeEndTime strings; nothing here keeps
     * the three consistent.
     */
    private String freeTime;
    private String interestWork;
    private String selfDesc;
    private String id;
    private String type;
    private String freeStartTime;
    private String freeEndTime;
    private String yearOfJoinInJob;
    private String evaluate;
    private String settlement;
    /**
     * Stored and returned as the same list object, so edits made through the getter change this
     * resume; it is null until set.
     */
    private ArrayList<JobExp> jobExpList;
    /**
     * Read through isOpen and written through setOpen, following the bean naming for a boolean; it
     * is false until set.
     */
    private boolean isOpen;

    public String getEvaluate() {
        return evaluate;
    }

    public String getExpectSalary() {
        return expectSalary;
    }

    public String getExpectSalaryUnit() {
        return expectSalaryUnit;
    }

    public String getFreeEndTime() {
        return freeEndTime;
    }

    public String getFreeStartTime() {
        return freeStartTime;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public String getId() {
        return id;
    }

    public String getInterestWork() {
        return interestWork;
    }

    public ArrayList<JobExp> getJobExpList() {
        return jobExpList;
    }

    public String getMyLocation() {
        return myLocation;
    }

    public String getMyLocationLat() {
        return myLocationLat;
    }

    public String getMyLocationLong() {
        return myLocationLong;
    }

    public String getMySimpleLocation() {
        return mySimpleLocation;
    }

    public String getPerfectDegree() {
        return perfectDegree;
    }

    public String getSelfDesc() {
        return selfDesc;
    }

    public String getSettlement() {
        return settlement;
    }

    public String getTimeOfComeToWork() {
        return timeOfComeToWork;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getYearOfJoinInJob() {
        return yearOfJoinInJob;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public void setExpectSalary(String expectSalary) {
        this.expectSalary = expectSalary;
    }

    public void setExpectSalaryUnit(String expectSalaryUnit) {
        this.expectSalaryUnit = expectSalaryUnit;
    }

    public void setFreeEndTime(String freeEndTime) {
        this.freeEndTime = freeEndTime;
    }

    public void setFreeStartTime(String freeStartTime) {
        this.freeStartTime = freeStartTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterestWork(String interestWork) {
        this.interestWork = interestWork;
    }

    public void setJobExpList(ArrayList<JobExp> jobExpList) {
        this.jobExpList = jobExpList;
    }

    public void setMyLocation(String myLocation) {
        this.myLocation = myLocation;
    }

    public void setMyLocationLat(String myLocationLat) {
        this.myLocationLat = myLocationLat;
    }

    public void setMyLocationLong(String myLocationLong) {
        this.myLocationLong = myLocationLong;
    }

    public void setMySimpleLocation(String mySimpleLocation) {
        this.mySimpleLocation = mySimpleLocation;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setPerfectDegree(String perfectDegree) {
        this.perfectDegree = perfectDegree;
    }

    public void setSelfDesc(String selfDesc) {
        this.selfDesc = selfDesc;
    }

    public void setSettlement(String settlement) {
        this.settlement = settlement;
    }

    public void setTimeOfComeToWork(String timeOfComeToWork) {
        this.timeOfComeToWork = timeOfComeToWork;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYearOfJoinInJob(String yearOfJoinInJob) {
        this.yearOfJoinInJob = yearOfJoinInJob;
    }

}
