/*
 * Records one statistics event and is mapped to the SQLite table statistic_model through the
 * afinal annotations, with id as the key column. The Context constructor stamps the event with
 * terminalOs 1, the device id from Tools and the current time, while the no-argument constructor
 * leaves those unset. The remaining fields are filled by setters. toString joins the fields into
 * one comma-separated line that ends with the formatted creation time.
 */
package com.melvetro.personal.model;

import android.content.Context;

import com.melvetro.personal.tool.Tools;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "statistic_model")
public class StatisticModel {

    @Id(column = "id")
    private int id;

    private int terminalOs;// 系统
    private String terminalId;// 设备id
    private String firstArea;
    private String secondArea;
    private String thirdArea;
    private String method;// 触发类型
    private String parttimeId;// 兼职id
    private String activeId;// 活动id
    private long createTime;

    /**
     * Leaves every field at 0 or null, so createTime stays 0 unless it is set.
     */
    public StatisticModel() {
    }

    /**
     * Needs a Context so the device id can be looked up; createTime is the wall-clock millisecond
     * at which the object is built, not when it is saved.
     */
    public StatisticModel(Context context) {
        super();
        this.terminalOs = 1;
        this.terminalId = Tools.getCurrentDeviceId(context);
        createTime = System.currentTimeMillis();
    }

    public String getActiveId() {
        return activeId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getFirstArea() {
        return firstArea;
    }


    public int getId() {
        return id;
    }


    public String getMethod() {
        return method;
    }

    public String getParttimeId() {
        return parttimeId;
    }

    public String getSecondArea() {
        return secondArea;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public int getTerminalOs() {
        return terminalOs;
    }


    public String getThirdArea() {
        return thirdArea;
    }

    public void setActiveId(String activeId) {
        this.activeId = activeId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFirstArea(String firstArea) {
        this.firstArea = firstArea;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setParttimeId(String parttimeId) {
        this.parttimeId = parttimeId;
    }

    public void setSecondArea(String secondArea) {
        this.secondArea = secondArea;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalOs(int terminalOs) {
        this.terminalOs = terminalOs;
    }

    public void setThirdArea(String thirdArea) {
        this.thirdArea = thirdArea;
    }

    @Override
    public String toString() {
        // Fields are joined in a fixed order, and a null one prints as the text null; for example,
        // after only the Context constructor the line reads 1, the device id, six nulls, then the
        // time formatted as yyyy-MM-dd HH:mm:ss.
        return "" + terminalOs + "," + terminalId + "," + firstArea + "," + secondArea + "," + thirdArea
                + "," + method + "," + parttimeId + "," + activeId + ","
                + Tools.getTime(createTime, "yyyy-MM-dd HH:mm:ss");
    }

}
