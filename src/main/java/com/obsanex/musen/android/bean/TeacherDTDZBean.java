/*
 * Holds a position, a code and four thumbs-related values, each a private field behind a plain
 * getter and setter. Its stdUuid, stdThumbsNames, isThumbs and stdThumbsUpCount fields have the
 * same names and types as in TeacherDtBean.RowsBean, so values move between the two without
 * conversion. position and code read 0 until set.
 */
package com.obsanex.musen.android.bean;

public class TeacherDTDZBean {

    private int position;
    private String stdThumbsNames;
    private int isThumbs;
    private int stdThumbsUpCount;
    private int code;
    private String stdUuid;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getStdThumbsNames() {
        return stdThumbsNames;
    }

    public void setStdThumbsNames(String stdThumbsNames) {
        this.stdThumbsNames = stdThumbsNames;
    }

    public int getIsThumbs() {
        return isThumbs;
    }

    public void setIsThumbs(int isThumbs) {
        this.isThumbs = isThumbs;
    }

    public int getStdThumbsUpCount() {
        return stdThumbsUpCount;
    }

    public void setStdThumbsUpCount(int stdThumbsUpCount) {
        this.stdThumbsUpCount = stdThumbsUpCount;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStdUuid() {
        return stdUuid;
    }

    public void setStdUuid(String stdUuid) {
        this.stdUuid = stdUuid;
    }
}
