/*
 * Holds one page of results as a two-level tree: the outer object keeps the paging counters and a
 * list of Rows, and each Rows entry carries a record plus its own list of Lists entries. All three
 * classes declare their fields public. For the outer class and for Lists, the getters and setters
 * and direct field access therefore read and write the same storage. Rows has no accessors at all
 * and is handled only through its fields.
 */
package com.obsanex.musen.android.bean;

import java.util.List;

public class TchPJBean {
    public int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCurrentPageSize() {
        return currentPageSize;
    }

    public void setCurrentPageSize(int currentPageSize) {
        this.currentPageSize = currentPageSize;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    /**
     * getRows returns the list object held in rows and setRows stores the reference it is given,
     * so the caller and this object share one list, and a null stays null.
     */
    public List<Rows> getRows() {
        return rows;
    }

    public void setRows(List<Rows> rows) {
        this.rows = rows;
    }

    public static class Rows {
        public int startIndex;
        public int pageSize;
        public String scUuid;
        public String scObjectUuid;
        /**
         * scType and scIsrelease are Strings while scPraise, scTeachers, scManner, scCondition and
         * scManage are ints, so only the int fields can be compared as numbers without a parse;
         * Lists keeps the same split.
         */
        public String scType;
        public String scContent;
        public String scVoice;
        public String scUserUuid;
        public String scIsrelease;
        public int scPraise;
        public int scTeachers;
        public String scUsername;
        public int scManner;
        public String scImage;
        public String scCreatetime;
        public boolean scIsdelete;
        public String stResult;
        public int scCondition;
        public int scManage;

        /**
         * Each Rows entry nests its own Lists entries; the list is null until assigned, and
         * iterating it while still unset throws NullPointerException.
         */
        public List<Lists> lists;
        /**
         * Lists has every field of Rows except the nested list, plus scReplyUuid and scReplyName,
         * so a Lists entry cannot hold further entries and the tree stops at two levels.
         */
        public static class Lists{
            public int startIndex;
            public int pageSize;
            public String scUuid;
            public String scObjectUuid;
            public String scType;
            public String scContent;
            /**
             * scVoice is the one Lists field with no getter or setter, so it is reached only as a
             * public field.
             */
            public String scVoice;
            public String scUserUuid;
            public String scIsrelease;
            public int scPraise;
            public int scTeachers;
            public String scUsername;
            public int scManner;
            public String scImage;
            public String scCreatetime;
            public boolean scIsdelete;
            public String stResult;
            public int scCondition;
            public int scManage;
            /**
             * scReplyUuid and scReplyName appear only in Lists; scReplyName is declared further
             * down, between the accessors.
             */
            public String scReplyUuid;

            /**
             * Each accessor only reads or writes the public field of the same name, so a value set
             * through a setter and one assigned directly cannot be told apart.
             */
            public int getScPraise() {
                return scPraise;
            }

            public void setScPraise(int scPraise) {
                this.scPraise = scPraise;
            }

            public int getScManage() {
                return scManage;
            }

            public void setScManage(int scManage) {
                this.scManage = scManage;
            }

            public String getScUserUuid() {
                return scUserUuid;
            }

            public void setScUserUuid(String scUserUuid) {
                this.scUserUuid = scUserUuid;
            }

            public String getScUsername() {
                return scUsername;
            }

            public void setScUsername(String scUsername) {
                this.scUsername = scUsername;
            }

            public String getScType() {
                return scType;
            }

            public void setScType(String scType) {
                this.scType = scType;
            }

            public int getScTeachers() {
                return scTeachers;
            }

            public void setScTeachers(int scTeachers) {
                this.scTeachers = scTeachers;
            }

            public String getStResult() {
                return stResult;
            }

            public void setStResult(String stResult) {
                this.stResult = stResult;
            }

            public int getScCondition() {
                return scCondition;
            }

            public void setScCondition(int scCondition) {
                this.scCondition = scCondition;
            }

            public String getScIsrelease() {
                return scIsrelease;
            }

            public void setScIsrelease(String scIsrelease) {
                this.scIsrelease = scIsrelease;
            }

            public int getStartIndex() {
                return startIndex;
            }

            public void setStartIndex(int startIndex) {
                this.startIndex = startIndex;
            }

            public String scReplyName;

            public String getScObjectUuid() {
                return scObjectUuid;
            }

            public void setScObjectUuid(String scObjectUuid) {
                this.scObjectUuid = scObjectUuid;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            public String getScCreatetime() {
                return scCreatetime;
            }

            public void setScCreatetime(String scCreatetime) {
                this.scCreatetime = scCreatetime;
            }

            public String getScImage() {
                return scImage;
            }

            public void setScImage(String scImage) {
                this.scImage = scImage;
            }

            /**
             * The boolean is read through isScIsdelete, the accessor form for boolean properties.
             */
            public boolean isScIsdelete() {
                return scIsdelete;
            }

            public void setScIsdelete(boolean scIsdelete) {
                this.scIsdelete = scIsdelete;
            }

            public int getScManner() {
                return scManner;
            }

            public void setScManner(int scManner) {
                this.scManner = scManner;
            }

            public String getScUuid() {
                return scUuid;
            }

            public void setScUuid(String scUuid) {
                this.scUuid = scUuid;
            }

            public String getScContent() {
                return scContent;
            }

            public void setScContent(String scContent) {
                this.scContent = scContent;
            }

            public String getScReplyUuid() {
                return scReplyUuid;
            }

            public void setScReplyUuid(String scReplyUuid) {
                this.scReplyUuid = scReplyUuid;
            }

            public String getScReplyName() {
                return scReplyName;
            }

            public void setScReplyName(String scReplyName) {
                this.scReplyName = scReplyName;
            }
        }
    }

    /**
     * currentPageSize, page, records and rows are declared after the nested class; Java resolves
     * fields anywhere in the class body, so the accessors above reach them.
     */
    public int currentPageSize;
    public int page;
    public int records;
    public List<Rows> rows;
}
