package com.melvetro.personal.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 省市地址，从 asset 文件导入
 */
@Table(name="beetimes_address")
public class BAddress {
	@Id(column="id")
	private int id;
	private String province;
	private String city;

	public void setProvince(String province) {
		this.province = province;
	}
	public void setCity(String city) {
		this.city = city;
	}
}
