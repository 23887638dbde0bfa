/*
 * Mutable data holder whose private fields are each exposed through a getter and setter pair that
 * stores and returns the value without checks or conversion. Strings start as null, ints as 0 and
 * the boolean as false until set. Beside the bean, a static helper asks JPush to set an alias for
 * the given context, passing null for the tags and a callback that ignores the result.
 */
package com.obsanex.musen.entity;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public class AppEntity {
    /**
     * Identifier, name and time-like values are all kept as Strings, so any parsing or formatting
     * happens in callers.
     */
    private String stUuid, stUserUuid, stName, stGender, stPicture, stDuties, stGraduatedSchool, stGrade, stSfUuid, stSfName, stIntroduction, stCreatetime, stUpdatetime, stSiUuid, stSiName;
    /**
     * Counters and numeric codes are primitive ints, so an unset value reads as 0 rather than null
     * and cannot be told apart from a real zero.
     */
    private int stAge, stTeachingAge, stNumber, stOnlineCounselingNumber, stFansNumber, sfPopularityNumber, stThumbsUpCount, stManner, stResult;
    /**
     * The only boolean field; its getter uses the is-prefix form instead of get.
     */
    private boolean stIsdelete;
    /**
     * startIndex, pageSize and orderBy, like fieldName, startDate and endDate below, are stored
     * exactly as given; nothing here checks their ranges or ties them together, so a negative
     * pageSize is kept as is.
     */
    private int startIndex;
    private int pageSize;
    private String orderBy;
    private String fieldName, startDate, endDate, username;
    /**
     * These values are Strings even where names suggest counts or flags, so callers compare or
     * parse text rather than read numbers or booleans.
     */
    private String unclaimedNum, unreadNum, isZan, isKcPlan;
    private String isGuanzhu;
    private String stAddress;
    private String siCityUuid;
    private String sfName;

    public int getStAge() {
        return stAge;
    }

    public void setStAge(int stAge) {
        this.stAge = stAge;
    }

    public String getStAddress() {
        return stAddress;
    }

    public void setStAddress(String stAddress) {
        this.stAddress = stAddress;
    }

    public String getStUuid() {
        return stUuid;
    }

    public void setStUuid(String stUuid) {
        this.stUuid = stUuid;
    }

    public String getStUserUuid() {
        return stUserUuid;
    }

    public void setStUserUuid(String stUserUuid) {
        this.stUserUuid = stUserUuid;
    }

    public String getStName() {
        return stName;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }

    public String getStGender() {
        return stGender;
    }

    public void setStGender(String stGender) {
        this.stGender = stGender;
    }

    public String getStPicture() {
        return stPicture;
    }

    public void setStPicture(String stPicture) {
        this.stPicture = stPicture;
    }

    public String getStDuties() {
        return stDuties;
    }

    public void setStDuties(String stDuties) {
        this.stDuties = stDuties;
    }

    public String getStGraduatedSchool() {
        return stGraduatedSchool;
    }

    public void setStGraduatedSchool(String stGraduatedSchool) {
        this.stGraduatedSchool = stGraduatedSchool;
    }

    public String getStGrade() {
        return stGrade;
    }

    public void setStGrade(String stGrade) {
        this.stGrade = stGrade;
    }

    public int getStTeachingAge() {
        return stTeachingAge;
    }

    public void setStTeachingAge(int stTeachingAge) {
        this.stTeachingAge = stTeachingAge;
    }

    public int getStNumber() {
        return stNumber;
    }

    public void setStNumber(int stNumber) {
        this.stNumber = stNumber;
    }

    public String getStSfUuid() {
        return stSfUuid;
    }

    public void setStSfUuid(String stSfUuid) {
        this.stSfUuid = stSfUuid;
    }


    public String getStIntroduction() {
        return stIntroduction;
    }

    public void setStIntroduction(String stIntroduction) {
        this.stIntroduction = stIntroduction;
    }


    public int getStOnlineCounselingNumber() {
        return stOnlineCounselingNumber;
    }

    public void setStOnlineCounselingNumber(int stOnlineCounselingNumber) {
        this.stOnlineCounselingNumber = stOnlineCounselingNumber;
    }

    public int getStFansNumber() {
        return stFansNumber;
    }

    public void setStFansNumber(int stFansNumber) {
        this.stFansNumber = stFansNumber;
    }

    public int getSfPopularityNumber() {
        return sfPopularityNumber;
    }

    public void setSfPopularityNumber(int sfPopularityNumber) {
        this.sfPopularityNumber = sfPopularityNumber;
    }

    public int getStThumbsUpCount() {
        return stThumbsUpCount;
    }

    public void setStThumbsUpCount(int stThumbsUpCount) {
        this.stThumbsUpCount = stThumbsUpCount;
    }

    public String getStCreatetime() {
        return stCreatetime;
    }

    public void setStCreatetime(String stCreatetime) {
        this.stCreatetime = stCreatetime;
    }

    public String getStUpdatetime() {
        return stUpdatetime;
    }

    public void setStUpdatetime(String stUpdatetime) {
        this.stUpdatetime = stUpdatetime;
    }

    /**
     * Follows the JavaBean boolean convention, the one getter here named with is instead of get.
     */
    public boolean isStIsdelete() {
        return stIsdelete;
    }

    public void setStIsdelete(boolean stIsdelete) {
        this.stIsdelete = stIsdelete;
    }

    public String getStSiUuid() {
        return stSiUuid;
    }

    public void setStSiUuid(String stSiUuid) {
        this.stSiUuid = stSiUuid;
    }

    public int getStResult() {
        return stResult;
    }

    public void setStResult(int stResult) {
        this.stResult = stResult;
    }

    public int getStManner() {
        return stManner;
    }

    public void setStManner(int stManner) {
        this.stManner = stManner;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int.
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

    public String getStSfName() {
        return stSfName;
    }

    public void setStSfName(String stSfName) {
        this.stSfName = stSfName;
    }

    public String getStSiName() {
        return stSiName;
    }

    public void setStSiName(String stSiName) {
        this.stSiName = stSiName;
    }


    public String getSiCityUuid() {
        return siCityUuid;
    }

    public void setSiCityUuid(String siCityUuid) {
        this.siCityUuid = siCityUuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the stored String unchanged; null when never set, even though other count-like
     * values in this class are ints defaulting to 0.
     */
    public String getUnclaimedNum() {
        return unclaimedNum;
    }

    public void setUnclaimedNum(String unclaimedNum) {
        this.unclaimedNum = unclaimedNum;
    }

    public String getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(String unreadNum) {
        this.unreadNum = unreadNum;
    }

    /**
     * Unlike stIsdelete, this flag-like value is a String with a get-prefixed getter, so any text
     * the caller stores is kept as is.
     */
    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    public String getIsGuanzhu() {
        return isGuanzhu;
    }

    public void setIsGuanzhu(String isGuanzhu) {
        this.isGuanzhu = isGuanzhu;
    }

    public String getIsKcPlan() {
        return isKcPlan;
    }

    public void setIsKcPlan(String isKcPlan) {
        this.isKcPlan = isKcPlan;
    }

    public String getSfName() {
        return sfName;
    }

    public void setSfName(String sfName) {
        this.sfName = sfName;
    }

    //调用JPush设置别名方法
    public static void setAliasAndTags(Context context, String alias) {
        //调用JPush API设置Alias
        JPushInterface.setAliasAndTags(context, alias, null, new TagAliasCallback() {
            // JPush calls this with the result code, the alias and the tags when the request
            // finishes; the body reads none of them, so setAliasAndTags returns without reporting
            // the outcome to its caller.
            @Override
            public void gotResult(int code, String resultAlias, Set<String> tags) {
            }
        });
    }
}
