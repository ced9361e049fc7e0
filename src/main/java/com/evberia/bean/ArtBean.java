/*
 * Holds one art item as a serializable value object. It carries codes, a name and lot, picture
 * URLs in both single and list form, integer flags and a count, journey text fields, nested
 * ExtraInfo lists and a ShareBean. The accessors store and return references as given, and unset
 * fields keep Java's defaults of 0 and null. ArtListBean can hold one of these as its detail. When
 * it does, ArtListBean reads the collect flag through getIscollect and writes it through
 * setIscollect, so this object's flag and the row's flag stay in step.
 */
package com.evberia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArtBean implements Serializable {


    /**
     * Explicit id. Java serialization compares it on read and rejects a stream that carries a
     * different value.
     */
    private static final long serialVersionUID = 1L;
    private String ArtCode;
    private String SpecialCode;
    private String Name;
    private String Lot;
    private String BigPic;
    private String MiddlePic;
    /**
     * The count and the flags below are plain ints. Nothing in this class limits the flags to 0
     * and 1, and each one stays 0 until it is set.
     */
    private int collectnum;//收藏数
    private int iscollect;//是否收藏
    private int isjourney;//是否有征途
    private int ifjourney;//是否展示征途
    private int isremind;//是否提醒
    private int isnote;//是否有笔记
    /**
     * Journey times are kept as strings, and no parsing happens here. Nothing here checks that
     * journeystarttime comes before journeyendtime.
     */
    private String journeytime;

    private String journeymark;
    private String journeystarttime;
    private String journeyendtime;

    /**
     * A list of lists: each outer element is itself a list of ArtDetailExtraInfoBean, so readers
     * must loop twice. Either level may be null if it was never filled.
     */
    private List<List<ArtDetailExtraInfoBean>> ExtraInfo;
    private ShareBean share;
    /**
     * Declared as the concrete ArrayList type, so the setter accepts only an ArrayList. Any other
     * List must be copied into one first.
     */
    private ArrayList<String> MiddlePicArray;
    private ArrayList<String> BigPicArray;

    public String getArtCode() {
        return ArtCode;
    }

    public void setArtCode(String artCode) {
        ArtCode = artCode;
    }

    public String getSpecialCode() {
        return SpecialCode;
    }

    public void setSpecialCode(String specialCode) {
        SpecialCode = specialCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLot() {
        return Lot;
    }

    public void setLot(String lot) {
        Lot = lot;
    }

    public String getBigPic() {
        return BigPic;
    }

    public void setBigPic(String bigPic) {
        BigPic = bigPic;
    }

    public String getMiddlePic() {
        return MiddlePic;
    }

    public void setMiddlePic(String middlePic) {
        MiddlePic = middlePic;
    }

    public int getCollectnum() {
        return collectnum;
    }

    public void setCollectnum(int collectnum) {
        this.collectnum = collectnum;
    }

    /**
     * ArtListBean.getcIscollect returns this value instead of its own field whenever this bean is
     * attached as that row's detail.
     */
    public int getIscollect() {
        return iscollect;
    }

    /**
     * ArtListBean.setcIscollect calls this so the detail's flag matches the row's flag after a
     * change.
     */
    public void setIscollect(int iscollect) {
        this.iscollect = iscollect;
    }

    public int getIsjourney() {
        return isjourney;
    }

    public void setIsjourney(int isjourney) {
        this.isjourney = isjourney;
    }

    public int getIfjourney() {
        return ifjourney;
    }

    public void setIfjourney(int ifjourney) {
        this.ifjourney = ifjourney;
    }

    public int getIsremind() {
        return isremind;
    }

    public void setIsremind(int isremind) {
        this.isremind = isremind;
    }

    public int getIsnote() {
        return isnote;
    }

    public void setIsnote(int isnote) {
        this.isnote = isnote;
    }

    public String getJourneytime() {
        return journeytime;
    }

    public void setJourneytime(String journeytime) {
        this.journeytime = journeytime;
    }

    public List<List<ArtDetailExtraInfoBean>> getExtraInfo() {
        return ExtraInfo;
    }

    public void setExtraInfo(List<List<ArtDetailExtraInfoBean>> extraInfo) {
        ExtraInfo = extraInfo;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public String getJourneymark() {
        return journeymark;
    }

    public void setJourneymark(String journeymark) {
        this.journeymark = journeymark;
    }

    public String getJourneystarttime() {
        return journeystarttime;
    }

    public void setJourneystarttime(String journeystarttime) {
        this.journeystarttime = journeystarttime;
    }

    public String getJourneyendtime() {
        return journeyendtime;
    }

    public void setJourneyendtime(String journeyendtime) {
        this.journeyendtime = journeyendtime;
    }

    public ArrayList<String> getMiddlePicArray() {
        return MiddlePicArray;
    }

    public void setMiddlePicArray(ArrayList<String> middlePicArray) {
        MiddlePicArray = middlePicArray;
    }

    public ArrayList<String> getBigPicArray() {
        return BigPicArray;
    }

    public void setBigPicArray(ArrayList<String> bigPicArray) {
        BigPicArray = bigPicArray;
    }


}
