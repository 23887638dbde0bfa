/*
 * Holds one page of results: the outer object keeps the paging counters total, currentPageSize,
 * page and records beside a list of RowsBean entries. Each entry is a flat record with
 * identifiers, a picture and a voice value, seven score values, thumbs values and query
 * parameters. Every member is a private field with a plain getter and setter that store values as
 * given. A new object therefore reads 0 for ints, false for the boolean, and null for Strings and
 * the list.
 */
package com.obsanex.musen.android.bean;

import java.util.List;

public class TeacherDtBean {

    private int total;
    private int currentPageSize;
    private int page;
    private int records;
    /**
     * getRows returns this same list object and setRows keeps the caller's reference, so both
     * share one list and edits made through either are visible to the other; it is null until set.
     */
    private List<RowsBean> rows;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * RowsBean has no logic beyond field access, so related values such as stdThumbsUpCount and
     * stdThumbsNames are not kept in step here; a caller changing one must update the other
     * itself.
     */
    public static class RowsBean {

        private String stdUuid;
        private String stdStUuid;
        private String stdPicture;
        private String stdVoice;
        /**
         * stdSecondsNumber is a plain int, so an unset value reads 0 and cannot be told apart from
         * a real zero.
         */
        private int stdSecondsNumber;
        private String stdCharacter;
        private String stdLeaving;
        /**
         * The seven score fields from stdComposition to stdTexture are Strings, unlike the Integer
         * fields of the same names in ReviewDrawingBean. Any arithmetic on them needs a parse, and
         * Integer.parseInt throws NumberFormatException for null or for text that is not a number.
         */
        private String stdComposition;
        private String stdModelling;
        private String stdStructure;
        private String stdBwa;
        private String stdSpace;
        private String stdVolume;
        private String stdTexture;
        /**
         * stdCreatetime is kept as text; nothing here parses or orders it.
         */
        private String stdCreatetime;
        /**
         * stdIsdelete is the only boolean here and is read through isStdIsdelete.
         */
        private boolean stdIsdelete;
        /**
         * stdAverage is a String too and is not computed from the seven scores here; the getter
         * returns whatever was last set.
         */
        private String stdAverage;
        private int stdThumbsUpCount;
        private int stdCommendsnumber;
        /**
         * stdThumbsNames is a single String rather than a list, and nothing here splits or joins
         * it.
         */
        private String stdThumbsNames;
        /**
         * isThumbs is an int rather than a boolean, so its getter is getIsThumbs and callers
         * compare it as a number; it reads 0 until set.
         */
        private int isThumbs;
        /**
         * startIndex through endDate repeat the query group found in MessageBean, with the same
         * names and types, and the dates are Strings with no format check.
         */
        private int startIndex;
        private int pageSize;
        private String orderBy;
        private String fieldName;
        private String startDate;
        private String endDate;

        public String getStdUuid() {
            return stdUuid;
        }

        public void setStdUuid(String stdUuid) {
            this.stdUuid = stdUuid;
        }

        public String getStdStUuid() {
            return stdStUuid;
        }

        public void setStdStUuid(String stdStUuid) {
            this.stdStUuid = stdStUuid;
        }

        public String getStdPicture() {
            return stdPicture;
        }

        public void setStdPicture(String stdPicture) {
            this.stdPicture = stdPicture;
        }

        public String getStdVoice() {
            return stdVoice;
        }

        public void setStdVoice(String stdVoice) {
            this.stdVoice = stdVoice;
        }

        public int getStdSecondsNumber() {
            return stdSecondsNumber;
        }

        public void setStdSecondsNumber(int stdSecondsNumber) {
            this.stdSecondsNumber = stdSecondsNumber;
        }

        public String getStdCharacter() {
            return stdCharacter;
        }

        public void setStdCharacter(String stdCharacter) {
            this.stdCharacter = stdCharacter;
        }

        public String getStdLeaving() {
            return stdLeaving;
        }

        public void setStdLeaving(String stdLeaving) {
            this.stdLeaving = stdLeaving;
        }

        public String getStdComposition() {
            return stdComposition;
        }

        public void setStdComposition(String stdComposition) {
            this.stdComposition = stdComposition;
        }

        public String getStdModelling() {
            return stdModelling;
        }

        public void setStdModelling(String stdModelling) {
            this.stdModelling = stdModelling;
        }

        public String getStdStructure() {
            return stdStructure;
        }

        public void setStdStructure(String stdStructure) {
            this.stdStructure = stdStructure;
        }

        public String getStdBwa() {
            return stdBwa;
        }

        public void setStdBwa(String stdBwa) {
            this.stdBwa = stdBwa;
        }

        public String getStdSpace() {
            return stdSpace;
        }

        public void setStdSpace(String stdSpace) {
            this.stdSpace = stdSpace;
        }

        public String getStdVolume() {
            return stdVolume;
        }

        public void setStdVolume(String stdVolume) {
            this.stdVolume = stdVolume;
        }

        public String getStdTexture() {
            return stdTexture;
        }

        public void setStdTexture(String stdTexture) {
            this.stdTexture = stdTexture;
        }

        public String getStdCreatetime() {
            return stdCreatetime;
        }

        public void setStdCreatetime(String stdCreatetime) {
            this.stdCreatetime = stdCreatetime;
        }

        public boolean isStdIsdelete() {
            return stdIsdelete;
        }

        public void setStdIsdelete(boolean stdIsdelete) {
            this.stdIsdelete = stdIsdelete;
        }

        public String getStdAverage() {
            return stdAverage;
        }

        public void setStdAverage(String stdAverage) {
            this.stdAverage = stdAverage;
        }

        public int getStdThumbsUpCount() {
            return stdThumbsUpCount;
        }

        public void setStdThumbsUpCount(int stdThumbsUpCount) {
            this.stdThumbsUpCount = stdThumbsUpCount;
        }

        public int getStdCommendsnumber() {
            return stdCommendsnumber;
        }

        public void setStdCommendsnumber(int stdCommendsnumber) {
            this.stdCommendsnumber = stdCommendsnumber;
        }

        public String getStdThumbsNames() {
            return stdThumbsNames;
        }

        public void setStdThumbsNames(String stdThumbsNames) {
            this.stdThumbsNames = stdThumbsNames;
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

        public int getIsThumbs() {
            return isThumbs;
        }

        public void setIsThumbs(int isThumbs) {
            this.isThumbs = isThumbs;
        }
    }
}
