package com.melvetro.personal.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "beetimes_user_exp")
public class UserExp {

	@Id(column="id")
	private int id;
	private String userOpenId;//用户id
	/**
	 * All counters here are plain ints, so a row that was never set reads back as 0 and the open
	 * id as null.
	 */
	private int totalExp;  //总经验值
	private int level;     //等级
	private int nextLevelExp; //距下一等级所需经验
	
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}
	/**
	 * @return the nextLevelExp
	 */
	public int getNextLevelExp() {
		return nextLevelExp;
	}
	/**
	 * @return the totalExp
	 */
	public int getTotalExp() {
		return totalExp;
	}
	/**
	 * @return the userOpenId
	 */
	public String getUserOpenId() {
		return userOpenId;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	/**
	 * @param nextLevelExp the nextLevelExp to set
	 */
	public void setNextLevelExp(int nextLevelExp) {
		this.nextLevelExp = nextLevelExp;
	}
	/**
	 * @param totalExp the totalExp to set
	 */
	public void setTotalExp(int totalExp) {
		this.totalExp = totalExp;
	}
	/**
	 * @param userOpenId the userOpenId to set
	 */
	public void setUserOpenId(String userOpenId) {
		this.userOpenId = userOpenId;
	}
	
}
