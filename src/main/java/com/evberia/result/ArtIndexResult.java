/*
 * Holds a list of ArtListBean entries together with a name, a session code, ExtraInfo entries,
 * share data, a morepage count, int status flags and journey timing strings. Accessors read and
 * write fields directly, storing and returning the same list and bean references without copying.
 * No toString is declared, so printing falls back to what BaseResult or Object provides.
 */
package com.evberia.result;

import com.evberia.bean.ArtListBean;
import com.evberia.bean.ExtraInfo;
import com.evberia.bean.ShareBean;

import java.util.List;

public class ArtIndexResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	private int islogin;
	/**
	 * The field has the same name as the ExtraInfo type; in expression position Java resolves a
	 * bare ExtraInfo to this field, so static members of the bean type would need its qualified
	 * name inside this class.
	 */
	private List<ExtraInfo> ExtraInfo;
	private String Name;
	private String SessionCode;
	private List<ArtListBean> datalist;
	private int morepage;
	private int iscollect;
	private ShareBean share;
	private int isjourney;
	private int ispre;
	private int ifjourney;
	private String journeytime;
	private String journeymark;
	private String journeystarttime;
	private String journeyendtime;

	public int getMorepage() {
		return morepage;
	}

	public void setMorepage(int morepage) {
		this.morepage = morepage;
	}

	public int getIslogin() {
		return islogin;
	}

	public void setIslogin(int islogin) {
		this.islogin = islogin;
	}

	public String getSessionCode() {
		return SessionCode;
	}

	public void setSessionCode(String sessionCode) {
		// No this. is needed because sessionCode and SessionCode differ in case; setName and
		// setExtraInfo rely on the same difference.
		SessionCode = sessionCode;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public List<ExtraInfo> getExtraInfo() {
		return ExtraInfo;
	}

	public void setExtraInfo(List<ExtraInfo> extraInfo) {
		ExtraInfo = extraInfo;
	}

	public List<ArtListBean> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<ArtListBean> datalist) {
		this.datalist = datalist;
	}

	public ShareBean getShare() {
		return share;
	}

	public void setShare(ShareBean share) {
		this.share = share;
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

	public String getJourneytime() {
		return journeytime;
	}

	public void setJourneytime(String journeytime) {
		this.journeytime = journeytime;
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

	public int getIspre() {
		return ispre;
	}

	public void setIspre(int ispre) {
		this.ispre = ispre;
	}

}
