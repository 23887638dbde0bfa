/*
 * Holds one record of identifiers, a picture and a voice String, a list of PhoneticCoordinateBean
 * values and a group of numeric scores, each a private field behind a getter and setter that store
 * values as given. The numbers are boxed Integer rather than int, so an unset score reads null
 * instead of 0 and stays distinct from a real zero.
 */
package com.obsanex.musen.android.bean;

import java.util.List;

public class ReviewDrawingBean {
    /**
     * The getter returns this list object itself and the setter keeps the caller's reference, so
     * both sides share one list; it is null until set.
     */
    private List<PhoneticCoordinateBean> pptArrays;
    private String pptPhpUuid;
    private String pptUuid;
    private String pptStUuid;
    private String pptPicture;
    private String pptVoice;
    /**
     * pptSecondsNumber is boxed too, unlike stdSecondsNumber in TeacherDtBean.RowsBean, which is a
     * plain int that reads 0 when unset.
     */
    private Integer pptSecondsNumber;
    /**
     * Unboxing any of these Integer fields while it is null, as in arithmetic or assignment to an
     * int, throws NullPointerException. The seven scores from pptComposition to pptTexture share
     * their names with String fields in TeacherDtBean.RowsBean, so copying between the two needs a
     * conversion each way.
     */
    private Integer pptComposition;
    private Integer pptModelling;
    private Integer pptStructure;
    private Integer pptBwa;
    private Integer pptSpace;
    private Integer pptVolume;
    private Integer pptTexture;
    private String pptLeaving;
    public List<PhoneticCoordinateBean> getPptArrays() {
        return pptArrays;
    }

    public void setPptArrays(List<PhoneticCoordinateBean> pptArrays) {
        this.pptArrays = pptArrays;
    }
    public String getPptPhpUuid() {
        return pptPhpUuid;
    }

    public void setPptPhpUuid(String pptPhpUuid) {
        this.pptPhpUuid = pptPhpUuid;
    }
    public String getPptUuid() {
        return pptUuid;
    }

    public void setPptUuid(String pptUuid) {
        this.pptUuid = pptUuid;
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

    public Integer getPptSecondsNumber() {
        return pptSecondsNumber;
    }

    public void setPptSecondsNumber(Integer pptSecondsNumber) {
        this.pptSecondsNumber = pptSecondsNumber;
    }

    public Integer getPptComposition() {
        return pptComposition;
    }

    public void setPptComposition(Integer pptComposition) {
        this.pptComposition = pptComposition;
    }

    public Integer getPptModelling() {
        return pptModelling;
    }

    public void setPptModelling(Integer pptModelling) {
        this.pptModelling = pptModelling;
    }

    public Integer getPptStructure() {
        return pptStructure;
    }

    public void setPptStructure(Integer pptStructure) {
        this.pptStructure = pptStructure;
    }

    public Integer getPptBwa() {
        return pptBwa;
    }

    public void setPptBwa(Integer pptBwa) {
        this.pptBwa = pptBwa;
    }

    public Integer getPptSpace() {
        return pptSpace;
    }

    public void setPptSpace(Integer pptSpace) {
        this.pptSpace = pptSpace;
    }

    public Integer getPptVolume() {
        return pptVolume;
    }

    public void setPptVolume(Integer pptVolume) {
        this.pptVolume = pptVolume;
    }

    public Integer getPptTexture() {
        return pptTexture;
    }

    public void setPptTexture(Integer pptTexture) {
        this.pptTexture = pptTexture;
    }

    public String getPptLeaving() {
        return pptLeaving;
    }

    public void setPptLeaving(String pptLeaving) {
        this.pptLeaving = pptLeaving;
    }
}
