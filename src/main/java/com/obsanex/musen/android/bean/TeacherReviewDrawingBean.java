/*
 * Mirrors one page of a paged server reply: counters for the page plus a list of RowsBean rows.
 * AlreadyPaintedFragment fills it from JSON, then appends the rows of later pages to the first
 * page's list and compares page with total to decide whether another page exists. RowsBean is one
 * flat class that carries several kinds of data: the drawing topic (php fields), display fields,
 * query parameters, commenter details and the review record (ppt fields). Any field missing from
 * the JSON keeps its Java default, so a row may fill only some groups.
 */
package com.obsanex.musen.android.bean;

import java.util.List;

//教师端审画实体类(已审画和待审画的)
public class TeacherReviewDrawingBean {

    /**
     * AlreadyPaintedFragment compares page against this value, treating it as the last page
     * number: with page 2 and total 3 it asks for page 3; with page 3 and total 3 it stops.
     */
    private int total;

    private int currentPageSize;
    /**
     * Overwritten with each newly loaded page number when pages are appended, so after loading
     * pages 1 and 2 it reads 2 and the next request is for page 3.
     */
    private int page;
    private int records;
    /**
     * Null when the reply has no rows; AlreadyPaintedFragment calls addAll on the returned list,
     * so the list stored here has to accept additions.
     */
    private List<RowsBean> rows;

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
     * Returns the stored list itself, so changes made through it, such as appended rows, show up
     * in later calls and in any adapter holding the same list.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One row of the reply; because several kinds of data share this class, a row usually fills
     * only some field groups and leaves the rest at their defaults.
     */
    public static class RowsBean {

        /**
         * The php fields describe the drawing topic that pptPhpUuid points at, and all are kept as
         * strings, including the creation time and type.
         */
        private String phpCreatetime;
        private String siName;
        private String phpLabel;
        private String phpPicture;
        private String phpType;
        private String phpContent;
        private String swcName;
        private String suImage;
        private String stName;
        private String stImage;

        //审核作品的信息（下面）
        private int startIndex;
        /**
         * Query fields stay plain strings and ints; nothing here checks that startDate comes
         * before endDate or that orderBy names a real field.
         */
        private int pageSize;
        private String orderBy;
        private String fieldName;
        private String startDate;
        private String endDate;

        //教师评论作品的时候传输的数据（下面）
        private String suNickname;
        private String suCity;
        private String suSchool;
        private String suClazz;

        //已审画和待审画（数据）（下面）
        private String pptUuid;        //uuid码
        private String pptStUuid;        //学生的uuid码
        private String pptPhpUuid;        //画画主题uuid码
        private String pptPicture;        //作品的图片
        private String pptVoice;        //作品的声音
        /**
         * The playback length is an int number of seconds, kept apart from pptVoice and not
         * checked against it.
         */
        private int pptSecondsNumber;        //音频播放的时间
        private String pptCharacter;        //作品评语
        private int pptComposition;        //作品构图
        private int pptModelling;        //作品塑型
        private int pptStructure;        //作品线面结构
        private int pptBwa;        //作品明暗
        private int pptSpace;        //作品空间
        private int pptVolume;        //作品体积
        private int pptTexture;        //作品肌理
        /**
         * Not worked out from the seven criterion scores in this class; it holds only what was set
         * or parsed.
         */
        private int pptAverage;
        /**
         * AlreadyPaintedFragment asks the server for pptType 1, the reviewed rows.
         */
        private int pptType;        //作品类型  0 未审核 1已审核
        private String pptCreatetime;
        /**
         * Defaults to false when the reply leaves it out.
         */
        private boolean pptIsdelete;
        /**
         * pptArrays and pptLeaving are held as strings with no parsing or structure imposed here.
         */
        private String pptArrays;
        private String pptLeaving;

        public String getSuImage() {
            return suImage;
        }

        public void setSuImage(String suImage) {
            this.suImage = suImage;
        }

        public String getSiName() {
            return siName;
        }

        public void setSiName(String siName) {
            this.siName = siName;
        }

        public String getPhpType() {
            return phpType;
        }

        public void setPhpType(String phpType) {
            this.phpType = phpType;
        }

        public String getPptUuid() {
            return pptUuid;
        }

        public void setPptUuid(String pptUuid) {
            this.pptUuid = pptUuid;
        }

        public String getPptPhpUuid() {
            return pptPhpUuid;
        }

        public void setPptPhpUuid(String pptPhpUuid) {
            this.pptPhpUuid = pptPhpUuid;
        }

        public String getPptStUuid() {
            return pptStUuid;
        }

        public void setPptStUuid(String pptStUuid) {
            this.pptStUuid = pptStUuid;
        }

        public String getPptPicture() {
            return pptPicture;
        }

        public void setPptPicture(String pptPicture) {
            this.pptPicture = pptPicture;
        }

