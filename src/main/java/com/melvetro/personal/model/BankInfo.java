/*
 * Row model for the bank_info table, mapped through the afinal ORM annotations. The annotated id
 * field is the key; the other three fields are plain values with accessors.
 */
package com.melvetro.personal.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name="bank_info")
public class BankInfo {
	@Id(column="id")
	private int id;
	private String bankId;
	/**
	 * These two fields start with an upper-case letter, so their setters assign them without
	 * this.; accessor names still use the usual capitalized form.
	 */
	private String BankInitial;
	private String BankName;
	public String getBankId() {
		return bankId;
	}
	public String getBankInitial() {
		return BankInitial;
	}
	public String getBankName() {
		return BankName;
	}
	public int getId() {
		return id;
	}
	public void setBankId(String bankId) {
		this.bankId = bankId;
	}
	public void setBankInitial(String bankInitial) {
		BankInitial = bankInitial;
	}
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	

}
