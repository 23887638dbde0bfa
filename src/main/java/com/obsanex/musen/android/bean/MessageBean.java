/*
 * Holds one message record together with the paging and filter values that travel with it. All
 * sixteen fields are private, each with a getter and a setter that store the value exactly as
 * given. Ints start at 0, the boolean at false and every String at null until set.
 */
package com.obsanex.musen.android.bean;

public class MessageBean {

    private String smUuid;
    private String smFsUuid;
    private String smJsUuid;
    /**
     * The read flag is an int while the delete flag below is a boolean, so a caller tests this one
     * by comparing numbers, not by truth value.
     */
    private int smIsread;
    private String smContent;
    private int smSourceType;
    private int smType;
    private String smSourceUuid;
    private boolean smIsdelete;
    /**
     * Times are plain Strings; nothing here parses or checks their format, so any text set is
     * returned unchanged.
     */
    private String smCreatetime;
    /**
     * startIndex, pageSize, orderBy, fieldName, startDate and endDate form the same query group
     * that TeacherDtBean.RowsBean carries, with the same names and types.
     */
    private int startIndex;
    private int pageSize;
    private String orderBy;
    private String fieldName;
    private String startDate;
    private String endDate;

    public String getSmUuid() {
        return smUuid;
    }

    public void setSmUuid(String smUuid) {
        this.smUuid = smUuid;
    }

    public String getSmFsUuid() {
        return smFsUuid;
    }

    public void setSmFsUuid(String smFsUuid) {
        this.smFsUuid = smFsUuid;
    }

    public String getSmJsUuid() {
        return smJsUuid;
    }

    public void setSmJsUuid(String smJsUuid) {
        this.smJsUuid = smJsUuid;
    }

    public String getSmContent() {
        return smContent;
    }

    public void setSmContent(String smContent) {
        this.smContent = smContent;
    }

    public int getSmType() {
        return smType;
    }

    public void setSmType(int smType) {
        this.smType = smType;
    }

    public int getSmIsread() {
        return smIsread;
    }

    public void setSmIsread(int smIsread) {
        this.smIsread = smIsread;
    }

    public String getSmSourceUuid() {
        return smSourceUuid;
    }

    public void setSmSourceUuid(String smSourceUuid) {
        this.smSourceUuid = smSourceUuid;
    }

    public int getSmSourceType() {
        return smSourceType;
    }

    public void setSmSourceType(int smSourceType) {
        this.smSourceType = smSourceType;
    }

    /**
     * The boolean flag is read through isSmIsdelete, the usual accessor form for a boolean
     * property.
     */
    public boolean isSmIsdelete() {
        return smIsdelete;
    }

    public void setSmIsdelete(boolean smIsdelete) {
        this.smIsdelete = smIsdelete;
    }

    public String getSmCreatetime() {
        return smCreatetime;
    }

    public void setSmCreatetime(String smCreatetime) {
        this.smCreatetime = smCreatetime;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
