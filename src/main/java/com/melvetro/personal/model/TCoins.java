/*
 * Holds one record for a user open id, with jiFen and totalJifen as strings, a type int, content
 * and ip strings, and cTime as a long, all set and read through plain accessors.
 */
package com.melvetro.personal.model;

public class TCoins {

    private String idFromNet;
    /**
     * jiFen and totalJifen are separate strings; nothing here adds one into the other or parses
     * either, so the total read back is exactly the one that was set.
     */
    private String jiFen;
    private String totalJifen;
    private String userOpenId;
    private int type;
    private String content;
    private String ip;
    /**
     * cTime reads 0 until set; its accessors keep the lowercase c, as getcTime and setcTime.
     */
    private long cTime;

    public String getContent() {
        return content;
    }


    public String getIdFromNet() {
        return idFromNet;
    }

    public String getIp() {
        return ip;
    }

    public String getJiFen() {
        return jiFen;
    }

    public String getTotalJifen() {
        return totalJifen;
    }

    public int getType() {
        return type;
    }

    public String getUserOpenId() {
        return userOpenId;
    }

    public long getcTime() {
        return cTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIdFromNet(String idFromNet) {
        this.idFromNet = idFromNet;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setJiFen(String jiFen) {
        this.jiFen = jiFen;
    }

    public void setTotalJifen(String totalJifen) {
        this.totalJifen = totalJifen;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserOpenId(String userOpenId) {
        this.userOpenId = userOpenId;
    }

    public void setcTime(long cTime) {
        this.cTime = cTime;
    }

}
