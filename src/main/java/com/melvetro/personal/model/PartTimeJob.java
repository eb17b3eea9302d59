/*
 * Holds one part-time job posting as a mutable bean whose private fields are each read by a getter
 * and written by a setter that stores the value unchanged, with no checks or derived values.
 * Salary, times and coordinates are kept as strings exactly as set. The start, end, creation and
 * deadline moments are longs, and star rating, recruit count and hits are ints. Related postings
 * travel with it as a list of JobV28 items. Nothing here parses or validates, so the code that
 * fills or reads a posting owns every format.
 */
package com.melvetro.personal.model;

import com.melvetro.personal.main.model.JobV28;

import java.util.ArrayList;

public class PartTimeJob {

    private String idFromNet;
    private String advertisetitle;
    /**
     * sumarisetime, workDate and workTime are free-form strings held apart from the long startDate
     * and endDate; nothing here keeps the two forms in agreement.
     */
    private String sumarisetime;
    private String workDate;
    private String workTime;// 工作时间
    private String workArea;// 工作区域（门店）
    private String recruitPhone;
    private String linkMan;
    private String address;
    private String advertisePosition;// 工作位置
    /**
     * expiretime is a string while deadlineTime below is a long; each is set on its own and
     * neither is derived from the other.
     */
    private String expiretime;
    private String partnerId;
    private String companyId;
    private String companyName;
    /**
     * salary and salaryScope are separate strings, so a caller wanting both must read both;
     * neither is parsed as a number here.
     */
    private String salary;
    private String salaryScope;
    /**
     * Both coordinates start as the string "-1" rather than null, so a posting never given
     * coordinates returns "-1" from both getters; they stay strings, so any numeric use needs the
     * caller to parse them.
     */
    private String locationX = "-1", locationY = "-1";
    private String picUrl, logoPicUrl;
    /**
     * These three longs read 0 until set, unlike the string fields above, which read null.
     */
    private long startDate;
    private long endDate;
    private long createTime;
    /**
     * Written by both setIsTop and setTop, so either setter changes what getIsTop returns.
     */
    private boolean isTop;
    private String companyDescription;
    private String county;
    /**
     * avgStars, recruitNums and hits are ints that read 0 until set; no range is enforced, so a
     * negative star count is stored as given.
     */
    private int avgStars;
    private String typeLogoUrl;
    private int recruitNums;
    private int hits;
    private String jobTypeWithTime;
    private String positionDescription;
    private String timeCount;
    /**
     * The setter stores the given list itself and the getter hands back that same object, so
     * changes made through either reference show in this posting; it is null until set.
     */
    private ArrayList<JobV28> seeAlsoList;
    private String interviewStart;// 面试开始时间
    private String interviewEnd;// 面试结束时间
    /**
     * The start and end of the time-limited sale are each held as separate hour and minute
     * strings; nothing here joins them or checks their range.
     */
    private String limitStartHour;// 限时抢购 开始 时
    private String limitStartMin;// 限时抢购 开始 分
    private String limitEndHour;// 限时抢购 结束 时
    private String limitEndMin;// 限时抢购 结束 分
    private long deadlineTime;// 结束时间
    /**
     * Held as an int, not a boolean, so its value is whatever the setter received; nothing here
     * limits it to 0 and 1.
     */
    private int isMarketing;// 是否为营销兼职
    /**
     * Kept as one string; nothing here splits it into separate images.
     */
    private String imgArrStr;// 图片数组
    /**
     * Like isMarketing, an int rather than a boolean, stored as given.
     */
    private int isBChatOnline;// 是否在线
    private String bChatAccount;// B聊账号
    private String bChatLogo;// B聊头像
    /**
     * A string, not a boolean like isTop, so its accessors pass through any text, including null.
     */
    private String isNeedQuestion;


    public String getAddress() {
        return address;
    }

    public String getAdvertisePosition() {
        return advertisePosition;
    }

    public String getAdvertisetitle() {
        return advertisetitle;
    }

    public int getAvgStars() {
        return avgStars;
    }

