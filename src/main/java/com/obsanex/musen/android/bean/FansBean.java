/*
 * Holds one page of a paged result: the outer class keeps the paging counters and a list of
 * RowsBean entries, and each entry is a flat record of Strings, ints and one boolean. Every member
 * is a private field behind a plain getter and setter that stores the value as given with no
 * checks. A fresh instance therefore reads 0 for each int, false for the boolean, and null for
 * each String and for the list until a setter fills it.
 */
package com.obsanex.musen.android.bean;

import java.util.List;

public class FansBean
{

    private int total;
    private int currentPageSize;
    private int page;
    private int records;
    /**
     * getRows hands back this same list object and setRows keeps the caller's reference, so
     * changes made through either side show up in the other. A null passed in is stored and
     * returned unchanged.
     */
    private List<RowsBean> rows;

    public int getTotal()
    {
        return total;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    public int getCurrentPageSize()
    {
        return currentPageSize;
    }

    public void setCurrentPageSize(int currentPageSize)
    {
        this.currentPageSize = currentPageSize;
    }

    public int getPage()
    {
        return page;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public int getRecords()
    {
        return records;
    }

    public void setRecords(int records)
    {
        this.records = records;
    }

    public List<RowsBean> getRows()
    {
        return rows;
    }

    public void setRows(List<RowsBean> rows)
    {
        this.rows = rows;
    }

    /**
     * Each entry carries its own startIndex and pageSize beside the record values, and nothing
     * here ties them to the outer page or currentPageSize fields.
     */
    public static class RowsBean
    {

        private int startIndex;
        private String suImg;
        private String suaCreatetime;
        private int pageSize;
        private String suaUuid;
        private int suaType;
        /**
         * Kept as a boolean, so it is read through isSuaIsdelete rather than a get-prefixed
         * method.
         */
        private boolean suaIsdelete;
        private String suaAttUuid;
        private String suNickname;
        private String suaSuUuid;

        public int getStartIndex()
        {
            return startIndex;
        }

        public void setStartIndex(int startIndex)
        {
            this.startIndex = startIndex;
        }

        public String getSuImg()
        {
            return suImg;
        }

        public void setSuImg(String suImg)
        {
            this.suImg = suImg;
        }

        public String getSuaCreatetime()
        {
            return suaCreatetime;
        }

        public void setSuaCreatetime(String suaCreatetime)
        {
            this.suaCreatetime = suaCreatetime;
        }

        public int getPageSize()
        {
            return pageSize;
        }

        public void setPageSize(int pageSize)
        {
            this.pageSize = pageSize;
        }

        public String getSuaUuid()
        {
            return suaUuid;
        }

        public void setSuaUuid(String suaUuid)
        {
            this.suaUuid = suaUuid;
        }

        public int getSuaType()
        {
            return suaType;
        }

        public void setSuaType(int suaType)
        {
            this.suaType = suaType;
        }

        public boolean isSuaIsdelete()
        {
            return suaIsdelete;
        }

        public void setSuaIsdelete(boolean suaIsdelete)
        {
            this.suaIsdelete = suaIsdelete;
        }

        public String getSuaAttUuid()
        {
            return suaAttUuid;
        }

        public void setSuaAttUuid(String suaAttUuid)
        {
            this.suaAttUuid = suaAttUuid;
        }

        public String getSuNickname()
        {
            return suNickname;
        }

        public void setSuNickname(String suNickname)
        {
            this.suNickname = suNickname;
        }

        public String getSuaSuUuid()
        {
            return suaSuUuid;
        }

        public void setSuaSuUuid(String suaSuUuid)
        {
            this.suaSuUuid = suaSuUuid;
        }
    }
}
