/*
 * A plain mutable value holder: each private field has a getter that returns it and a setter that
 * overwrites it, with no checks, copying or derived values. Most fields are Strings, including
 * time-like ones such as expiretime, sumarisetime and timeCount, while createTime and limittime
 * are longs and hits and isMarketing are ints. Only locationX and locationY start with a value,
 * "-1". Every other object field starts null and every numeric field starts at zero until its
 * setter runs.
 */
package com.melvetro.personal.company.model;

public class CompanyReleasedJob {
    private String advertisePosition;
    private String advertisetitle;
    private String companyName;
    private String companyid;
    private String county;
    /**
     * Stored as a long while expiretime is a String, so callers cannot assume the two times share
     * one format.
     */
    private long createTime;
    private String expiretime;
    /**
     * Starts at 0 and changes only through setHits; nothing in this class increments it.
     */
    private int hits;
    private String idFromNet;
    private String interviewt1tot2;
    /**
     * An int, not a boolean; the class puts no limit on it, so any int passed to setIsMarketing
     * comes back unchanged.
     */
    private int isMarketing;
    private long limittime;
    private String linkMan;
    /**
     * Starts as the string "-1" instead of null, so getLocationX returns "-1" until setLocationX
     * runs; readers must expect that value and not null for an unset coordinate.
     */
    private String locationX = "-1";
    /**
     * Same "-1" default as locationX, so an object with neither setter called reports the pair
     * ("-1", "-1").
     */
    private String locationY = "-1";
    private String logoPicUrl;
    private String positionDescription;
    private String salary;
    private String sumarisetime;
    private String telephone;
    private String timeCount;
    private String workArea;
    private String workTime;


    /**
     * Getters hand back the stored reference directly; for the String fields this cannot expose
     * internal state, since String is immutable.
     */
    public String getAdvertisePosition() {
        return advertisePosition;
    }

    public String getAdvertisetitle() {
        return advertisetitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyid() {
        return companyid;
    }

    public String getCounty() {
        return county;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getExpiretime() {
        return expiretime;
    }

    public int getHits() {
        return hits;
    }

    public String getIdFromNet() {
        return idFromNet;
    }

    public String getInterviewt1tot2() {
        return interviewt1tot2;
    }

    public int getIsMarketing() {
        return isMarketing;
    }

    public long getLimittime() {
        return limittime;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLocationX() {
        return locationX;
    }

    public String getLocationY() {
        return locationY;
    }

    public String getLogoPicUrl() {
        return logoPicUrl;
    }

    public String getPositionDescription() {
        return positionDescription;
    }

    public String getSalary() {
        return salary;
    }

    public String getSumarisetime() {
        return sumarisetime;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public String getWorkArea() {
        return workArea;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setAdvertisePosition(String advertisePosition) {
        this.advertisePosition = advertisePosition;
    }

    public void setAdvertisetitle(String advertisetitle) {
        this.advertisetitle = advertisetitle;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setExpiretime(String expiretime) {
        this.expiretime = expiretime;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public void setIdFromNet(String idFromNet) {
        this.idFromNet = idFromNet;
    }

    public void setInterviewt1tot2(String interviewt1tot2) {
        this.interviewt1tot2 = interviewt1tot2;
    }

    public void setIsMarketing(int isMarketing) {
        this.isMarketing = isMarketing;
    }

    public void setLimittime(long limittime) {
        this.limittime = limittime;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    /**
     * Replaces the "-1" default; passing null here makes getLocationX return null, which the
     * default otherwise prevents.
     */
    public void setLocationX(String locationX) {
        this.locationX = locationX;
    }

    public void setLocationY(String locationY) {
        this.locationY = locationY;
    }

    public void setLogoPicUrl(String logoPicUrl) {
        this.logoPicUrl = logoPicUrl;
    }

    public void setPositionDescription(String positionDescription) {
        this.positionDescription = positionDescription;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setSumarisetime(String sumarisetime) {
        this.sumarisetime = sumarisetime;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }
}
