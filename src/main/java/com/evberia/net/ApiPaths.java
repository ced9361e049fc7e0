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

    // Collects
    public static final String COLLECT_ART = "/user/collect/addart";
    /**
     * Screens compare paths by value, so an alias must keep its base's value; change the base,
     * never the alias.
     */
    public static final String ADD_COLLECT = COLLECT_ART;
    public static final String ART_COLLECT_ADD = COLLECT_ART;
    public static final String CANCEL_COLLECT_ART = "/user/collect/deleteart";
    /**
     * Another name for CANCEL_COLLECT_ART.
     */
    public static final String REMOVE_COLLECT = CANCEL_COLLECT_ART;
    public static final String ART_COLLECT_CANCEL = CANCEL_COLLECT_ART;
    public static final String COLLECT_SPECIAL = "/user/collect/addspecial";
    public static final String CANCEL_COLLECT_SPECIAL = "/user/collect/deletespecial";
    /**
     * Same value as CANCEL_COLLECT_SPECIAL, so replies match either name.
     */
    public static final String UNCOLLECT_SPECIAL = CANCEL_COLLECT_SPECIAL;
    /** SpecialArtActivity's names for the special's collect and its cancel. */
    public static final String RSS_ADD = COLLECT_SPECIAL;
    public static final String RSS_CANCEL = CANCEL_COLLECT_SPECIAL;
    public static final String COLLECT_SESSION = "/user/collect/addsession";
    public static final String CANCEL_COLLECT_SESSION = "/user/collect/deletesession";
    /**
     * Same value as CANCEL_COLLECT_SESSION.
     */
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
    public static final String LOT_LIST = "/app/art/lotlist";
    public static final String ART_ERROR_REPORT = "/app/art/errorreport";

    // Trips
    public static final String JOURNEY_LIST = "/user/journey/index";
    public static final String ADD_SESSION_JOURNEY = "/user/journey/addsession";
    public static final String ADD_SPECIAL_JOURNEY = "/user/journey/addspecial";
    public static final String ADD_ART_JOURNEY = "/user/journey/addart";

    // Scan history: the signed-in user's scanned arts, specials and sessions (type)
    public static final String SCAN_HISTORY = "/user/scan/index";

    // Downloads
    public static final String MY_DOWNLOAD = "/user/download/index";
    public static final String DELETE_DOWNLOAD = "/user/download/delete";
    /** Adds a special to the downloads (DownloadManager). */
    public static final String DOWNLOAD_SPECIAL = "/user/download/add";

    // Search and the screening screens
    public static final String ASSOCIATION_PATH = "/app/search/association";
    public static final String COMPANY_SEARCH_PATH = "/app/company/searchlist";
    public static final String COMPANY_LIST = "/app/company/selectlist";
    /**
     * Same value as COMPANY_LIST; both names match the same reply.
     */
    public static final String SELECT_COMPANY = COMPANY_LIST;
    public static final String COMPANY_CITY_LIST = "/app/company/citylist";
    /**
     * Cities of the preview list; RE_CITY_LIST has those of the result list.
     */
    public static final String PRE_CITY_LIST = "/app/city/prelist";
    public static final String RE_CITY_LIST = "/app/city/relist";
    /**
     * Same value as RE_CITY_LIST.
     */
    public static final String RE_CITY = RE_CITY_LIST;
    public static final String SELECT_CLASS = "/app/artclass/selectlist";
    /** The main search's hot and recent keywords, and the search screens' lists (fragment.*). */
    public static final String SEARCH_KEYWORDS = "/app/search/keywords";
    /**
     * The search lists are paged, so one path serves every page of a search.
     */
    public static final String SEARCH_SESSION_LIST = "/app/search/sessionlist";
    public static final String SEARCH_SPECIAL_LIST = "/app/search/speciallist";
    public static final String SEARCH_ART_LIST = "/app/search/artlist";

    // Auction houses and subscriptions (CompanyListActivity, SubscribeActivity's pages)
    public static final String COLLECT_COMPANY = "/user/collect/addcompany";
    public static final String CANCEL_COLLECT_COMPANY = "/user/collect/deletecompany";
    public static final String SUBSCRIBE_COMPANY = "/user/subscribe/company";
    public static final String SUBSCRIBE_DELETE_COMPANY = "/user/subscribe/deletecompany";
    public static final String SUBSCRIBE_ART_LIST = "/user/subscribe/artlist";
    /**
     * SpecialSubscribeFragment's labelsPath. It must stay distinct from the subscribe and delete
     * paths, or their replies would be taken as the label load.
     */
    public static final String SUBSCRIBE_SPECIAL_LIST = "/user/subscribe/speciallist";
    public static final String SUBSCRIBE_COMPANY_LIST = "/user/subscribe/companylist";
    /**
     * The companies on offer, beside the user's own (SUBSCRIBE_COMPANY_LIST).
     */
    public static final String SUBSCRIBE_OTHER_COMPANY = "/user/subscribe/othercompany";
    public static final String SUBSCRIBE_ART = "/user/subscribe/art";
    public static final String SUBSCRIBE_DELETE_ART = "/user/subscribe/deleteart";
    /**
     * Together with SUBSCRIBE_DELETE_SPECIAL, a change sent from the specials page.
     */
    public static final String SUBSCRIBE_SPECIAL = "/user/subscribe/special";
    public static final String SUBSCRIBE_DELETE_SPECIAL = "/user/subscribe/deletespecial";
}
