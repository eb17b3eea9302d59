/*
 * Pairs a picture's local file path with its upload URL as two strings, set and read through plain
 * accessors and both null until set.
 */
package com.melvetro.personal.model;

public class UploadPic {
    private String picUploadUrl;
    private String picLocalPath;

    public String getPicLocalPath() {
        return picLocalPath;
    }

    public String getPicUploadUrl() {
        return picUploadUrl;
    }

    public void setPicLocalPath(String picLocalPath) {
        this.picLocalPath = picLocalPath;
    }

    public void setPicUploadUrl(String picUploadUrl) {
        this.picUploadUrl = picUploadUrl;
    }

}
