/*
 * Holds one user's profile as a plain mutable record that the afinal SQLite annotations map to the
 * beetimes_user_info table, with id as the key column. Nearly every field is a String whose getter
 * and setter store and return the value unchanged; only id, authenticationStatus and birthday are
 * numeric. Two records count as equal when both phone and openId match. toString prints a readable
 * subset of the profile fields.
 */
package com.melvetro.personal.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "beetimes_user_info")
public class UserInfo {
	
	/**
	 * Key column for the table mapping; as an int it stays 0 until setId assigns a value.
	 */
	@Id(column="id")
	private int id;
	private String name;
	private String openId;
	private String phone;
	private String avatarUrl;
	/**
	 * Kept as a raw int; nothing in this class limits or checks its range.
	 */
	private int authenticationStatus;
	/**
	 * The only long field. getBirthday and setBirthday pass it through with no conversion, and
	 * toString prints it as a plain number.
	 */
	private long birthday;
	private String sex;
	private String career;
	private String skills;
	private String interestWorks;
	private String schoolName;
	private String schoolYear;
	private String schoolId;
	private String freeTime;
	private String resumeId;
	private String isFree;
	private String motto;
	private String myHeight;
	/**
	 * Latitude and longitude are kept as Strings and never parsed here, so any numeric checks must
	 * happen in the code that sets them.
	 */
	private String myLocationLat;
	private String myLocationLong;
	private String workArea;
	private String email;
	private String educationBackground;
	private String profession;
	private String myVideo;
	/**
	 * Start and end are two separate Strings with no ordering or format check between them;
	 * freeTime is a third, independent field.
	 */
	private String freeStartTime;
	private String freeEndTime;
	private String certificatesText;
	private String certificatesImg;
	private String yearOfJoinInJob;
	private String timeOfComeToWork;
	private String settlement;
	private String qq;
	/**
	 * Amount and unit are stored side by side as separate Strings, and neither setter reads the
	 * other.
	 */
	private String expectSalary;
	private String expectSalaryUnit;
	private String workType;
	private String personalSigns;
	private String simpleWorkArea;
	private String healthcert;
	
	
	@Override
	public boolean equals(Object obj) {
		// instanceof is already false for null, so a null or non-UserInfo argument falls through
		// to false.
		if(null != obj && obj instanceof UserInfo){
			UserInfo userInfo = (UserInfo) obj;
			// Calls equals on the argument's phone and openId, so both must be non-null on the
			// argument. This record's own values may be null and then simply fail to match.
			// Example: phone "123" and openId "x" on both records gives true, while the same phone
			// with openId "y" gives false.
			if(userInfo.phone.equals(this.phone) && userInfo.openId.equals(this.openId)){
				return true;
			}
		}
		return false;
	}
	/**
	 * @return the authenticationStatus
	 */
	public int getAuthenticationStatus() {
		return authenticationStatus;
	}
	/**
	 * @return the avatarUrl
	 */
	public String getAvatarUrl() {
		return avatarUrl;
	}
	/**
	 * @return the birthday
	 */
	public long getBirthday() {
		return birthday;
	}
	/**
	 * @return the career
	 */
	public String getCareer() {
		return career;
	}
	/**
	 * @return the certificatesImg
	 */
	public String getCertificatesImg() {
		return certificatesImg;
	}
	/**
	 * @return the certificatesText
	 */
	public String getCertificatesText() {
		return certificatesText;
	}
	/**
	 * @return the educationBackground
	 */
	public String getEducationBackground() {
		return educationBackground;
	}
	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}
	
	public String getExpectSalary() {
		return expectSalary;
	}
	
	public String getExpectSalaryUnit() {
		return expectSalaryUnit;
	}
	/**
	 * @return the freeEndTime
	 */
	public String getFreeEndTime() {
		return freeEndTime;
	}
	/**
	 * @return the freeStartTime
	 */
	public String getFreeStartTime() {
		return freeStartTime;
	}
	/**
	 * @return the freeTime
	 */
	public String getFreeTime() {
		return freeTime;
	}
	/**
	 * @return the healthcert
	 */
	public String getHealthcert() {
		return healthcert;
	}
	public int getId() {
		return id;
	}
	/**
	 * @return the interestWorks
	 */
	public String getInterestWorks() {
		return interestWorks;
	}
	/**
	 * @return the isFree
	 */
	public String getIsFree() {
		return isFree;
	}
	/**
	 * @return the motto
	 */
	public String getMotto() {
		return motto;
	}
	/**
	 * @return the myHeight
	 */
	public String getMyHeight() {
		return myHeight;
	}
	/**
	 * @return the myLocationLat
	 */
	public String getMyLocationLat() {
		return myLocationLat;
	}
	/**
	 * @return the myLocationLong
	 */
	public String getMyLocationLong() {
		return myLocationLong;
	}
	/**
	 * @return the myVideo
	 */
	public String getMyVideo() {
		return myVideo;
	}
	public String getName() {
		return name;
	}
	public String getOpenId() {
		return openId;
	}
	/**
	 * @return the personalSigns
	 */
	public String getPersonalSigns() {
		return personalSigns;
	}
	public String getPhone() {
		return phone;
	}
	/**
	 * @return the profession
	 */
	public String getProfession() {
		return profession;
	}
	
	public String getQq() {
		return qq;
	}
	/**
	 * @return the resumeId
	 */
	public String getResumeId() {
		return resumeId;
	}
	public String getSchoolId() {
		return schoolId;
	}
	/**
	 * @return the schoolName
	 */
	public String getSchoolName() {
		return schoolName;
	}
	/**
	 * @return the schoolYear
	 */
	public String getSchoolYear() {
		return schoolYear;
	}
	
	public String getSettlement() {
		return settlement;
	}
	/**
	 * @return the sex
	 */
	public String getSex() {
		return sex;
	}
	
	public String getSimpleWorkArea() {
		return simpleWorkArea;
	}
	/**
	 * @return the skills
	 */
	public String getSkills() {
		return skills;
	}
	/**
	 * @return the timeOfComeToWork
	 */
	public String getTimeOfComeToWork() {
		return timeOfComeToWork;
	}
	/**
	 * @return the workArea
	 */
	public String getWorkArea() {
		return workArea;
	}
	/**
	 * @return the workType
	 */
	public String getWorkType() {
		return workType;
	}
	/**
	 * @return the yearOfJoinInJob
	 */
	public String getYearOfJoinInJob() {
		return yearOfJoinInJob;
	}
	public void setAuthenticationStatus(int authenticationStatus) {
		this.authenticationStatus = authenticationStatus;
	}
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	/**
	 * Stores the value as given; no unit or range conversion happens here.
	 */
	public void setBirthday(long birthday) {
		this.birthday = birthday;
	}
	public void setCareer(String career) {
		this.career = career;
	}
	public void setCertificatesImg(String certificatesImg) {
		this.certificatesImg = certificatesImg;
	}
	public void setCertificatesText(String certificatesText) {
		this.certificatesText = certificatesText;
	}
	public void setEducationBackground(String educationBackground) {
		this.educationBackground = educationBackground;
	}
	public void setEmail(String email) {
		this.email = email;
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
	public void setHealthcert(String healthcert) {
		this.healthcert = healthcert;
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setInterestWorks(String interestWorks) {
		this.interestWorks = interestWorks;
	}



	public void setIsFree(String isFree) {
		this.isFree = isFree;
	}


	public void setMotto(String motto) {
		this.motto = motto;
	}


	public void setMyHeight(String myHeight) {
		this.myHeight = myHeight;
	}
	public void setMyLocationLat(String myLocationLat) {
		this.myLocationLat = myLocationLat;
	}
	public void setMyLocationLong(String myLocationLong) {
		this.myLocationLong = myLocationLong;
	}
	public void setMyVideo(String myVideo) {
		this.myVideo = myVideo;
	}


	public void setName(String name) {
		this.name = name;
	}


	/**
	 * openId is one of the two fields equals compares, so a record passed to equals needs it set
	 * first.
	 */
	public void setOpenId(String openId) {
		this.openId = openId;
	}


	/**
	 * @param personalSigns the personalSigns to set
	 */
	public void setPersonalSigns(String personalSigns) {
		this.personalSigns = personalSigns;
	}


	/**
	 * phone is the other field equals compares, together with openId.
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}


	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setQq(String qq) {
		this.qq = qq;
	}


	/**
	 * @param resumeId the resumeId to set
	 */
	public void setResumeId(String resumeId) {
		this.resumeId = resumeId;
	}
	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}


	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}


	public void setSchoolYear(String schoolYear) {
		this.schoolYear = schoolYear;
	}
	public void setSettlement(String settlement) {
		this.settlement = settlement;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSimpleWorkArea(String simpleWorkArea) {
		this.simpleWorkArea = simpleWorkArea;
	}

	public void setSkills(String skills) {
		this.skills = skills;
	}
	public void setTimeOfComeToWork(String timeOfComeToWork) {
		this.timeOfComeToWork = timeOfComeToWork;
	}


	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}


	public void setWorkType(String workType) {
		this.workType = workType;
	}
	public void setYearOfJoinInJob(String yearOfJoinInJob) {
		this.yearOfJoinInJob = yearOfJoinInJob;
	}


	/**
	 * Phone, openId, id and several other fields are never printed, so log lines built from this
	 * cannot tell two users apart by key.
	 */
	@Override
	public String toString() {
		// Builds one string of "label = value" pairs in a fixed order, and a null field prints as
		// null through string concatenation. The labels interestWork and school stand for
		// interestWorks and schoolName. The first fifteen pairs, name through email, end with " /
		// ". The last four are appended with no separator, so freeTime "am" followed by workArea
		// "x" reads "freeTime = amworkArea = x".
		String userIfno_string = "name = " + name + " / " 
							   + "sex = " + sex + " / " 
							   + "motto = " + motto + " / "
							   + "career = " + career + " / " 
							   + "skills = " + skills + " / " 
							   + "interestWork = " + interestWorks + " / "
							   + "school = " + schoolName + " / "  
							   + "schoolId = " + schoolId + " / " 
							   + "schoolYear = " + schoolYear + " / "
							   + "educationBackground = " + educationBackground + " / " 
							   + "profession = " + profession + " / "
							   + "avatarUrl = " + avatarUrl + " / "
							   + "myHeight = " + myHeight + " / "
							   + "birthday = " + birthday + " / "
							   + "email = " + email + " / "
							   + "freeTime = " + freeTime + "" 
							   + "workArea = " + workArea + "" 
							   + "certificatesText = " + certificatesText + ""
							   + "certificatesImg = " + certificatesImg + "";
				  
		return userIfno_string;
		
	}
	
}
