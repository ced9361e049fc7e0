/*
 * Carries the detail of one art item: its code, name, lot text, picture URLs both as single
 * strings and as lists, a collect count, several int status flags, journey timing strings, share
 * data and nested extra info. Every accessor reads or writes one field directly, with no checks or
 * conversion, so null and zero pass straight through. The int fields start at 0 and object fields
 * at null until a setter runs. No toString is declared, so printing uses what BaseResult or Object
 * supplies.
 */
package com.evberia.result;

import com.evberia.bean.ArtDetailExtraInfoBean;
import com.evberia.bean.ShareBean;

import java.util.ArrayList;
import java.util.List;

public class ArtDetailResult extends BaseResult {

	/**
	 * Fixes the serialization id so stored or sent instances keep matching after fields change; it
	 * only matters if BaseResult makes this class Serializable.
	 */
	private static final long serialVersionUID = 1L;
	private int islogin;
	private String ArtCode;
	private String Name;
	private String Lot;
	private String BigPic;
	private String MiddlePic;
	private int collectnum;
	private int iscollect;
	private int isjourney;
	private int ifjourney;
	private int isremind;
	private int isnote;
	private String journeytime;
	private ShareBean share;
	/**
	 * A nested list: each element of the outer list is itself a list of ArtDetailExtraInfoBean, so
	 * callers walk two levels, and either level may be empty or null.
	 */
	private List<List<ArtDetailExtraInfoBean>> ExtraInfo;
	private String journeymark;
	private String journeystarttime;
	private String journeyendtime;
	/**
	 * Declared as ArrayList rather than List, so the setter accepts only an ArrayList; the single
	 * MiddlePic and BigPic strings are separate fields and are never derived from these lists
	 * here.
	 */
	private ArrayList<String> MiddlePicArray;
	private ArrayList<String> BigPicArray;

	public int getIslogin() {
		return islogin;
	}

	public void setIslogin(int islogin) {
		this.islogin = islogin;
	}

	public String getArtCode() {
		return ArtCode;
	}

	public void setArtCode(String artCode) {
		this.ArtCode = artCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getBigPic() {
		return BigPic;
	}

	public void setBigPic(String bigPic) {
		this.BigPic = bigPic;
	}

	public String getMiddlePic() {
		return MiddlePic;
	}

	public void setMiddlePic(String middlePic) {
		this.MiddlePic = middlePic;
	}

	public int getCollectnum() {
		return collectnum;
	}

	public void setCollectnum(int collectnum) {
		this.collectnum = collectnum;
	}

	public int getIscollect() {
		return iscollect;
	}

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

	public String getLot() {
		return Lot;
	}

	public void setLot(String lot) {
		this.Lot = lot;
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

	public ShareBean getShare() {
		return share;
	}

	public void setShare(ShareBean share) {
		this.share = share;
	}

	public List<List<ArtDetailExtraInfoBean>> getExtraInfo() {
		return ExtraInfo;
	}

	public void setExtraInfo(List<List<ArtDetailExtraInfoBean>> extraInfo) {
		// Assigns without this. because the parameter differs from the field only in case; a
		// parameter named ExtraInfo would make this a self-assignment and leave the field null.
		ExtraInfo = extraInfo;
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