        public String getPptVoice() {
            return pptVoice;
        }

        public void setPptVoice(String pptVoice) {
            this.pptVoice = pptVoice;
        }

        public int getPptSecondsNumber() {
            return pptSecondsNumber;
        }

        public void setPptSecondsNumber(int pptSecondsNumber) {
            this.pptSecondsNumber = pptSecondsNumber;
        }

        public String getPptCharacter() {
            return pptCharacter;
        }

        public void setPptCharacter(String pptCharacter) {
            this.pptCharacter = pptCharacter;
        }

        public int getPptComposition() {
            return pptComposition;
        }

        public void setPptComposition(int pptComposition) {
            this.pptComposition = pptComposition;
        }

        public int getPptModelling() {
            return pptModelling;
        }

        public void setPptModelling(int pptModelling) {
            this.pptModelling = pptModelling;
        }

        public int getPptStructure() {
            return pptStructure;
        }

        public void setPptStructure(int pptStructure) {
            this.pptStructure = pptStructure;
        }

        public int getPptBwa() {
            return pptBwa;
        }

        public void setPptBwa(int pptBwa) {
            this.pptBwa = pptBwa;
        }

        public int getPptSpace() {
            return pptSpace;
        }

        public void setPptSpace(int pptSpace) {
            this.pptSpace = pptSpace;
        }

        public int getPptVolume() {
            return pptVolume;
        }

        public void setPptVolume(int pptVolume) {
            this.pptVolume = pptVolume;
        }

        public int getPptTexture() {
            return pptTexture;
        }

        public void setPptTexture(int pptTexture) {
            this.pptTexture = pptTexture;
        }

        public int getPptAverage() {
            return pptAverage;
        }

        public void setPptAverage(int pptAverage) {
            this.pptAverage = pptAverage;
        }

        public int getPptType() {
            return pptType;
        }

        public void setPptType(int pptType) {
            this.pptType = pptType;
        }

        public String getPptCreatetime() {
            return pptCreatetime;
        }

        public void setPptCreatetime(String pptCreatetime) {
            this.pptCreatetime = pptCreatetime;
        }

        /**
         * Boolean getter in is-prefix form, so bean-style tools expose the property as
         * pptIsdelete.
         */
        public boolean isPptIsdelete() {
            return pptIsdelete;
        }

        public void setPptIsdelete(boolean pptIsdelete) {
            this.pptIsdelete = pptIsdelete;
        }

        public String getPptArrays() {
            return pptArrays;
        }

        public void setPptArrays(String pptArrays) {
            this.pptArrays = pptArrays;
        }

        public String getPptLeaving() {
            return pptLeaving;
        }

        public void setPptLeaving(String pptLeaving) {
            this.pptLeaving = pptLeaving;
        }

        /**
         * These paging accessors belong to the row, not to the page counters on the outer class,
         * and the two sets are not kept in step.
         */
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

        /**
         * Commenter details are stored as given; none of these accessors formats or joins them.
         */
        public String getSuNickname() {
            return suNickname;
        }

        public void setSuNickname(String suNickname) {
            this.suNickname = suNickname;
        }

        public String getSuCity() {
            return suCity;
        }

        public void setSuCity(String suCity) {
            this.suCity = suCity;
        }

        public String getSuSchool() {
            return suSchool;
        }

        public void setSuSchool(String suSchool) {
            this.suSchool = suSchool;
        }

        public String getSuClazz() {
            return suClazz;
        }

        public void setSuClazz(String suClazz) {
            this.suClazz = suClazz;
        }

        /**
         * Topic accessors simply pass the php strings through; the picture value is not decoded or
         * split here.
         */
        public String getPhpPicture() {
            return phpPicture;
        }

        public void setPhpPicture(String phpPicture) {
            this.phpPicture = phpPicture;
        }

        public String getPhpLabel() {
            return phpLabel;
        }

        public void setPhpLabel(String phpLabel) {
            this.phpLabel = phpLabel;
        }

        public String getPhpContent() {
            return phpContent;
        }

        public void setPhpContent(String phpContent) {
            this.phpContent = phpContent;
        }

        public String getSwcName() {
            return swcName;
        }

        public void setSwcName(String swcName) {
            this.swcName = swcName;
        }



        /**
         * The topic's creation time is a string, so any sorting by it is textual unless a caller
         * parses it.
         */
        public String getPhpCreatetime() {
            return phpCreatetime;
        }

        public void setPhpCreatetime(String phpCreatetime) {
            this.phpCreatetime = phpCreatetime;
        }

        public String getStImage() {
            return stImage;
        }

        public void setStImage(String stImage) {
            this.stImage = stImage;
        }

        /**
         * Plain accessor; nothing here ties stName to stImage.
         */
        public String getStName() {
            return stName;
        }

        public void setStName(String stName) {
            this.stName = stName;
        }
    }


}
