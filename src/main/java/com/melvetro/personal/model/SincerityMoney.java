/*
 * Holds one record tied to an openid: the id, note and cMoney as strings, a type code as an int
 * and cTime as a long, all through plain accessors.
 */
package com.melvetro.personal.model;

public class SincerityMoney {

    /**
     * cMoney is a string, so any arithmetic needs it parsed first; its accessors keep the
     * lowercase c, as getcMoney and setcMoney.
     */
    private String idFromNet, note, openid, cMoney;
    private int type;
    private long cTime;

    public String getIdFromNet() {
        return idFromNet;
    }

    public String getNote() {
        return note;
    }

    public String getOpenid() {
        return openid;
    }

    public int getType() {
        return type;
    }


    public String getcMoney() {
        return cMoney;
    }

    public long getcTime() {
        return cTime;
    }

    public void setIdFromNet(String idFromNet) {
        this.idFromNet = idFromNet;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setType(int type) {
        this.type = type;
    }


    public void setcMoney(String cMoney) {
        this.cMoney = cMoney;
    }

    public void setcTime(long cTime) {
        this.cTime = cTime;
    }

}
