/*
 * Opens the app's screens and two external map apps. Each static method builds an explicit Intent
 * for one Activity, writes its arguments as extras under string keys that the target screen reads
 * back, and calls startActivity on the caller's Context. Short variants such as the Quick, ByCode
 * and ByFromSign methods only fill in defaults and delegate to a fuller method, so the extras for
 * one screen are written in one place. Most methods add FLAG_ACTIVITY_NEW_TASK so they can run
 * from a non-Activity Context; those without it should be given an Activity. No state is kept
 * between calls.
 */
package com.evberia.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.Welbevel.R;
import com.evberia.art.ArtDetailActivity;
import com.evberia.art.ArtDetailLargeImageActivity;
import com.evberia.auction.AuctionDetailActivity;
import com.evberia.center.CenterInfoActivity;
import com.evberia.center.CenterWebActivity;
import com.evberia.center.ModifyPhoneActivity;
import com.evberia.center.ModifyPwdActivity;
import com.evberia.center.ModifyUserNameActivity;
import com.evberia.center.ScanActivity;
import com.evberia.center.SystemMsgActivity;
import com.evberia.center.VerifyPhoneActivity;
import com.evberia.detailextra.DetailExtraActivity;
import com.evberia.detailextra.MapActivity;
import com.evberia.login.AccountBindActivity;
import com.evberia.login.AccountBindCheckActivity;
import com.evberia.login.ForgetPwdActivity;
import com.evberia.login.LoginActivity;
import com.evberia.model.entity.AccountBindCheckInfo;
import com.evberia.model.entity.ExtraItemInfo;
import com.evberia.model.entity.FolderInfo;
import com.evberia.model.entity.SpecialItemInfo;
import com.evberia.myTulu.folderDetail.FolderDetailActivity;
import com.evberia.organ.detail.OrganDetailActivity;
import com.evberia.organ.total.TotalOrganActivity;
import com.evberia.search.SearchActivity;
import com.evberia.special.SpecialDetailActivity;
import com.evberia.special.fastnews.FastNewsActivity;
import com.evberia.ui.base.BaseActivity;
import com.evberia.web.CommonWebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ActivityNavigator {

  /**
   * Sole instance, built once when the class loads; the constructor is private and every method is
   * static, so it holds no state.
   */
  public static final ActivityNavigator INSTANCE;

  static {
    INSTANCE = new ActivityNavigator();
  }

  private ActivityNavigator() {
  }

  /**
   * 全部机构
   */

  public static final void openTotalOrgan(Context context) {
    // No FLAG_ACTIVITY_NEW_TASK is added here, so the context is expected to be an Activity;
    // Android requires that flag when starting an Activity from other Context types.
    context.startActivity(new Intent(context, TotalOrganActivity.class));
  }

  /**
   * 分类型的搜索
   */

  public static final void openSearchByType(Context context, int type) {
    // Passes a null keyword, so the search screen reads null under searchKeywords.
    openSearch(context, type, (String) null);
  }

  /**
   * Every search entry point ends here; type and searchKeywords are the only extras, and a null
   * keyword is stored as a null value rather than left out.
   */
  public static final void openSearch(Context context, int type, String searchKeywords) {
    Intent intent = new Intent(context, SearchActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("type", type);
    intent.putExtra("searchKeywords", searchKeywords);
    context.startActivity(intent);
  }

  /**
   * 跳转到账号绑定界面
   */

  public static final void openAccountBind(Context context, int isLoginThird, String uid,
      int changeBindPhone, int isFirstLogin, int thirdType, String thirdData, boolean isReg) {
    // Each argument after context becomes an extra under a key named like its parameter; isReg
    // goes in as a boolean, uid and thirdData as Strings and the rest as ints, so the reading
    // screen must use the matching getter types.
    Intent intent = new Intent(context, AccountBindActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("uid", uid);
    intent.putExtra("changeBindPhone", changeBindPhone);
    intent.putExtra("thirdType", thirdType);
    intent.putExtra("thirdData", thirdData);
    intent.putExtra("isFirstLogin", isFirstLogin);
    intent.putExtra("isLoginThird", isLoginThird);
    intent.putExtra("isReg", isReg);
    context.startActivity(intent);
  }

  /**
   * 跳转到拍品详情 通用跳转到拍品详情方法
   */

  public static final void openArtDetail(Context context, int selectPosition, String fromSign,
      String artCode, boolean isUriOpen) {
    // All four values are written every time; the shortcut methods below supply 0, an empty
    // string, null or false for whichever one the caller lacks.
    Intent intent = new Intent(context, ArtDetailActivity.class);
    intent.putExtra("selectPosition", selectPosition);
    intent.putExtra("fromSign", fromSign);
    intent.putExtra("artCode", artCode);
    intent.putExtra("isUriOpen", isUriOpen);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 拍品大图
   */

  public static final void openArtLargeImages(Context context, int position, List<String> mBigImages) {
    Intent intent = new Intent(context, ArtDetailLargeImageActivity.class);
    // The cast assumes the list is really an ArrayList; any other List implementation throws
    // ClassCastException here. The position is the image the large view opens on.
    intent.putStringArrayListExtra("mLargeImageList", (ArrayList) mBigImages);
    intent.putExtra("position", position);
    // No FLAG_ACTIVITY_NEW_TASK here, so the context is expected to be an Activity.
    context.startActivity(intent);
  }

  /**
   * 跳转到账号绑定验证界面
   */

  public static final void openAccountBindCheck(Context context, AccountBindCheckInfo mAccountBindCheckInfo,
      int isLoginThird, boolean isReg) {
    // mAccountBindCheckInfo must be non-null, since every extra except the last two is read from
    // it. Both tel and severTel are filled from getTel(), and the third-party type goes under the
    // key thridTypr, which the reading screen has to match exactly.
    Intent intent = new Intent(context, AccountBindCheckActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("tel", mAccountBindCheckInfo.getTel());
    intent.putExtra("verifycode", mAccountBindCheckInfo.getVerifycode());
    intent.putExtra("isfirstlogin", mAccountBindCheckInfo.getIsfirstlogin());
    intent.putExtra("thridTypr", mAccountBindCheckInfo.getThridTypr());
    intent.putExtra("thirdData", mAccountBindCheckInfo.getThirdData());
    intent.putExtra("uid", mAccountBindCheckInfo.getUid());
    intent.putExtra("severTel", mAccountBindCheckInfo.getTel());
    intent.putExtra("wechat", mAccountBindCheckInfo.getWechat());
    intent.putExtra("qqconnect", mAccountBindCheckInfo.getQqconnect());
    intent.putExtra("username", mAccountBindCheckInfo.getUsername());
    intent.putExtra("isLoginThird", isLoginThird);
    intent.putExtra("isReg", isReg);
    context.startActivity(intent);
  }

  /**
   *  通用跳转到通用WebView 只有URL
   *
   */

  public static final void openCommonWebByUrl(Context context, String url) {
    // Delegates with null content and title, so only the url extra carries a value.
    openCommonWeb(context, url, (String)null, (String)null);
  }

  public static final void openCenterWeb(Context context, String title, int type) {
    // Unlike openCommonWeb, no url extra is set here; only title and the int type are passed.
    Intent intent = new Intent(context, CenterWebActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("title", title);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  /**
   *  跳转到验证手机号码界面
   *
   */

  public static final void openVerifyPhone(Context context, String mobile, int type, int uid) {
    // uid is an int here, while openAccountBind passes it as a String under the same key name, so
    // each target has to read it with a different getter.
    Intent intent = new Intent(context, VerifyPhoneActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("mobile", mobile);
    intent.putExtra("type", type);
    intent.putExtra("uid", uid);
    context.startActivity(intent);
  }

  /**
   *  通用跳转到通用WebView 只有URL + 标题
   *
   */

  public static final void openCommonWebWithTitle(Context context, String url, String title) {
    openCommonWeb(context, url, (String)null, title);
  }

  /**
   *  通用跳转到通用WebView URL + 分享内容
   *
   */

  public static final void openCommonWebWithContent(Context context, String url, String content) {
    // The second argument goes into content, not title; swapping it with openCommonWebWithTitle
    // would put the text under the other key.
    openCommonWeb(context, url, content, (String)null);
  }

  public static final void openCommonWeb(Context context, String url, String content,
      String title) {
    // The three shorter web variants all end here, so url, content and title are always present as
    // keys, each of them possibly null.
    Intent intent = new Intent(context, CommonWebViewActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("url", url);
    intent.putExtra("content", content);
    intent.putExtra("title", title);
    context.startActivity(intent);
  }

  /**
   * 跳转到文件夹的界面
   */

  public static final void openFolderDetail(Context context, String dirid, String name,
      ArrayList<FolderInfo> dirsList) {
    // dirsList is cast to Serializable so putExtra stores the whole list; each FolderInfo in it
    // must be serializable too, or writing the Intent fails.
    Intent intent = new Intent(context, FolderDetailActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("dirid", dirid);
    intent.putExtra("name", name);
    intent.putExtra("dirsList", (Serializable) dirsList);
    context.startActivity(intent);
  }

  /**
   * 打开详情配图
   */

  public static final void openDetailExtra(Context context, String title, ArrayList<ExtraItemInfo> detailExtra) {
    // Delegates with a null related-special list.
    openDetailExtraWithSpecial(context, title, detailExtra, null);
  }

  public static final void openDetailExtraWithSpecial(Context context, String title,
      ArrayList<ExtraItemInfo> detailExtra, ArrayList<SpecialItemInfo> relatedSpecial) {
    // No FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an Activity. Both lists travel
    // as Serializable extras, and a null relatedSpecial is stored as a null value.
    Intent intent = new Intent(context, DetailExtraActivity.class);
    intent.putExtra("data", (Serializable) detailExtra);
    intent.putExtra("title", title);
    intent.putExtra("relatedSpecial", (Serializable) relatedSpecial);
    context.startActivity(intent);
  }

  /**
   * 拍卖会详情
   */

  public static final void openAuctionDetail(Context context, String sessionCode, boolean isUriOpen) {
    Intent intent = new Intent(context, AuctionDetailActivity.class);
    intent.putExtra("sessionCode", sessionCode);
    intent.putExtra("isUriOpen", isUriOpen);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 百度地图导航
   */

  public static final void navigateByBaiduMap(BaseActivity context, String address) {
    // The package check runs first, so a missing app is reported through showMessage instead of an
    // attempt to start an Intent nothing can handle.
    if (!AndroidUtils.isPackageInstalled(context, "com.baidu.BaiduMap")) {
      context.showMessage("请先安装百度地图");
    } else {
      try {
        // The address is inserted into the URI as given, with driving mode fixed.
        String url = "baidumap://map/direction?destination=" + address + "&mode=driving";
        // parseUri builds the Intent from the scheme URI; action, category and data are then set
        // explicitly so the system resolves it as a plain VIEW of that URI.
        Intent intent = Intent.parseUri(url, 0);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 跳转到登录页面
   */

  public static final void openLogin(Context context) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static final void openModifyPhone(Context context, int uid) {
    Intent intent = new Intent(context, ModifyPhoneActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("uid", uid);
    context.startActivity(intent);
  }

  public static final void openArtDetailByFromSign(Context context, int selectPosition,
      String fromSign) {
    // Opens by position and source sign, with no artCode and isUriOpen false.
    openArtDetail(context, selectPosition, fromSign, null, false);
  }

  public static final void openAuctionDetailQuick(Context context, String sessionCode) {
    openAuctionDetail(context, sessionCode, false);
  }

  public static final void openOrganDetail(Context context, String organCode, boolean isUriOpen) {
    Intent intent = new Intent(context, OrganDetailActivity.class);
    intent.putExtra("organCode", organCode);
    intent.putExtra("isUriOpen", isUriOpen);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 高德地图导航
   */

  public static final void navigateByAmap(BaseActivity context, String address) {
    // Same flow as navigateByBaiduMap: a package check, then a URI built from the app name string
    // resource and the address, then a VIEW intent, with failures printed and dropped.
    if (!AndroidUtils.isPackageInstalled(context, "com.autonavi.minimap")) {
      context.showMessage("请先安装高德地图");
    } else {
      try {
        String url =
            "androidamap://keywordNavi?sourceApplication="
                + context.getResources().getString(R.string.app_name_tulu)
                + "&keyword="
                + address
                + "&style=2";
        Intent intent = Intent.parseUri(url, 0);
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 个人信息界面
   */

  public static final void openCenterInfo(Context context) {
    Intent intent = new Intent(context, CenterInfoActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static final void openModifyPwd(Context context, int type) {
    Intent intent = new Intent(context, ModifyPwdActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  public static final void openOrganDetailQuick(Context context, String organCode) {
    openOrganDetail(context, organCode, false);
  }

  public static final void openSpecialDetail(Context context, String specialCode, boolean isUriOpen) {
    Intent intent = new Intent(context, SpecialDetailActivity.class);
    intent.putExtra("specialCode", specialCode);
    intent.putExtra("isUriOpen", isUriOpen);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  /**
   * 跳转到忘记密码
   */

  public static final void openForgetPwd(Context context) {
    Intent intent = new Intent(context, ForgetPwdActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static final void openSpecialDetailQuick(Context context, String specialCode) {
    openSpecialDetail(context, specialCode, false);
  }

  /**
   * Fills selectPosition with 0 and fromSign with an empty string rather than null;
   * openArtDetailQuick does the same with isUriOpen fixed at false.
   */
  public static final void openArtDetailByCode(Context context, String artCode, boolean isUriOpen) {
    openArtDetail(context, 0, "", artCode, isUriOpen);
  }

  /**
   * 系统消息
   */

  public static final void openSystemMsg(Context context) {
    Intent intent = new Intent(context, SystemMsgActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);

  }

  /**
   * 个人信息--修改昵称界面
   */

  public static final void openModifyUserName(Context context, String username) {
    Intent intent = new Intent(context, ModifyUserNameActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra("username", username);
    context.startActivity(intent);
  }

  /**
   * 去扫描
   */

  public static final void openScan(Context context) {
    // No FLAG_ACTIVITY_NEW_TASK, so this needs an Activity context.
    context.startActivity(new Intent(context, ScanActivity.class));
  }

  /**
   * 地图
   */

  public static final void openMap(Context context, String address) {
    // In-app map screen that gets only the address string; the two navigate methods hand the
    // address to external apps instead.
    Intent intent = new Intent(context, MapActivity.class);
    intent.putExtra("address", address);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  public static final void openArtDetailQuick(Context context, String artCode) {
    openArtDetail(context, 0, "", artCode, false);
  }

  /**
   * Uses the same specialCode key as openSpecialDetail but sets no isUriOpen extra.
   */
  public static final void openFastNews(Context context, String specialCode) {
    Intent intent = new Intent(context, FastNewsActivity.class);
    intent.putExtra("specialCode", specialCode);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