    public String getCompanyDescription() {
        return companyDescription;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCounty() {
        return county;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeadlineTime() {
        return deadlineTime;
    }

    public long getEndDate() {
        return endDate;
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

    public String getImgArrStr() {
        return imgArrStr;
    }

    public String getInterviewEnd() {
        return interviewEnd;
    }

    public String getInterviewStart() {
        return interviewStart;
    }

    public int getIsBChatOnline() {
        return isBChatOnline;
    }

    public int getIsMarketing() {
        return isMarketing;
    }

    public String getIsNeedQuestion() {
        return isNeedQuestion;
    }

    /**
     * The getter keeps the field's is prefix, giving getIsTop; both setIsTop and setTop feed it.
     */
    public boolean getIsTop() {
        return isTop;
    }

    public String getJobTypeWithTime() {
        return jobTypeWithTime;
    }

    public String getLimitEndHour() {
        return limitEndHour;
    }

    public String getLimitEndMin() {
        return limitEndMin;
    }

    public String getLimitStartHour() {
        return limitStartHour;
    }

    public String getLimitStartMin() {
        return limitStartMin;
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

    public String getPartnerId() {
        return partnerId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPositionDescription() {
        return positionDescription;
    }

    public int getRecruitNums() {
        return recruitNums;
    }

    public String getRecruitPhone() {
        return recruitPhone;
    }

    public String getSalary() {
        return salary;
    }

    public String getSalaryScope() {
        return salaryScope;
    }

    /**
     * Returns the stored list itself, or null if setSeeAlsoList was never called.
     */
    public ArrayList<JobV28> getSeeAlsoList() {
        return seeAlsoList;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getSumarisetime() {
        return sumarisetime;
    }

    public String getTimeCount() {
        return timeCount;
    }

    public String getTypeLogoUrl() {
        return typeLogoUrl;
    }

    public String getWorkArea() {
        return workArea;
    }

    public String getWorkDate() {
        return workDate;
    }

    public String getWorkTime() {
        return workTime;
    }


    /**
     * These accessors keep the field's lowercase b after get and set.
     */
    public String getbChatAccount() {
        return bChatAccount;
    }

    public String getbChatLogo() {
        return bChatLogo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdvertisePosition(String advertisePosition) {
        this.advertisePosition = advertisePosition;
    }

    public void setAdvertisetitle(String advertisetitle) {
        this.advertisetitle = advertisetitle;
    }

    public void setAvgStars(int avgStars) {
        this.avgStars = avgStars;
    }


    public void setCompanyDescription(String companyDescription) {
        this.companyDescription = companyDescription;
    }


    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }


    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


    public void setCounty(String county) {
        this.county = county;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public void setDeadlineTime(long deadlineTime) {
        this.deadlineTime = deadlineTime;
    }


    public void setEndDate(long endDate) {
        this.endDate = endDate;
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

    public void setImgArrStr(String imgArrStr) {
        this.imgArrStr = imgArrStr;
    }

    public void setInterviewEnd(String interviewEnd) {
        this.interviewEnd = interviewEnd;
    }

    public void setInterviewStart(String interviewStart) {
        this.interviewStart = interviewStart;
    }

    public void setIsBChatOnline(int isBChatOnline) {
        this.isBChatOnline = isBChatOnline;
    }

    public void setIsMarketing(int isMarketing) {
        this.isMarketing = isMarketing;
    }

    public void setIsNeedQuestion(String isNeedQuestion) {
        this.isNeedQuestion = isNeedQuestion;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setJobTypeWithTime(String jobTypeWithTime) {
        this.jobTypeWithTime = jobTypeWithTime;
    }

    public void setLimitEndHour(String limitEndHour) {
        this.limitEndHour = limitEndHour;
    }

    public void setLimitEndMin(String limitEndMin) {
        this.limitEndMin = limitEndMin;
    }

    public void setLimitStartHour(String limitStartHour) {
        this.limitStartHour = limitStartHour;
    }

    public void setLimitStartMin(String limitStartMin) {
        this.limitStartMin = limitStartMin;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    /**
     * Passing null here replaces the "-1" default with null, so later reads of getLocationX no
     * longer see "-1".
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

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPositionDescription(String positionDescription) {
        this.positionDescription = positionDescription;
    }

    public void setRecruitNums(int recruitNums) {
        this.recruitNums = recruitNums;
    }

    public void setRecruitPhone(String recruitPhone) {
        this.recruitPhone = recruitPhone;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setSalaryScope(String salaryScope) {
        this.salaryScope = salaryScope;
    }

    /**
     * Keeps the caller's list by reference, so later additions to that list show up through
     * getSeeAlsoList.
     */
    public void setSeeAlsoList(ArrayList<JobV28> seeAlsoList) {
        this.seeAlsoList = seeAlsoList;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setSumarisetime(String sumarisetime) {
        this.sumarisetime = sumarisetime;
    }

    public void setTimeCount(String timeCount) {
        this.timeCount = timeCount;
    }

    /**
     * Does the same as setIsTop; both assign isTop, so whichever of the two is called last wins.
     */
    public void setTop(boolean isTop) {
        this.isTop = isTop;
    }

    public void setTypeLogoUrl(String typeLogoUrl) {
        this.typeLogoUrl = typeLogoUrl;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public void setbChatAccount(String bChatAccount) {
        this.bChatAccount = bChatAccount;
    }

    public void setbChatLogo(String bChatLogo) {
        this.bChatLogo = bChatLogo;
    }

}
