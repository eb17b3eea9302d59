/*
 * Holds one school's id, name, full pinyin spelling and pinyin initial as strings, set and read
 * through plain accessors with no checks.
 */
package com.melvetro.personal.model;

public class SchoolInfo {
    private String schoolId;
    private String schoolName;
    private String schoolPinYin;
    /**
     * The initial is stored apart from the full pinyin, not derived from it, so it must be set
     * separately to keep the two in step.
     */
    private String schoolPinYinInitial;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolPinYin() {
        return schoolPinYin;
    }

    public String getSchoolPinYinInitial() {
        return schoolPinYinInitial;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
   
    public void setSchoolPinYin(String schoolPinYin) {
        this.schoolPinYin = schoolPinYin;
    }

    public void setSchoolPinYinInitial(String schoolPinYinInitial) {
        this.schoolPinYinInitial = schoolPinYinInitial;
    }

}
