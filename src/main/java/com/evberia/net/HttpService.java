package com.evberia.net;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

import com.evberia.model.BaseModelImpl;
import com.evberia.model.entity.ArtDetailOnlyNetInfo;
import com.evberia.model.entity.CheckNewDataInfo;
import com.evberia.model.entity.FastNewsInfo;
import com.evberia.model.entity.FindDetailInfo;
import com.evberia.model.entity.HomeArtInfo;
import com.evberia.model.entity.HomeAuctionDetailInfo;
import com.evberia.model.entity.LoginInfo;
import com.evberia.model.entity.MessageInfo;
import com.evberia.model.entity.MyTuluDirsInfo;
import com.evberia.model.entity.NewFolderInfo;
import com.evberia.model.entity.OrganDetailInfo;
import com.evberia.model.entity.OrganListInfo;
import com.evberia.model.entity.ScanInfo;
import com.evberia.model.entity.SearchDefaultInfo;
import com.evberia.model.entity.SearchHistoryInfo;
import com.evberia.model.entity.SearchOrganListInfo;
import com.evberia.model.entity.SessionDetailInfo;
import com.evberia.model.entity.SpecialDetailInfo;
import com.evberia.model.entity.SplashAdInfo;
import com.evberia.model.entity.SystemMsgInfo;
import com.evberia.model.entity.TokenInfo;
import com.evberia.model.entity.TopArtInfo;
import com.evberia.model.entity.UploadAvatarInfo;

/**
 * Retrofit interface created by ApiClient. Each Observable emits the type that the response's data
 * payload is parsed into; the converter copies the envelope's code, msg and isLogin onto it.
 * Reads are GET with query parameters, requests that change data are form-encoded POSTs.
 */
public interface HttpService {

    // ── Launch and discover ──

    @GET("app/index/splashAd")
    Observable<SplashAdInfo> splashAd();

    /**
     * page is the page number of the discover feed; each page is a separate request.
     */
    @GET("app/discovered/index")
    Observable<FindDetailInfo> discoveredIndex(@Query("page") int page);

    /**
     * tarAppId comes from a discover banner; the member-centre row passes 1.
     */
    @GET("app/discovered/bannerToken")
    Observable<TokenInfo> findBannerToken(@Query("tarAppId") int tarAppId);

    // ── Auction sessions, arts and search ──

    /**
     * type is 0 for the home list and 1 for a keyword search; the search passes categoryId 2.
     * The map holds "citys" (home) or "keyword" (search).
     */
    @GET("app/session/index")
    Observable<HomeAuctionDetailInfo> sessionIndex(@Query("page") int page, @Query("type") int type,
            @Query("categoryId") int categoryId, @QueryMap Map<String, String> params);

    /**
     * The home art list always passes type "0". The map holds classCode, organCode, startdate and
     * enddate when set.
     */
    @GET("app/auctions/index")
    Observable<HomeArtInfo> auctionsIndex(@Query("page") int page, @Query("type") String type,
            @QueryMap Map<String, String> params);

    /**
     * The map holds type=1, keyword, orderby and the filter keys classCode, organCode, startdate,
     * enddate, rmbPriceStart, rmbPriceEnd, status, originalEvaluation and lastEvaluation.
     */
    @GET("app/art/search")
    Observable<HomeArtInfo> artSearch(@QueryMap Map<String, String> params, @Query("page") int page);

    /**
     * searchType picks which search the defaults belong to, and searchHistory and
     * searchEmptySearchHistory take the same value.
     */
    @GET("app/search/index")
    Observable<SearchDefaultInfo> searchIndex(@Query("searchType") int searchType);

    @GET("app/search/history")
    Observable<SearchHistoryInfo> searchHistory(@Query("searchType") int searchType);

    /**
     * Clears the stored history for this searchType only. The reply carries just the envelope, so
     * a non-zero code arrives as an error.
     */
    @FormUrlEncoded
    @POST("app/search/emptySearchHistory")
    Observable<BaseModelImpl> searchEmptySearchHistory(@Field("searchType") int searchType);

    // ── Organisations ──

    @GET("app/company/search")
    Observable<SearchOrganListInfo> companySearch(@Query("keyword") String keyword);

