/*
 * Holds one work item's data as plain fields: identifiers and a creation time as strings, a
 * written comment, integer scores for several drawing criteria, picture and voice data as strings,
 * like names and counts, a deleted flag, and the paging values startIndex and pageSize. Each field
 * has a getter and setter that only read or write it, with no checks or conversions. Fields that
 * are never set keep Java defaults: null for strings, 0 for ints and false for the boolean.
 */
package com.obsanex.musen.android.bean;

//发布资源界面作品实体类
public class TeacherDtInfoBean {
    /**
     * 作品id
     */

    private String stdUuid;
    /**
     * 创建时间
     */

    private String stdCreatetime;

    /**
     * Kept as an opaque string alongside stdUuid; nothing here links or checks the two.
     */
    private String stdStUuid;

    private String stdCharacter;

    /**
     * 肌理
     */

    private int stdTexture;

    private int stdSpace;

    /**
     * Paging values travel in the same object as the item fields, so one instance can carry both a
     * record and the page it was asked for.
     */
    private int startIndex;

    private int pageSize;
    /**
     * 多个作品图片数据
     */

    private String stdPicture;

    /**
     * 构图
     */
    private int stdComposition;
    /**
     * 塑型
     */
    private int stdModelling;

    /**
     * 体块
     */
    private int stdVolume;
    /**
     * 明暗
     */
    private int stdBwa;
    /**
     * 线条
     */
    private int stdStructure;


    /**
     * 是否点赞
     */

    private int isThumbs;

    /**
     * The voice data is held as a string and its length as a separate int; nothing keeps the two
     * in step.
     */
    private String stdVoice;
    private int stdSecondsNumber;
    private int stdCommendsnumber;

    /**
     * Defaults to false until set.
     */
    private boolean stdIsdelete;

    public String getStdUuid() {
        return stdUuid;
    }

    public void setStdUuid(String stdUuid) {
        this.stdUuid = stdUuid;
    }

    /**
     * These accessors come before their fields' declarations, which Java allows inside method
     * bodies.
     */
    public String getStdThumbsNames() {
        return stdThumbsNames;
    }

    public void setStdThumbsNames(String stdThumbsNames) {
        this.stdThumbsNames = stdThumbsNames;
    }

    public int getStdThumbsUpCount() {
        return stdThumbsUpCount;
    }

    public void setStdThumbsUpCount(int stdThumbsUpCount) {
        this.stdThumbsUpCount = stdThumbsUpCount;
    }

    /**
     * 点赞人名
     */
    private String stdThumbsNames;
    /**
     * 点赞数
     */
    private int stdThumbsUpCount;

    public int getStdTexture() {
        return stdTexture;
    }

    public void setStdTexture(int stdTexture) {
        this.stdTexture = stdTexture;
    }

    public int getStdComposition() {
        return stdComposition;
    }

    public void setStdComposition(int stdComposition) {
        this.stdComposition = stdComposition;
    }

    public int getStdSecondsNumber() {
        return stdSecondsNumber;
    }

    public void setStdSecondsNumber(int stdSecondsNumber) {
        this.stdSecondsNumber = stdSecondsNumber;
    }

    public int getStdCommendsnumber() {
        return stdCommendsnumber;
    }

    public void setStdCommendsnumber(int stdCommendsnumber) {
        this.stdCommendsnumber = stdCommendsnumber;
    }

    /**
     * Uses the is-prefix form for a boolean getter, so bean-style tools see the property as
     * stdIsdelete.
     */
    public boolean isStdIsdelete() {
        return stdIsdelete;
    }

    public void setStdIsdelete(boolean stdIsdelete) {
        this.stdIsdelete = stdIsdelete;
    }

    public int getStdVolume() {
        return stdVolume;
    }

    public void setStdVolume(int stdVolume) {
        this.stdVolume = stdVolume;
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

    public String getStdCreatetime() {
        return stdCreatetime;
    }

    public void setStdCreatetime(String stdCreatetime) {
        this.stdCreatetime = stdCreatetime;
    }


    public String getStdStUuid() {
        return stdStUuid;
    }

    public void setStdStUuid(String stdStUuid) {
        this.stdStUuid = stdStUuid;
    }

    public String getStdCharacter() {
        return stdCharacter;
    }

    public void setStdCharacter(String stdCharacter) {
        this.stdCharacter = stdCharacter;
    }

    public String getStdPicture() {
        return stdPicture;
    }

    public void setStdPicture(String stdPicture) {
        this.stdPicture = stdPicture;
    }

    /**
     * isThumbs is an int, not a boolean, so its getter takes the get prefix and any nonzero value
     * is passed through unchanged.
     */
    public int getIsThumbs() {
        return isThumbs;
    }

    public void setIsThumbs(int isThumbs) {
        this.isThumbs = isThumbs;
    }

    public int getStdStructure() {
        return stdStructure;
    }

    public void setStdStructure(int stdStructure) {
        this.stdStructure = stdStructure;
    }

    public int getStdModelling() {
        return stdModelling;
    }

    public void setStdModelling(int stdModelling) {
        this.stdModelling = stdModelling;
    }

    public String getStdVoice() {
        return stdVoice;
    }

    public void setStdVoice(String stdVoice) {
        this.stdVoice = stdVoice;
    }

    public int getStdBwa() {
        return stdBwa;
    }

    public void setStdBwa(int stdBwa) {
        this.stdBwa = stdBwa;
    }

    /**
     * Like the other criterion scores, stdSpace accepts any int; no range is enforced.
     */
    public int getStdSpace() {
        return stdSpace;
    }

    public void setStdSpace(int stdSpace) {
        this.stdSpace = stdSpace;
    }
}
