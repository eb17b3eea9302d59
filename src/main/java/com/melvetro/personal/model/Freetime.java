/*
 * Holds one day's availability: a day string, a weekday string, and for each of morning, afternoon
 * and night a boolean flag plus a tag string. It has no logic beyond accessors.
 */
package com.melvetro.personal.model;

public class Freetime {

	

	/**
	 * All three flags start false, so a new instance has no free period until a setter turns one
	 * on.
	 */
	private boolean haveFreeTimeOnAfternoon=false;
	private boolean haveFreeTimeOnMorning = false;
	private boolean haveFreeTimeOnNight = false;
	/**
	 * The tag strings are independent of the flags; setting a flag does not set or clear its tag.
	 */
	private String morningTag;
	private String afternoonTag;
	private String nightTag;
	/**
	 * day and dayOfWeek are both free strings; nothing keeps them consistent with each other.
	 */
	private String dayOfWeek;
	private String day;

	public String getAfternoonTag() {
		return afternoonTag;
	}

	public String getDay() {
		return day;
	}

	public String getDayOfWeek() {
		return dayOfWeek;
	}

	/**
	 * The boolean accessors use a get prefix rather than is.
	 */
	public boolean getHaveFreeTimeOnAfternoon() {
		return haveFreeTimeOnAfternoon;
	}

	public boolean getHaveFreeTimeOnMorning() {
		return haveFreeTimeOnMorning;
	}

	public boolean getHaveFreeTimeOnNight() {
		return haveFreeTimeOnNight;
	}

	public String getMorningTag() {
		return morningTag;
	}

	public String getNightTag() {
		return nightTag;
	}

	public void setAfternoonTag(String afternoonTag) {
		this.afternoonTag = afternoonTag;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public void setDayOfWeek(String dayOfWeek) {
		this.dayOfWeek = dayOfWeek;
	}

	public void setHaveFreeTimeOnAfternoon(boolean haveFreeTimeOnAfternoon) {
		this.haveFreeTimeOnAfternoon = haveFreeTimeOnAfternoon;
	}

	public void setHaveFreeTimeOnMorning(boolean haveFreeTimeOnMorning) {
		this.haveFreeTimeOnMorning = haveFreeTimeOnMorning;
	}

	public void setHaveFreeTimeOnNight(boolean haveFreeTimeOnNight) {
		this.haveFreeTimeOnNight = haveFreeTimeOnNight;
	}

	public void setMorningTag(String morningTag) {
		this.morningTag = morningTag;
	}

	public void setNightTag(String nightTag) {
		this.nightTag = nightTag;
	}

}
