package com.melvetro.personal.model;

/**
 * Plain holder for one withdrawal record, not annotated for afinal storage. The amount is a
 * String, so any arithmetic on it needs parsing first.
 */
public class WithdrawProcess {
	
	private String idFromNet;
	private String openid;
	private String money;
	private String rv1;
	private int st;	//	int	状态
	private String rv2;
	private String rv3;
	/**
	 * paytype and type use the same 0/1 coding but are set independently. Nothing here keeps them
	 * in agreement.
	 */
	private int paytype;	//	int	提现类型	0为微信,1为支付宝
	private long ctime;	//	long	提现时间
	/**
	 * Both times are independent longs. Until set, ptime stays 0.
	 */
	private long ptime;	//	long	实际到账时间
	/**
	 * Read together with type, since type decides which kind of account string this is.
	 */
	private String account;	//	String	提现方式账号   微信为微信号,支付宝为支付宝账号
	private String accountName;	//	String	提现方式账号名称
	/**
	 * Held as an int, so an order number above 2147483647 cannot be stored here.
	 */
	private int orderNum;	//	int	订单号
	private int type;	// 	int	账号类型	0为微信,1为支付宝
	/**
	 * @return the account
	 */
	public String getAccount() {
		return account;
	}
	/**
	 * @return the accountName
	 */
	public String getAccountName() {
		return accountName;
	}
	/**
	 * @return the ctime
	 */
	public long getCtime() {
		return ctime;
	}
	public String getIdFromNet() {
		return idFromNet;
	}
	/**
	 * @return the money
	 */
	public String getMoney() {
		return money;
	}
	/**
	 * @return the openid
	 */
	public String getOpenid() {
		return openid;
	}
	/**
	 * @return the orderNum
	 */
	public int getOrderNum() {
		return orderNum;
	}
	/**
	 * @return the paytype
	 */
	public int getPaytype() {
		return paytype;
	}
	/**
	 * @return the ptime
	 */
	public long getPtime() {
		return ptime;
	}
	/**
	 * @return the rv1
	 */
	public String getRv1() {
		return rv1;
	}
	/**
	 * @return the rv2
	 */
	public String getRv2() {
		return rv2;
	}
	/**
	 * @return the rv3
	 */
	public String getRv3() {
		return rv3;
	}
	/**
	 * @return the st
	 */
	public int getSt() {
		return st;
	}
	/**
	 * @return the type
	 */
	public int getType() {
		return type;
	}
	/**
	 * @param account the account to set
	 */
	public void setAccount(String account) {
		this.account = account;
	}
	/**
	 * @param accountName the accountName to set
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	/**
	 * @param ctime the ctime to set
	 */
	public void setCtime(long ctime) {
		this.ctime = ctime;
	}
	public void setIdFromNet(String idFromNet) {
		this.idFromNet = idFromNet;
	}
	/**
	 * @param money the money to set
	 */
	public void setMoney(String money) {
		this.money = money;
	}
	/**
	 * @param openid the openid to set
	 */
	public void setOpenid(String openid) {
		this.openid = openid;
	}
	/**
	 * @param orderNum the orderNum to set
	 */
	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}
	/**
	 * @param paytype the paytype to set
	 */
	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}
	/**
	 * @param ptime the ptime to set
	 */
	public void setPtime(long ptime) {
		this.ptime = ptime;
	}
	/**
	 * @param rv1 the rv1 to set
	 */
	public void setRv1(String rv1) {
		this.rv1 = rv1;
	}
	/**
	 * @param rv2 the rv2 to set
	 */
	public void setRv2(String rv2) {
		this.rv2 = rv2;
	}
	/**
	 * @param rv3 the rv3 to set
	 */
	public void setRv3(String rv3) {
		this.rv3 = rv3;
	}
	/**
	 * @param st the st to set
	 */
	public void setSt(int st) {
		this.st = st;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}
	
	
	
	
	
}
