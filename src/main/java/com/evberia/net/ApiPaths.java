package com.evberia.net;

/**
 * The older version's request paths, relative to the base URL. A reply reaches the screen with its
 * path, which the screen compares with these in onRequestSuccess and onRequestFailure. Where the
 * screens name one path under several constants, each name has the same value.
 */
public final class ApiPaths {
    private ApiPaths() {
    }

    /** Stands for no request: no reply ever carries it. */
    public static final String IGNORED_REQUEST = "";

    // Settings
    public static final String ABOUT_US = "/app/about/index";
    public static final String SUBMIT_SUGGESTION = "/app/suggest/submit";
    public static final String UPDATE_PUSH = "/user/push/update";

    // Account
    public static final String LOGIN = "/user/login/index";
    public static final String THIRD_LOGIN = "/user/login/bindthird";
    public static final String VERIFY_CODE = "/user/reg/verifycode";
    public static final String REGISTER = "/user/reg/index";

    // Home: subscriptions and "guess you like"
    public static final String SUBSCRIBE_INDEX = "/user/subscribe/index";
    public static final String SUBSCRIBE_SUBMIT = "/user/subscribe/submit";
    public static final String RSS_ART_LIST = "/user/rss/artlist";
    public static final String RSS_SPECIAL_LIST = "/user/rss/speciallist";
    public static final String RSS_SESSION_LIST = "/user/rss/sessionlist";
    public static final String GUESS_ART_LIST = "/app/guess/artlist";
    public static final String GUESS_SPECIAL_LIST = "/app/guess/speciallist";
    public static final String GUESS_SESSION_LIST = "/app/guess/sessionlist";
    public static final String RSS_ADD = "/user/rss/add";
    public static final String RSS_CANCEL = "/user/rss/cancel";

    // Collects
    public static final String COLLECT_ART = "/user/collect/addart";
    public static final String ADD_COLLECT = COLLECT_ART;
    public static final String ART_COLLECT_ADD = COLLECT_ART;
    public static final String CANCEL_COLLECT_ART = "/user/collect/deleteart";
    public static final String REMOVE_COLLECT = CANCEL_COLLECT_ART;
    public static final String ART_COLLECT_CANCEL = CANCEL_COLLECT_ART;
    public static final String COLLECT_SPECIAL = "/user/collect/addspecial";
    public static final String CANCEL_COLLECT_SPECIAL = "/user/collect/deletespecial";
    public static final String UNCOLLECT_SPECIAL = CANCEL_COLLECT_SPECIAL;
    public static final String COLLECT_SESSION = "/user/collect/addsession";
    public static final String CANCEL_COLLECT_SESSION = "/user/collect/deletesession";
    public static final String UNCOLLECT_SESSION = CANCEL_COLLECT_SESSION;

    // Lots, notes and price reminders
    public static final String LOT_RECOMMEND = "/app/art/recommend";
    public static final String ART_LIST = "/app/art/companyart";
    public static final String ADD_NOTE = "/user/note/add";
    public static final String NOTE_INDEX = "/user/note/artnotes";
    public static final String MY_NOTE_INDEX = "/user/note/index";
    public static final String NOTE_DELETE = "/user/note/delete";
    public static final String NOTE_EDIT = "/user/note/edit";
    public static final String REMIND_INDEX = "/user/remind/index";
    public static final String REMIND_DELETE = "/user/remind/delete";

    // Trips
    public static final String JOURNEY_LIST = "/user/journey/index";
    public static final String ADD_SESSION_JOURNEY = "/user/journey/addsession";
    public static final String ADD_SPECIAL_JOURNEY = "/user/journey/addspecial";
    public static final String ADD_ART_JOURNEY = "/user/journey/addart";

    // Downloads
    public static final String MY_DOWNLOAD = "/user/download/index";
    public static final String DELETE_DOWNLOAD = "/user/download/delete";

    // Search and the screening screens
    public static final String ASSOCIATION_PATH = "/app/search/association";
    public static final String COMPANY_SEARCH_PATH = "/app/company/searchlist";
    public static final String COMPANY_LIST = "/app/company/selectlist";
    public static final String SELECT_COMPANY = COMPANY_LIST;
    public static final String COMPANY_CITY_LIST = "/app/company/citylist";
    public static final String PRE_CITY_LIST = "/app/city/prelist";
    public static final String RE_CITY_LIST = "/app/city/relist";
    public static final String RE_CITY = RE_CITY_LIST;
    public static final String SELECT_CLASS = "/app/artclass/selectlist";
}
