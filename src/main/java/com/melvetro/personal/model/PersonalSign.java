/*
 * Holds a serializable personal tag made of a kind code and a description text.
 */
package com.melvetro.personal.model;

import java.io.Serializable;

//个性化标签
public class PersonalSign implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int kind = 0;				//类型
	private String desc = "";			//描述
	
	/**
	 * Equal only to another PersonalSign with the same kind and the same desc text; null or any
	 * other type gives false.
	 */
	public boolean equals(Object o)
	{
		if(o == null || !(o instanceof PersonalSign))
		{
			return false;
		}
		
		PersonalSign tmp = (PersonalSign)o;
		if(tmp.desc.equals(desc) && tmp.kind == kind)
		{
			return true;
		}
		
		return false;
	}
	
	
	
	public String getDesc() {
		return desc;
	}
	public int getKind() {
		return kind;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setKind(int kind) {
		this.kind = kind;
	}
	
	
	
}
