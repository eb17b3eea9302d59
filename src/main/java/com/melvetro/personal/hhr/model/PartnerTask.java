/*
 * Holds one accepted partner task as built by PartnerListParser. Descriptive fields keep the
 * server's strings, while the three timestamps are converted to milliseconds before being stored.
 * The status stays -1 when the server value was empty or not all digits. The group fields hold the
 * raw groups text plus the owner, name and id read from that nested data.
 */
package com.melvetro.personal.hhr.model;

public class PartnerTask {
	private String id;// 编号

	private String title;// 标题

	/**
	 * Start of the work period in milliseconds, converted by the parser from a "yyyy-MM-dd
	 * HH:mm:ss" string; wtime2 is the end of the period in the same unit.
	 */
	private long wtime1;//从什么时候

	private long wtime2;//到什么时候

	private String totalMoney;//总经费

	private String num;//限招人数

	private String salary;//薪酬
	
	private String timeCount;//工时

	private String workNote;//工作备忘
	
	private String workRequire;//合伙人条件
	
	private String area;//地区
	
	/**
	 * Expiry moment in milliseconds, converted with the same pattern as wtime1 and wtime2.
	 */
	private long expireTime;//失效时间

	private String taskRequire;// 招募要求
	
	/**
	 * Parsed from the server's taskst field; -1 means that value was empty, held a non-digit or
	 * did not fit in an int.
	 */
	private int taskStatus;// 任务状态又或者合伙人状态

	private String partTimeId;// 兼职合伙人编号
	
	/**
	 * Raw text of the groups JSON field; the parser only reads owner, name and id when this text
	 * is non-empty.
	 */
	private String groups;//小组
	
	/**
	 * Owner, name and id come from the last entry of the nested root array, or stay empty strings
	 * when there is no such entry.
	 */
	private String ower;//群主
	
	private String groupName;//群名
	
	private String groupId;//群id

	public String getId() {
		return id;
	}

	public void setTaskStatus(int taskStatus) {
		this.taskStatus = taskStatus;
	}

	public void setWtime1(long wtime1) {
		this.wtime1 = wtime1;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setWtime2(long wtime2) {
		this.wtime2 = wtime2;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getWtime1() {
		return wtime1;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public long getWtime2() {
		return wtime2;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getNum() {
		return num;
	}

	public void setTimeCount(String timeCount) {
		this.timeCount = timeCount;
	}

	public String getSalary() {
		return salary;
	}

	public void setWorkNote(String workNote) {
		this.workNote = workNote;
	}

	public String getTimeCount() {
		return timeCount;
	}

	public void setWorkRequire(String workRequire) {
		this.workRequire = workRequire;
	}

	public String getWorkNote() {
		return workNote;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getWorkRequire() {
		return workRequire;
	}

	public void setTaskRequire(String taskRequire) {
		this.taskRequire = taskRequire;
	}

	public String getArea() {
		return area;
	}

	public void setPartTimeId(String partTimeId) {
		this.partTimeId = partTimeId;
	}

	public String getTaskRequire() {
		return taskRequire;
	}

	public void setGroups(String groups) {
		this.groups = groups;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setOwer(String ower) {
		this.ower = ower;
	}

	public int getTaskStatus() {
		return taskStatus;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getPartTimeId() {
		return partTimeId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroups() {
		return groups;
	}

	public String getOwer() {
		return ower;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getGroupId() {
		return groupId;
	}
	
	
}
