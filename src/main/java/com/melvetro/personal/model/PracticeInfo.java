/*
 * Holds one internship listing as a mutable bean of private fields, each with a plain getter and
 * setter and no checks. Ten text fields, including the listing's id, title, content, company name,
 * regions, industry and salary with its unit, are kept as the strings given. The listing period is
 * two longs, and the apply type and recruit count are ints, all reading 0 until set.
 */
package com.melvetro.personal.model;

public class PracticeInfo {

    /**
     * Salary and its unit are stored apart, so showing an amount with its unit means reading both
     * getters.
     */
    private String idFromNet, title, content, entName, applyContent, provinces, places, industry, salary,
            salaryUnit;
    /**
     * fromDate and endDate are not compared here; nothing stops an end date that comes before the
     * start.
     */
    private long fromDate, endDate;
    /**
     * applyType is a bare int code; its values are not limited or named here.
     */
    private int applyType, recruitCount;

    public String getApplyContent() {
        return applyContent;
    }

    public int getApplyType() {
        return applyType;
    }

    public String getContent() {
        return content;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getEntName() {
        return entName;
    }

    public long getFromDate() {
        return fromDate;
    }

    public String getIdFromNet() {
        return idFromNet;
    }


    public String getIndustry() {
        return industry;
    }


    public String getPlaces() {
        return places;
    }


    public String getProvinces() {
        return provinces;
    }

    public int getRecruitCount() {
        return recruitCount;
    }

    public String getSalary() {
        return salary;
    }

    public String getSalaryUnit() {
        return salaryUnit;
    }


    public String getTitle() {
        return title;
    }

    public void setApplyContent(String applyContent) {
        this.applyContent = applyContent;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public void setIdFromNet(String idFromNet) {
        this.idFromNet = idFromNet;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setPlaces(String places) {
        this.places = places;
    }


    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public void setRecruitCount(int recruitCount) {
        this.recruitCount = recruitCount;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setSalaryUnit(String salaryUnit) {
        this.salaryUnit = salaryUnit;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
