package com.melvetro.personal.model;

/**
 * Plain data holder with no afinal table annotation, so it is not stored by the database layer the
 * way the user models are. Salary and its unit are kept as separate strings.
 */
public class VerMainPageData {

	private String type;
	private String title;
	private String salary;
	private String salaryUnit;
	private String payWay;
	private String county;
	
	/**
	 * Held as an int rather than a boolean. Its values are not interpreted in this class.
	 */
	private int isBChatOnline;
	private String partnerId;
	/**
	 * startTerm and endTerm are set independently. Nothing here keeps the start before the end or
	 * checks either against zero.
	 */
	private long startTerm;
	private long endTerm;
	
	private String typeLogoUrl;
	/**
	 * This class has no local id, so this server identifier is the only key it carries.
	 */
	private String idFromNet; //来自服务器的标识
	/**
	 * @return the county
	 */
	public String getCounty() {
		return county;
	}
	/**
	 * @return the endTerm
	 */
	public long getEndTerm() {
		return endTerm;
	}
	
	public String getIdFromNet() {
		return idFromNet;
	}
	/**
	 * @return the isBChatOnline
	 */
	public int getIsBChatOnline() {
		return isBChatOnline;
	}
	/**
	 * @return the partnerId
	 */
	public String getPartnerId() {
		return partnerId;
	}
	/**
	 * @return the payWay
	 */
	public String getPayWay() {
		return payWay;
	}
	/**
	 * @return the salary
	 */
	public String getSalary() {
		return salary;
	}
	/**
	 * @return the salaryUnit
	 */
	public String getSalaryUnit() {
		return salaryUnit;
	}
	/**
	 * @return the startTerm
	 */
	public long getStartTerm() {
		return startTerm;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	
	public String getTypeLogoUrl() {
		return typeLogoUrl;
	}
	/**
	 * @param county the county to set
	 */
	public void setCounty(String county) {
		this.county = county;
	}
	/**
	 * @param endTerm the endTerm to set
	 */
	public void setEndTerm(long endTerm) {
		this.endTerm = endTerm;
	}
	
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	/**
	 * @param isBChatOnline the isBChatOnline to set
	 */
	public void setIsBChatOnline(int isBChatOnline) {
		this.isBChatOnline = isBChatOnline;
	}
	/**
	 * @param partnerId the partnerId to set
	 */
	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}
	/**
	 * @param payWay the payWay to set
	 */
	public void setPayWay(String payWay) {
		this.payWay = payWay;
	}
	/**
	 * @param salary the salary to set
	 */
	public void setSalary(String salary) {
		this.salary = salary;
	}
	/**
	 * @param salaryUnit the salaryUnit to set
	 */
	public void setSalaryUnit(String salaryUnit) {
		this.salaryUnit = salaryUnit;
	}
	/**
	 * @param startTerm the startTerm to set
	 */
	public void setStartTerm(long startTerm) {
		this.startTerm = startTerm;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	public void setTypeLogoUrl(String typeLogoUrl) {
		this.typeLogoUrl = typeLogoUrl;
	}
	
	
}
