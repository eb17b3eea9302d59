/*
 * Holds one salary line: an id and a title as strings, a type and a status as int codes, and an
 * amount as a float, all through plain getters and setters.
 */
package com.melvetro.personal.model;

public class SalaryItem {

    private String idFromNet, itemTitle;
    private int type, status;
    /**
     * As a float it keeps only about seven significant digits, so 12345.67 is stored as
     * 12345.669921875.
     */
    private float itemValue;

    public String getIdFromNet() {
        return idFromNet;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public float getItemValue() {
        return itemValue;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setIdFromNet(String idFromNet) {
        this.idFromNet = idFromNet;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemValue(float itemValue) {
        this.itemValue = itemValue;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
