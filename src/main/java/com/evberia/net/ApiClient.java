package com.evberia.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.impl.cookie.BasicClientCookie;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import app.Welbevel.R;

import com.evberia.bean.NetPostParams;
import com.evberia.result.AboutUsResult;
import com.evberia.result.ArtClassResult;
import com.evberia.result.ArtDetailResult;
import com.evberia.result.ArtIndexResult;
import com.evberia.result.ArtNoteIndexResult;
import com.evberia.result.ArtRemindIndexResult;
import com.evberia.result.ArtsTopResult;
import com.evberia.result.BaseResult;
import com.evberia.result.CompanyAssociationResult;
import com.evberia.result.CompanyDetailListResult;
import com.evberia.result.CompanyDetailResult;
import com.evberia.result.CompanyIntexResult;
import com.evberia.result.CompanySearchResult;
import com.evberia.result.HomeArtResult;
import com.evberia.result.HomeSessionResult;
import com.evberia.result.HomeSpecialResult;
import com.evberia.result.IndexResult;
import com.evberia.result.MyDownloadResult;
import com.evberia.result.MyJourneyResult;
import com.evberia.result.MyNoteIndexResult;
import com.evberia.result.MySubscribeArtResult;
import com.evberia.result.MySubscribeCompanyResult;
import com.evberia.result.MySubscribeOtherCompanyResult;
import com.evberia.result.MySubscribeSpecialResult;
import com.evberia.result.PrecitylistResult;
import com.evberia.result.ReCityResult;
import com.evberia.result.RecommendResult;
import com.evberia.result.RegisterResult;
import com.evberia.result.ScanListResult;
import com.evberia.result.SearchResult;
import com.evberia.result.SelectClassResult;
import com.evberia.result.SelectCompanyResult;
import com.evberia.result.SessionDetailResult;
import com.evberia.result.SessionResult;
import com.evberia.result.SpecialDetailResult;
import com.evberia.result.SpecialIndexResult;
import com.evberia.result.SubscribeIndexResult;
import com.evberia.result.ThirdLoginResult;
import com.evberia.utils.AndroidUtils;
import com.evberia.utils.Base64FileUtils;

/**
 * Process-wide singleton. init must run before getService, which returns null until then.
 * getInstance serves the older screens: each of its request methods posts one NetPostParams and
 * hands the reply to the caller's Handler (see request).
 */
public class ApiClient {
    static ApiClient instance = new ApiClient();
    private Context context;
    private HttpService service;
    LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    private ApiClient() {
    }

    public static HttpService getService() {
        return instance.service;
    }