    /**
     * The query name here is "keywords", unlike "keyword" in companySearch. The server reads each
     * name as written.
     */
    @GET("app/company/association")
    Observable<SearchOrganListInfo> companyAssociation(@Query("keywords") String keywords);

    @GET("app/company/detail")
    Observable<OrganDetailInfo> companyDetail(@Query("organCode") String organCode);

    /**
     * year goes out as text, the same way organCode does.
     */
    @GET("app/company/yearOrgan")
    Observable<OrganDetailInfo> getYearOrgan(@Query("organCode") String organCode, @Query("year") String year);

    /**
     * This list pages by pageIndex and pageSize, not by the page parameter the other lists use.
     */
    @GET("app/company/list")
    Observable<OrganListInfo> getCompany(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    // ── Specials and arts ──

    /**
     * orderBy is the sort tab (1 to 5). The detail screen passes a null keyword, which Retrofit
     * leaves out of the query.
     */
    @GET("app/special/detail")
    Observable<SpecialDetailInfo> specialDetail(@Query("specialCode") String specialCode,
            @Query("orderBy") int orderBy, @Query("page") int page, @Query("keyword") String keyword);

    /**
     * Takes the same specialCode as specialDetail.
     */
    @GET("app/special/fastNewsList")
    Observable<FastNewsInfo> fastNewsList(@Query("specialCode") String specialCode);

    /**
     * type 1 goes with a session code, type 0 with a special code.
     */
    @GET("app/art/topArt")
    Observable<TopArtInfo> topArt(@Query("type") int type, @Query("code") String code);

    /**
     * One auction session with its extra info and its arts (the session detail screen).
     */
    @GET("app/session/detail")
    Observable<SessionDetailInfo> sessionDetail(@Query("sessionCode") String sessionCode);

    /**
     * The reply is parsed from the envelope's data payload into ArtDetailOnlyNetInfo.
     */
    @GET("app/art/detail")
    Observable<ArtDetailOnlyNetInfo> artDetail(@Query("artCode") String artCode);

    /**
     * Only the envelope comes back, so success is code 0 and any other code arrives as an
     * ApiException.
     */
    @FormUrlEncoded
    @POST("app/art/handleCount")
    Observable<BaseModelImpl> artHandleCount(@Field("artCode") String artCode);

    // ── My Tulu folders ──

    @FormUrlEncoded
    @POST("app/user/add2ArtDir")
    Observable<BaseModelImpl> add2ArtDir(@Field("artCode") String artCode);

    /**
     * The remark is sent as form text. Retrofit leaves a null remark out of the form.
     */
    @FormUrlEncoded
    @POST("app/user/updateRemark")
    Observable<BaseModelImpl> updateRemark(@Field("artCode") String artCode, @Field("remark") String remark);

    /**
     * page and syncState both go out as query parameters on every call.
     */
    @GET("app/user/collectionsDirs")
    Observable<MyTuluDirsInfo> collectionsDirs(@Query("page") int page, @Query("syncState") int syncState);

    /**
     * NewFolderInfo declares its own "data" field, so the converter parses it from the whole
     * envelope, not from the payload.
     */
    @FormUrlEncoded
    @POST("app/user/createDir")
    Observable<NewFolderInfo> createDir(@Field("name") String name);

    /**
     * dirId is an Integer, and Retrofit leaves a null dirId out of the form. The same holds in
     * delDir, moveToDir and dirAuctions.
     */
    @FormUrlEncoded
    @POST("app/user/editDir")
    Observable<BaseModelImpl> editDir(@Field("dirId") Integer dirId, @Field("name") String name);

    @FormUrlEncoded
    @POST("app/user/delDir")
    Observable<BaseModelImpl> delDir(@Field("dirId") Integer dirId);

    @FormUrlEncoded
    @POST("app/user/moveToDir")
    Observable<BaseModelImpl> moveToDir(@Field("artCode") String artCode, @Field("dirId") Integer dirId);

    @FormUrlEncoded
    @POST("app/user/delCollection")
    Observable<BaseModelImpl> delCollection(@Field("artCode") String artCode);

    /**
     * type is the folder view: 0 all arts, 1 updated arts, 2 sold arts.
     */
    @GET("app/user/dirAuctions")
    Observable<MyTuluDirsInfo> dirAuctions(@Query("dirId") Integer dirId, @Query("type") int type,
            @Query("page") int page);

    // ── Login, codes and account binding ──

    /**
     * type: 1 login, 2 forgotten password, 3 and 4 binding or changing a phone. thirdType and uid
     * are 0 when there is no third-party account or user yet.
     */
    @FormUrlEncoded
    @POST("app/passport/sendMobileCode")
    Observable<MessageInfo> sendMobileCode(@Field("type") int type, @Field("tel") String tel,
            @Field("thirdType") int thirdType, @Field("uid") int uid);

    /**
     * Takes the same type and tel as sendMobileCode, but without thirdType and uid.
     */
    @FormUrlEncoded
    @POST("app/passport/sendSoundCode")
    Observable<BaseModelImpl> sendSoundCode(@Field("type") int type, @Field("tel") String tel);

    /**
     * Success yields LoginInfo, with the envelope's isLogin copied onto it by the converter.
     */
    @FormUrlEncoded
    @POST("app/passport/mobileLogin")
    Observable<LoginInfo> mobileLogin(@Field("tel") String tel, @Field("code") String code);

    /**
     * The password is sent as a plain form field in the body.
     */
    @FormUrlEncoded
    @POST("app/passport/passportLogin")
    Observable<LoginInfo> passportLogin(@Field("account") String account, @Field("passwd") String passwd);

    /**
     * loginSource 1 is QQ, 2 is WeChat; thirdData is the platform's JSON export, including openid
     * and access_token.
     */
    @FormUrlEncoded
    @POST("app/passport/isFirstLogin")
    Observable<LoginInfo> isFirstLogin(@Field("loginSource") int loginSource, @Field("thirdData") String thirdData);

    /**
     * thirdData is form text, so the platform JSON travels URL-encoded.
     */
    @FormUrlEncoded
    @POST("app/passport/openIdRegister")
    Observable<LoginInfo> openIdRegister(@Field("thirdType") int thirdType, @Field("thirdData") String thirdData,
            @Field("mobile") String mobile, @Field("smscode") String smscode);

    /**
     * uid is a String here, while sendMobileCode takes it as an int.
     */
    @FormUrlEncoded
    @POST("app/passport/bindMobile")
    Observable<LoginInfo> bindMobile(@Field("mobile") String mobile, @Field("smscode") String smscode,
            @Field("uid") String uid);

    /**
     * Needs the code sent to mobile. The reply is a LoginInfo.
     */
    @FormUrlEncoded
    @POST("app/passport/findPassw")
    Observable<LoginInfo> findPassw(@Field("newPasswd") String newPasswd, @Field("mobile") String mobile,
            @Field("code") String code);

    @POST("app/passport/logout")
    Observable<BaseModelImpl> logout();

    // ── Profile and account centre ──

    @GET("app/user/profile")
    Observable<LoginInfo> profile();

    /**
     * avatar is the image file encoded as Base64.
     */
    @FormUrlEncoded
    @POST("app/user/uploadAvatar")
    Observable<UploadAvatarInfo> uploadAvatar(@Field("avatar") String avatar);

    /**
     * Only the envelope comes back, and a refused name arrives as an ApiException.
     */
    @FormUrlEncoded
    @POST("app/user/changeUsername")
    Observable<BaseModelImpl> changeUsername(@Field("username") String username);

    /**
     * Checks the SMS code sent to the current phone before it is changed.
     */
    @FormUrlEncoded
    @POST("app/user/remark")
    Observable<BaseModelImpl> remark(@Field("code") String code, @Field("mobile") String mobile);

    /**
     * Both entries go to the server, and the server compares them.
     */
    @FormUrlEncoded
    @POST("app/user/setPin")
    Observable<BaseModelImpl> setPin(@Field("newPasswd") String newPasswd, @Field("newPasswd2") String newPasswd2);

    /**
     * Takes no parameters; the signed-in user is known from the session cookie.
     */
    @GET("app/user/checkNewData")
    Observable<CheckNewDataInfo> checkNewData();

    /**
     * page is the page number of the system messages.
     */
    @GET("app/user/msgIndex")
    Observable<SystemMsgInfo> userMsgIndex(@Query("page") int page);

    /**
     * url is the text read from a QR code.
     */
    @GET("app/scan/result")
    Observable<ScanInfo> scanResult(@Query("url") String url);
}
