/*
 * Holds the parsed data for one special-session screen as a bean of plain fields, each with a
 * getter and setter and no logic: flag values kept as ints, the session code and name, two lists,
 * a share object and four journey strings. It extends BaseResult, whose shared fields are not
 * repeated here. Nothing is checked or converted on get or set, so unset strings and lists stay
 * null.
 */
package com.evberia.result;

import com.evberia.bean.ExtraInfo;
import com.evberia.bean.ShareBean;
import com.evberia.bean.SpecialSessionBean;

import java.util.List;

/**
 * @info: 用于专场界面的解析
 *-----------------------------------------------
 */
public class SpecialIndexResult extends BaseResult{

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private int morepage;//更多页面
	private int islogin;//是否登录
	private String SessionCode;//解析专场编号
	private String Name;//专场名字
	/**
	 * The field has the same name as its element type, but Java keeps type and variable names
	 * apart, so List<ExtraInfo> still names the imported class.
	 */
	private List<ExtraInfo> ExtraInfo;//备注信息
	private List<SpecialSessionBean> datalist;//拍品数据
	private ShareBean share;//分享内容
	private int iscollect;//是否收藏
	private int isjourney;//是否行程
	private int ifjourney;//是否添加行程
	private String journeytime;//行程时间
	private String journeymark;//行程备注
	private String journeystarttime;//行程开始时间
	private String journeyendtime;//行程结束时间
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
		// The parameter is lower-case while the field is capitalized, so this bare assignment
		// writes the field; a parameter with the field's exact name would turn it into a
		// self-assignment.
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
	/**
	 * Returns the stored list itself, so a caller that changes it changes this result.
	 */
	public List<SpecialSessionBean> getDatalist() {
		return datalist;
	}
	public void setDatalist(List<SpecialSessionBean> datalist) {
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
	
	
}
