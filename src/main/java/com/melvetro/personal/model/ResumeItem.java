/*
 * Holds the summary of one resume, with its id, completion degree, title, type and open flag, as a
 * plain getter-and-setter bean with no checks.
 */
package com.melvetro.personal.model;

public class ResumeItem {
    private String id;// 简历id
    private String perfectDegree;// 简历完善度
    private String title;// 简历标题
    private String type;// 简历类型
    private boolean isOpen;// 简历是否公开

    public String getId() {
        return id;
    }

    public String getPerfectDegree() {
        return perfectDegree;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Uses the boolean bean style, isOpen and setOpen, rather than getIsOpen; the flag is false
     * until set.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public void setPerfectDegree(String perfectDegree) {
        this.perfectDegree = perfectDegree;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

}