    public static void init(Context appContext) {
        // Keeping only the application context avoids holding an Activity in this static instance.
        instance.context = appContext.getApplicationContext();
        // the older requests' client is made anew for this app's cookies and base URL (see request)
        instance.http = null;

        // Headers are filled before any client exists, because HeaderInterceptor reads them on
        // every request.
        loadHeaders();

        Retrofit retrofit = new Retrofit.Builder()
                .client(createClient(instance.context))
                .addConverterFactory(ResponseBodyConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(instance.context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                        .getString("baseUrl", instance.context.getString(R.string.api_base_url)))
                .build();

        instance.service = retrofit.create(HttpService.class);
    }

    public static LinkedHashMap<String, String> loadHeaders() {
        try {
            // Nine is the number of entries put below. A full map is reused; a failed or partial
            // fill leaves fewer entries, so the next call rebuilds it.
            if (instance.headers.size() != 9) {
                instance.headers.clear();
                String deviceId = AndroidUtils.getDeviceId2(instance.context);
                String appVersion = AndroidUtils.getAppVersionName(instance.context);
                String width = String.valueOf(AndroidUtils.getScreenWidth(instance.context));
                String height = String.valueOf(AndroidUtils.getScreenHeight(instance.context));
                String channel = AndroidUtils.getMarketChannel(instance.context);
                String osVersion = AndroidUtils.getOsVersion();
                String deviceModel = AndroidUtils.getDeviceModel();
                String macAdress = AndroidUtils.getMacAddress(instance.context);
                // The sign covers six of the values; channel and MAC address are not part of it.
                String md5key = AndroidUtils.buildSign(deviceId, appVersion, osVersion, deviceModel, width, height);

                instance.headers.put("DEVICEID", deviceId);
                instance.headers.put("ANDROIDVERSION", osVersion);
                instance.headers.put("APPVERSION", appVersion);
                instance.headers.put("DEVICEMODEL", deviceModel);
                instance.headers.put("SCREENWIDTH", width);
                instance.headers.put("screenHeight", height);
                instance.headers.put("MACADRESS", macAdress);
                instance.headers.put("MD5KEY", md5key);
                instance.headers.put("APPMARKETKEY", channel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return instance.headers;
    }

    public static OkHttpClient createClient(Context context) {
        HeaderInterceptor interceptor = new HeaderInterceptor(context);

        CookieManager cookieManager = new CookieManager(new PersistentCookieStore(context), CookiePolicy.ACCEPT_ALL);

        // All nulls mean no client key and no custom certificates, so only the platform trust
        // store applies.
        SslSocketConfig sslSocketFactory = SslConfigs.createSslSocketFactory(null, null, null);
        return new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .sslSocketFactory(sslSocketFactory.socketFactory, sslSocketFactory.trustManager)
                .addInterceptor(interceptor).connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Drops the session cookies (those without an expiry), so the next request starts a new
     * session; a persistent cookie, such as a remembered sign-in, stays.
     */
    public static void clearSession() {
        PersistentCookieStore store = new PersistentCookieStore(instance.context);
        for (URI uri : store.getURIs()) {
            for (HttpCookie cookie : store.get(uri)) {
                if (cookie.getMaxAge() < 0) {
                    store.remove(uri, cookie);
                }
            }
        }
    }

    /**
     * True when the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // ── The older screens' requests ──

    /** Message codes of a reply handed to the caller's Handler; obj is the request's path. */
    public static final int REQUEST_SUCCESS = 1, REQUEST_FAILURE = 0;
    private static final Gson GSON = new Gson();
    private AsyncHttpClient http;

    public static ApiClient getInstance(Context context) {
        if (instance.context == null) {
            init(context);
        }
        return instance;
    }

    public void getAboutUs(Handler handler) {
        post(ApiPaths.ABOUT_US, handler, new RequestParams(), AboutUsResult.class, null);
    }

    public void sendSuggestion(Handler handler, String content) {
        post(ApiPaths.SUBMIT_SUGGESTION, handler, new RequestParams("content", content), BaseResult.class, null);
    }

    public void updatePush(Handler handler, int isPush) {
        post(ApiPaths.UPDATE_PUSH, handler, new RequestParams("isPush", isPush), BaseResult.class, null);
    }

    /** A session's detail: its extra info (the literal path SessionDetailActivity compares). */
    public void getSessionDetail(Handler handler, boolean showProgress, String sessionCode) {
        post("/app/session/detail", handler, new RequestParams("sessionCode", sessionCode), SessionDetailResult.class, null);
    }

    /** A special's detail: its extra info and related specials. */
    public void requestSpecialDetail(Handler handler, boolean showProgress, String specialCode) {
        post("/app/special/detail", handler, new RequestParams("specialCode", specialCode), SpecialDetailResult.class, null);
    }

    /**
     * A page of a session's specials (ispre: the mode the screen was opened in), with the text
     * searched for. The further filters and the last argument are null at the only caller
     * (AuctionSpecialActivity) and are not sent.
     */
    public void requestSpecialIndex(Handler handler, boolean showProgress, int page, int ispre, String sessionCode,
            String keyword, String filter2, String filter3, String filter4, String filter5, String filter6, String other) {
        post("/app/special/index", handler, form("page", page, "ispre", ispre, "sessionCode", sessionCode,
                "keyword", keyword), SpecialIndexResult.class, null);
    }

    /** The top arts of a session. */
    public void requestSessionTopArts(Handler handler, boolean showProgress, String sessionCode) {
        post("/app/art/sessiontopart", handler, new RequestParams("sessionCode", sessionCode), ArtsTopResult.class, null);
    }

    /** The top arts of a special. */
    public void requestSpecialTopArts(Handler handler, boolean showProgress, String specialCode) {
        post("/app/art/specialtopart", handler, new RequestParams("specialCode", specialCode), ArtsTopResult.class, null);
    }

    /** A page of a special's arts with the filters of SpecialArtActivity (0 or null: not set). */
    public void getArtIndex(Handler handler, boolean showProgress, int page, int categoryId, String specialCode,
            String keyword, String artistName, String saleType, String dateRange, int isPre, int orderBy,
            String areaCode, String regionCode, String tagCode, int minPrice, int maxPrice, int auctionStatus,
            int lotStart, int lotEnd) {
        post("/app/art/index", handler, form("page", page, "categoryId", categoryId, "specialCode", specialCode,
                "keyword", keyword, "artistName", artistName, "saleType", saleType, "dateRange", dateRange, "isPre", isPre,
                "orderBy", orderBy, "areaCode", areaCode, "regionCode", regionCode, "tagCode", tagCode, "minPrice", minPrice,
                "maxPrice", maxPrice, "auctionStatus", auctionStatus, "lotStart", lotStart, "lotEnd", lotEnd),
                ArtIndexResult.class, null);
    }

    /** A page of sessions, previews (ispre 1) or results (0), filtered by the keyword, time, city and house given. */
    public void requestSessionList(Handler handler, boolean showProgress, int page, int ispre, String keyword,
            String startTime, String endTime, String city, String organCode) {
        post("/app/session/index", handler, form("page", page, "ispre", ispre, "keyword", keyword,
                "starttime", startTime, "endtime", endTime, "city", city, "organCode", organCode), SessionResult.class, null);
    }

    public void collectSession(Handler handler, boolean showProgress, String sessionCode, Serializable tag) {
        post(ApiPaths.COLLECT_SESSION, handler, new RequestParams("sessionCode", sessionCode), BaseResult.class, tag);
    }

    public void uncollectSession(Handler handler, boolean showProgress, String sessionCode, Serializable tag) {
        cancelCollectSession(handler, showProgress, sessionCode, tag);
    }

    public void collectSpecial(Handler handler, boolean showProgress, String specialCode, Serializable tag) {
        post(ApiPaths.COLLECT_SPECIAL, handler, new RequestParams("specialCode", specialCode), BaseResult.class, tag);
    }

    public void uncollectSpecial(Handler handler, boolean showProgress, String specialCode, Serializable tag) {
        cancelCollectSpecial(handler, showProgress, specialCode, tag);
    }

    public void addSpecialCollect(Handler handler, boolean showProgress, String specialCode, Serializable tag) {
        collectSpecial(handler, showProgress, specialCode, tag);
    }

    public void cancelSpecialCollect(Handler handler, boolean showProgress, String specialCode, Serializable tag) {
        cancelCollectSpecial(handler, showProgress, specialCode, tag);
    }

    public void addArtCollect(Handler handler, boolean showProgress, String artCode, Serializable tag) {
        collectArt(handler, showProgress, artCode, tag);
    }

    public void cancelArtCollect(Handler handler, boolean showProgress, String artCode, Serializable tag) {
        cancelCollectArt(handler, showProgress, artCode, tag);
    }

    /** A page of the user's downloaded specials. */
    public void loadDownloads(Handler handler, boolean showProgress, int page) {
        post(ApiPaths.MY_DOWNLOAD, handler, new RequestParams("page", page), MyDownloadResult.class, null);
    }

    /** Takes the special off the user's downloads. */
    public void deleteDownload(Handler handler, boolean showProgress, String specialCode) {
        post(ApiPaths.DELETE_DOWNLOAD, handler, new RequestParams("specialCode", specialCode), BaseResult.class, null);
    }

    /** Adds the special to the user's downloads; the reply lists its arts with their pictures (tag: the code). */
    public void downloadSpecial(Handler handler, String specialCode) {
        post(ApiPaths.DOWNLOAD_SPECIAL, handler, new RequestParams("specialCode", specialCode), ArtIndexResult.class, specialCode);
    }

    // Lots, art detail, notes and price reminders

    public void loadArtClass(Handler handler, boolean showProgress) {
        post("/app/artclass/index", handler, new RequestParams(), ArtClassResult.class, null);
    }

    public void requestRecommend(Handler handler, String classCode, int page) {
        post(ApiPaths.LOT_RECOMMEND, handler, form("ClassCode", classCode, "page", page), RecommendResult.class, null);
    }

    /** A class's lots: in preview (isPre 1) or ended (0), with the keyword. */
    public void requestLotList(Handler handler, int page, int isPre, String classCode, String keyword) {
        post(ApiPaths.LOT_LIST, handler, form("page", page, "ispre", isPre, "ClassCode", classCode, "keyword", keyword),
                ArtIndexResult.class, null);
    }

    public void requestArtDetail(Handler handler, boolean showProgress, String artCode) {
        post("/app/art/detail", handler, new RequestParams("artCode", artCode), ArtDetailResult.class, null);
    }

    public void sendArtCode(Handler handler, String artCode) {
        post(ApiPaths.ART_ERROR_REPORT, handler, new RequestParams("artCode", artCode), BaseResult.class, null);
    }

    public void submitArtCode(Handler handler, String artCode) {
        sendArtCode(handler, artCode);
    }

    public void addCollect(Handler handler, boolean showProgress, String artCode, Serializable tag) {
        collectArt(handler, showProgress, artCode, tag);
    }

    public void removeCollect(Handler handler, boolean showProgress, String artCode, Serializable tag) {
        cancelCollectArt(handler, showProgress, artCode, tag);
    }

    public void addNote(Handler handler, boolean showProgress, String artCode, String content, String price) {
        post(ApiPaths.ADD_NOTE, handler, form("artCode", artCode, "content", content, "price", price), BaseResult.class, null);
    }

    public void editNote(Handler handler, boolean showProgress, String id, String content, String price) {
        post(ApiPaths.NOTE_EDIT, handler, form("id", id, "content", content, "price", price), BaseResult.class, null);
    }

    public void requestNoteList(Handler handler, boolean showProgress, int page, String artCode) {
        post(ApiPaths.NOTE_INDEX, handler, new RequestParams("page", page, "artCode", artCode), ArtNoteIndexResult.class, null);
    }

    public void deleteNote(Handler handler, boolean showProgress, String id) {
        post(ApiPaths.NOTE_DELETE, handler, new RequestParams("id", id), BaseResult.class, null);
    }

    public void loadNotes(Handler handler, boolean showProgress, int page) {
        post(ApiPaths.MY_NOTE_INDEX, handler, new RequestParams("page", page), MyNoteIndexResult.class, null);
    }

    public void requestRemindList(Handler handler, int page) {
        post(ApiPaths.REMIND_INDEX, handler, new RequestParams("page", page), ArtRemindIndexResult.class, null);
    }

    public void deleteRemind(Handler handler, String artCode) {
        post(ApiPaths.REMIND_DELETE, handler, new RequestParams("artCode", artCode), BaseResult.class, null);
    }

    /** Request parameters from keys and values, leaving out the null values (RequestParams would send "null"). */
    private static RequestParams form(Object... keysAndValues) {
        RequestParams params = new RequestParams();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                params.put((String) keysAndValues[i], String.valueOf(keysAndValues[i + 1]));
            }
        }
        return params;
    }

    // Search and the screening screens (SearchMain, Search*, Screening*, fragment.*)

    public void searchCompanies(Handler handler, int page, String keyword, String qualification, String cities) {
        post(ApiPaths.COMPANY_SEARCH_PATH, handler, form("page", page, "keyword", keyword,
                "qualification", qualification, "citys", cities), CompanySearchResult.class, null);
    }

    public void companyAssociation(Handler handler, String keywords) {
        post(ApiPaths.ASSOCIATION_PATH, handler, form("keywords", keywords), CompanyAssociationResult.class, null);
    }

    /** The auction houses to choose from, by letter. */
    public void requestCompanyList(Handler handler) {
        post(ApiPaths.COMPANY_LIST, handler, new RequestParams(), SelectCompanyResult.class, null);
    }

    /** The cities of the auction houses. */
    public void requestCompanyCityList(Handler handler) {
        post(ApiPaths.COMPANY_CITY_LIST, handler, new RequestParams(), PrecitylistResult.class, null);
    }

    /** The cities of the preview lists. */
    public void requestAuctionCityList(Handler handler) {
        post(ApiPaths.PRE_CITY_LIST, handler, new RequestParams(), PrecitylistResult.class, null);
    }

    public void requestLotFilterData(Handler handler) {
        requestAuctionCityList(handler);
    }

    public void requestPreviewOptions(Handler handler) {
        requestAuctionCityList(handler);
    }

    /** The cities of the result lists, by letter. */
    public void requestHomeCityList(Handler handler) {
        post(ApiPaths.RE_CITY_LIST, handler, new RequestParams(), ReCityResult.class, null);
    }

    public void requestResultFilterData(Handler handler) {
        requestHomeCityList(handler);
    }

    public void requestResultOptions(Handler handler) {
        requestHomeCityList(handler);
    }

    /** The art classes to choose from. */
    public void requestClassList(Handler handler) {
        post(ApiPaths.SELECT_CLASS, handler, new RequestParams(), SelectClassResult.class, null);
    }

    /** The hot and recent keywords of a kind of search (0 lots, 1 specials, 2 sessions, 3 auction houses). */
    public void getSearchKeywords(Handler handler, int searchType) {
        post(ApiPaths.SEARCH_KEYWORDS, handler, new RequestParams("searchtype", searchType), SearchResult.class, null);
    }

    /** Sessions found, of the preview (tab 0) or the result tab (1), page by page. */
    public void searchSessions(Handler handler, int page, int tab, String keyword, String time1, String time2,
            String organCode, String city) {
        post(ApiPaths.SEARCH_SESSION_LIST, handler, form("page", page, "tab", tab, "keyword", keyword,
                "time1", time1, "time2", time2, "OrganCode", organCode, "city", city), SessionResult.class, null);
    }

    public void searchSpecials(Handler handler, int page, int tab, String keyword, String time1, String time2,
            String organCode, String city, String classCode) {
        post(ApiPaths.SEARCH_SPECIAL_LIST, handler, form("page", page, "tab", tab, "keyword", keyword,
                "time1", time1, "time2", time2, "OrganCode", organCode, "city", city, "ClassCode", classCode),
                HomeSpecialResult.class, null);
    }

    public void searchArts(Handler handler, int page, int tab, String keyword, String classCode, String time1,
            String time2, String organCode, String city, String price1, String price2, int auctionType, int evaluationType) {
        post(ApiPaths.SEARCH_ART_LIST, handler, form("page", page, "tab", tab, "keyword", keyword,
                "ClassCode", classCode, "time1", time1, "time2", time2, "OrganCode", organCode, "city", city,
                "price1", price1, "price2", price2, "auctiontype", auctionType, "evaluationtype", evaluationType),
                HomeArtResult.class, null);
    }

    // Account: sign-in, QQ binding, registration, trips and scan history

    /** Signs in with a name, phone or e-mail and the password. */
    public void login(Handler handler, String account, String password) {
        post(ApiPaths.LOGIN, handler, form("username", account, "password", password),
                RegisterResult.class, null);
    }

    /**
     * Signs in with the QQ account tuid (ttype "2": QQ); with a username and password the QQ
     * account is first bound to that account.
     */
    public void bindThird(Handler handler, String tuid, String ttype, String username, String password) {
        post(ApiPaths.THIRD_LOGIN, handler, form("tuid", tuid, "ttype", ttype, "username", username, "password", password),
                ThirdLoginResult.class, null);
    }

    /** Type "1" sends a code to the phone, type "2" checks the code entered; the type is the reply's tag. */
    public void requestVerifyCode(Handler handler, String mobile, String type, String code, String username,
            String password, boolean showProgress) {
        post(ApiPaths.VERIFY_CODE, handler, form("mobile", mobile, "type", type, "code", code, "username", username,
                "password", password), BaseResult.class, type);
    }

    /** Registers the phone (type "3") with its code, the username and the password, and signs in. */
    public void register(Handler handler, String mobile, String type, String code, String username, String password,
            boolean showProgress) {
        post(ApiPaths.REGISTER, handler, form("mobile", mobile, "type", type, "code", code, "username", username,
                "password", password), RegisterResult.class, null);
    }

    /** The picture at path as the avatar of the registration under way, sent as Base64 text. */
    public void uploadAvatar(Handler handler, String path, boolean showProgress) {
        String avatar;
        try {
            avatar = Base64FileUtils.readFileAsBase64(path);
        } catch (Exception e) {
            avatar = null; // the server refuses the upload without a picture
        }
        post("/user/reg/avatar", handler, form("avatar", avatar), BaseResult.class, null);
    }

    /** The signed-in user's journeys of the day ("yyyy-MM-dd"), or with no date the days that have one. */
    public void loadJourneys(Handler handler, boolean showProgress, String date) {
        post(ApiPaths.JOURNEY_LIST, handler, form("date", date), MyJourneyResult.class, null);
    }

    /** Puts the session in the plan at the time ("yyyy-MM-dd HH:mm:ss") with the remark, or moves it there. */
    public void addSessionJourney(Handler handler, boolean showProgress, String sessionCode, String time, String mark) {
        post(ApiPaths.ADD_SESSION_JOURNEY, handler, form("sessionCode", sessionCode, "journeytime", time,
                "journeymark", mark), BaseResult.class, null);
    }

    public void addSpecialJourney(Handler handler, boolean showProgress, String specialCode, String time, String mark) {
        post(ApiPaths.ADD_SPECIAL_JOURNEY, handler, form("specialCode", specialCode, "journeytime", time,
                "journeymark", mark), BaseResult.class, null);
    }

    public void addArtJourney(Handler handler, boolean showProgress, String artCode, String time, String mark) {
        post(ApiPaths.ADD_ART_JOURNEY, handler, form("artCode", artCode, "journeytime", time, "journeymark", mark),
                BaseResult.class, null);
    }

    /** A page of the signed-in user's scan history of the type ("art", "special" or "session"). */
    public void loadScanHistory(Handler handler, String type, int page) {
        post(ApiPaths.SCAN_HISTORY, handler, form("type", type, "page", page), ScanListResult.class, null);
    }

    // The home page and the collects

    /** The home page: trips, sessions about to begin and the first page of a list (type 1-6; 0: the server picks). */
    public void getIndex(Handler handler, int type) {
        post("/app/index/index", handler, new RequestParams("type", type), IndexResult.class, null);
    }

    public void getRssArtList(Handler handler, int page) {
        post(ApiPaths.RSS_ART_LIST, handler, new RequestParams("page", page), HomeArtResult.class, null);
    }

    public void getRssSpecialList(Handler handler, int page) {
        post(ApiPaths.RSS_SPECIAL_LIST, handler, new RequestParams("page", page), HomeSpecialResult.class, null);
    }

    public void getRssSessionList(Handler handler, int page) {
        post(ApiPaths.RSS_SESSION_LIST, handler, new RequestParams("page", page), HomeSessionResult.class, null);
    }

    public void getGuessArtList(Handler handler, int page) {
        post(ApiPaths.GUESS_ART_LIST, handler, new RequestParams("page", page), HomeArtResult.class, null);
    }

    public void getGuessSpecialList(Handler handler, int page) {
        post(ApiPaths.GUESS_SPECIAL_LIST, handler, new RequestParams("page", page), HomeSpecialResult.class, null);
    }

    public void getGuessSessionList(Handler handler, int page) {
        post(ApiPaths.GUESS_SESSION_LIST, handler, new RequestParams("page", page), HomeSessionResult.class, null);
    }

    /** The interests offered on the home page's first run. */
    public void getSubscribeIndex(Handler handler) {
        post(ApiPaths.SUBSCRIBE_INDEX, handler, new RequestParams(), SubscribeIndexResult.class, null);
    }

    /** Subscribes the chosen interests (a JSON list of SubscribeBean). */
    public void submitSubscribe(Handler handler, String subscribes) {
        post(ApiPaths.SUBSCRIBE_SUBMIT, handler, new RequestParams("subscribe", subscribes), BaseResult.class, null);
    }

    public void collectArt(Handler handler, boolean showProgress, String artCode, Serializable tag) {
        post(ApiPaths.COLLECT_ART, handler, new RequestParams("artCode", artCode), BaseResult.class, tag);
    }

    public void cancelCollectArt(Handler handler, boolean showProgress, String artCode, Serializable tag) {
        post(ApiPaths.CANCEL_COLLECT_ART, handler, new RequestParams("artCode", artCode), BaseResult.class, tag);
    }

    public void cancelCollectSpecial(Handler handler, boolean showProgress, String specialCode, Serializable tag) {
        post(ApiPaths.CANCEL_COLLECT_SPECIAL, handler, new RequestParams("specialCode", specialCode), BaseResult.class, tag);
    }

    public void cancelCollectSession(Handler handler, boolean showProgress, String sessionCode, Serializable tag) {
        post(ApiPaths.CANCEL_COLLECT_SESSION, handler, new RequestParams("sessionCode", sessionCode), BaseResult.class, tag);
    }

    // Auction houses and subscriptions (CompanyList, CompanyActivity, CompanyDetail, SubscribeActivity's pages)

    /** An auction house's page: its name, collect and subscribe state, share, and its default list (DefaultDataType). */
    public void requestCompanyIndex(Handler handler, String organCode) {
        post("/app/session/companyindex", handler, form("organCode", organCode),
                CompanyDetailListResult.class, null);
    }

    /** A page of an auction house's arts, with the text searched for. */
    public void requestCompanyArtList(Handler handler, int page, String organCode, String keyword) {
        post(ApiPaths.ART_LIST, handler, form("page", page, "organCode", organCode, "keyword", keyword), ArtIndexResult.class, null);
    }

    /** The auction houses by letter, with the brand pages. */
    public void loadCompanyIndex(Handler handler, boolean showProgress) {
        post("/app/company/index", handler, new RequestParams(), CompanyIntexResult.class, null);
    }

    /** An auction house's details. */
    public void loadCompanyDetail(Handler handler, String organCode) {
        post("/app/company/detail", handler, form("organCode", organCode), CompanyDetailResult.class, null);
    }

    /** Subscribes the auction houses (codes separated by commas). */
    public void subscribeCompany(Handler handler, String organCode) {
        post(ApiPaths.SUBSCRIBE_COMPANY, handler, form("organCode", organCode), BaseResult.class, null);
    }

    public void unsubscribeCompany(Handler handler, String organCode) {
        post(ApiPaths.SUBSCRIBE_DELETE_COMPANY, handler, form("organCode", organCode), BaseResult.class, null);
    }

    public void collectCompany(Handler handler, boolean showProgress, String organCode) {
        post(ApiPaths.COLLECT_COMPANY, handler, form("organCode", organCode), BaseResult.class, null);
    }

    public void cancelCollectCompany(Handler handler, boolean showProgress, String organCode) {
        post(ApiPaths.CANCEL_COLLECT_COMPANY, handler, form("organCode", organCode), BaseResult.class, null);
    }

    /** The signed-in user's art keywords and the ones offered (SubscribeActivity's pages, below). */
    public void loadArtSubscriptions(Handler handler) {
        post(ApiPaths.SUBSCRIBE_ART_LIST, handler, new RequestParams(), MySubscribeArtResult.class, null);
    }

    public void loadSpecialSubscriptions(Handler handler) {
        post(ApiPaths.SUBSCRIBE_SPECIAL_LIST, handler, new RequestParams(), MySubscribeSpecialResult.class, null);
    }

    public void loadCompanySubscriptions(Handler handler) {
        post(ApiPaths.SUBSCRIBE_COMPANY_LIST, handler, new RequestParams(), MySubscribeCompanyResult.class, null);
    }

    /** The auction houses not subscribed, by letter. */
    public void loadOtherCompanies(Handler handler) {
        post(ApiPaths.SUBSCRIBE_OTHER_COMPANY, handler, new RequestParams(), MySubscribeOtherCompanyResult.class, null);
    }

    /** Subscribes the art keywords (separated by commas). */
    public void subscribeArts(Handler handler, String keywords) {
        post(ApiPaths.SUBSCRIBE_ART, handler, form("keyword", keywords), BaseResult.class, null);
    }

    public void unsubscribeArts(Handler handler, String keywords) {
        post(ApiPaths.SUBSCRIBE_DELETE_ART, handler, form("keyword", keywords), BaseResult.class, null);
    }

    /** Subscribes the specials (codes separated by commas). */
    public void subscribeSpecials(Handler handler, String specialCodes) {
        post(ApiPaths.SUBSCRIBE_SPECIAL, handler, form("specialCode", specialCodes), BaseResult.class, null);
    }

    public void unsubscribeSpecials(Handler handler, String specialCodes) {
        post(ApiPaths.SUBSCRIBE_DELETE_SPECIAL, handler, form("specialCode", specialCodes), BaseResult.class, null);
    }

    private void post(String path, Handler handler, RequestParams params, Type type, Serializable tag) {
        String base = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getString("baseUrl", context.getString(R.string.api_base_url));
        request(new NetPostParams(base.replaceAll("/+$", "") + path, path, handler, params, type, false, null), tag);
    }

    /**
     * Posts the request. The reply is parsed into the request's result type: ErrorCode "0" reaches
     * the Handler as REQUEST_SUCCESS, any other code or no reply as REQUEST_FAILURE. The bundle holds
     * the result under "data", its text under "desc" and the caller's tag under "net_tag".
     */
    void request(final NetPostParams params, final Serializable tag) {
        if (http == null) {
            http = new AsyncHttpClient();
            http.setTimeout(30 * 1000);
            http.setCookieStore(new SharedCookies(new PersistentCookieStore(context), URI.create(params.getUrl())));
            for (Map.Entry<String, String> header : loadHeaders().entrySet()) {
                http.addHeader(header.getKey(), header.getValue());
            }
        }
        http.post(context, params.getUrl(), params.getParams(), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String body) {
                BaseResult result = null;
                try {
                    result = GSON.fromJson(body, params.getClassType());
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                deliver(params, tag, result, result == null ? "数据异常" : result.getDesc());
            }

            @Override
            public void onFailure(int status, Header[] headers, String body, Throwable error) {
                deliver(params, tag, null, "网络错误");
            }
        });
    }

    private static void deliver(NetPostParams params, Serializable tag, BaseResult result, String desc) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        bundle.putString("desc", desc);
        bundle.putSerializable("net_tag", tag);
        boolean ok = result != null && "0".equals(result.getErrorCode());
        Message message = params.getHandler().obtainMessage(ok ? REQUEST_SUCCESS : REQUEST_FAILURE, params.getMethod());
        message.setData(bundle);
        message.sendToTarget();
    }

    /** The older client's cookies, kept in the current client's store, so that both share one sign-in. */
    static final class SharedCookies implements cz.msebera.android.httpclient.client.CookieStore {
        private final java.net.CookieStore store;
        private final URI uri;

        SharedCookies(java.net.CookieStore store, URI uri) {
            this.store = store;
            this.uri = URI.create(uri.getScheme() + "://" + uri.getAuthority() + "/");
        }

        @Override
        public void addCookie(Cookie cookie) {
            HttpCookie c = new HttpCookie(cookie.getName(), cookie.getValue());
            c.setPath(cookie.getPath());
            c.setMaxAge(cookie.getExpiryDate() == null ? -1
                    : Math.max(0, (cookie.getExpiryDate().getTime() - System.currentTimeMillis()) / 1000));
            store.add(uri, c);
        }

        @Override
        public List<Cookie> getCookies() {
            List<Cookie> cookies = new ArrayList<>();
            for (HttpCookie c : store.get(uri)) {
                BasicClientCookie cookie = new BasicClientCookie(c.getName(), c.getValue());
                cookie.setDomain(uri.getHost());
                cookie.setPath(c.getPath() == null ? "/" : c.getPath());
                cookies.add(cookie);
            }
            return cookies;
        }

        @Override
        public boolean clearExpired(Date date) {
            return false; // the store drops an expired cookie when it is read
        }

        @Override
        public void clear() {
            store.removeAll();
        }
    }

    public static LinkedHashMap<String, String> refreshHeaders() {
        // Clearing forces loadHeaders to rebuild every value.
        instance.headers.clear();
        return loadHeaders();
    }
}
