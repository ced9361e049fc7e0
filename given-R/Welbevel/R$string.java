/*
 * Names string resources by int identifier, for code that passes them to Android lookups such as
 * Context.getString or Resources.getText to fetch text. Only static final int fields appear, with
 * no methods and no mutable state, so there is no instance to make and no call order to keep. The
 * values fill the run 2131230720 to 2131231041, one per field, but the listing is alphabetical
 * while the numbering is not: the abc_ entries, search_menu_title,
 * status_bar_notification_info_overflow and the load_ entries take the lowest numbers. Each field
 * is a constant variable, so any class that reads one holds its own copy of the number.
 */
package app.Welbevel;

/**
 * Declared final and holding only constants, it is read statically, as in R$string.cancel, and
 * none of its values depends on another class being loaded first.
 */
public final class R$string {
    /**
     * Listed first, yet its value 2131230756 is above all 36 values from 2131230720 to 2131230755.
     * Those belong to the abc_ fields, search_menu_title, status_bar_notification_info_overflow
     * and the three load_ fields. Reading the file top to bottom therefore does not give the
     * numeric order, and finding a field by its number means searching every line.
     */
    public static final int about_us_label = 2131230756;
    /**
     * The first abc_ run takes 2131230720 through 2131230738, up to
     * abc_toolbar_collapse_description. The abc_font_family_ entries resume at 2131230744 after a
     * gap of five values, 2131230739 to 2131230743, which go to search_menu_title,
     * status_bar_notification_info_overflow, load_end, load_failed and loading.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131230721;
    public static final int abc_action_bar_home_subtitle_description_format = 2131230722;
    public static final int abc_action_bar_up_description = 2131230723;
    public static final int abc_action_menu_overflow_description = 2131230724;
    public static final int abc_action_mode_done = 2131230725;
    public static final int abc_activity_chooser_view_see_all = 2131230726;
    public static final int abc_activitychooserview_choose_application = 2131230727;
    public static final int abc_capital_off = 2131230728;
    public static final int abc_capital_on = 2131230729;
    /**
     * Although listed right after abc_capital_on (2131230729), the font-family entries start at
     * 2131230744. That is because 2131230730 to 2131230738 belong to the abc_search,
     * abc_searchview, abc_shareactionprovider and abc_toolbar fields listed below them. These
     * twelve entries run to 2131230755.
     */
    public static final int abc_font_family_body_1_material = 2131230744;
    public static final int abc_font_family_body_2_material = 2131230745;
    public static final int abc_font_family_button_material = 2131230746;
    public static final int abc_font_family_caption_material = 2131230747;
    public static final int abc_font_family_display_1_material = 2131230748;
    public static final int abc_font_family_display_2_material = 2131230749;
    public static final int abc_font_family_display_3_material = 2131230750;
    public static final int abc_font_family_display_4_material = 2131230751;
    public static final int abc_font_family_headline_material = 2131230752;
    public static final int abc_font_family_menu_material = 2131230753;
    public static final int abc_font_family_subhead_material = 2131230754;
    public static final int abc_font_family_title_material = 2131230755;
    public static final int abc_search_hint = 2131230730;
    public static final int abc_searchview_description_clear = 2131230731;
    public static final int abc_searchview_description_query = 2131230732;
    public static final int abc_searchview_description_search = 2131230733;
    public static final int abc_searchview_description_submit = 2131230734;
    public static final int abc_searchview_description_voice = 2131230735;
    public static final int abc_shareactionprovider_share_with = 2131230736;
    public static final int abc_shareactionprovider_share_with_application = 2131230737;
    public static final int abc_toolbar_collapse_description = 2131230738;
    /**
     * From allow onward, each field is one above the previous entry in alphabetical order,
     * starting at 2131230757 right after about_us_label; for instance app_name is 2131230761 and
     * avatar is 2131230772. The exceptions are load_end, load_failed, loading, search_menu_title
     * and status_bar_notification_info_overflow, which keep their low numbers. Because code that
     * reads a field keeps its own copy of the number, editing a value here reaches that code only
     * when it is rebuilt. A number that no longer names a resource makes Resources.getString throw
     * Resources.NotFoundException.
     */
    public static final int allow = 2131230757;
    public static final int already_remark = 2131230758;
    public static final int already_remove = 2131230759;
    public static final int android_animations_lib_name = 2131230760;
    public static final int app_name = 2131230761;
    public static final int art_deteled = 2131230762;
    public static final int art_invalid = 2131230763;
    public static final int art_joined_tulu = 2131230764;
    public static final int artron_login = 2131230765;
    public static final int artron_login_qq = 2131230766;
    public static final int artron_login_wx = 2131230767;
    public static final int auction_agency = 2131230768;
    public static final int auction_class = 2131230769;
    public static final int auction_organ = 2131230770;
    public static final int auction_years = 2131230771;
    public static final int avatar = 2131230772;
    public static final int back = 2131230773;
    public static final int bai_du_map = 2131230774;
    public static final int bind_account_bottomtext = 2131230775;
    public static final int bind_login_mode = 2131230776;
    public static final int bind_login_mode_phone = 2131230777;
    public static final int bind_phone = 2131230778;
    public static final int btn_bind = 2131230779;
    public static final int btn_login = 2131230780;
    /**
     * cancel = 2131230781 and confirm = 2131230788 are plain ints, like notification_cancel and
     * notification_confirm further down. Java accepts any int where a resource id is expected, so
     * passing the wrong field, or an ordinary number, compiles without complaint. The mistake only
     * shows at run time, as different text or a failed lookup.
     */
    public static final int cancel = 2131230781;
    public static final int center_info = 2131230782;
    public static final int change_phone = 2131230783;
    public static final int city_filter_hint = 2131230784;
    public static final int clear_cache_label = 2131230785;
    public static final int close = 2131230786;
    public static final int comment = 2131230787;
    public static final int confirm = 2131230788;
    public static final int create_folder = 2131230789;
    public static final int create_folder_hint = 2131230790;
    public static final int daipai_btn_text = 2131230791;
    /**
     * The time-unit names are spread by alphabet rather than grouped: day = 2131230792, hour =
     * 2131230841, minute = 2131230887, month = 2131230896 and year = 2131231041. No offset from
     * one unit's id reaches another, so each one has to be referenced by its own name.
     */
    public static final int day = 2131230792;
    public static final int define_roundedimageview = 2131230793;
    public static final int delete_all_search_history = 2131230794;
    public static final int deny = 2131230795;
    public static final int detail_extra_title = 2131230796;
    public static final int detele = 2131230797;
    public static final int done = 2131230798;
    public static final int download_image_fail = 2131230799;
    public static final int download_image_success = 2131230800;
    public static final int downloading = 2131230801;
    public static final int edit = 2131230802;
    public static final int exit_login_text = 2131230803;
    public static final int feedback_label = 2131230804;
    public static final int filter_date_end_hint = 2131230805;
    public static final int filter_date_start_hint = 2131230806;
    public static final int find_password = 2131230807;
    public static final int folder_already_exists = 2131230808;
    public static final int from_album = 2131230809;
    /**
     * The gallery_ entries, from gallery_all_image at 2131230810 to
     * gallery_ucrop_mutate_exception_hint at 2131230831, form 22 consecutive values because the
     * shared prefix sorts them together. The gallery_ucrop_ ones come last, at 2131230827 to
     * 2131230831.
     */
    public static final int gallery_all_image = 2131230810;
    public static final int gallery_all_video = 2131230811;
    public static final int gallery_default_media_empty_tips = 2131230812;
    public static final int gallery_default_request_storage_access_permission_tips = 2131230813;
    public static final int gallery_device_camera_unable = 2131230814;
    public static final int gallery_device_no_camera_tips = 2131230815;
    public static final int gallery_image_max_size_tip = 2131230816;
    public static final int gallery_loading_view_click_loading_more = 2131230817;
    public static final int gallery_loading_view_loading = 2131230818;
    public static final int gallery_loading_view_no_more = 2131230819;
    public static final int gallery_media_grid_image_title = 2131230820;
    public static final int gallery_media_grid_video_title = 2131230821;
    public static final int gallery_over_button_text = 2131230822;
    public static final int gallery_over_button_text_checked = 2131230823;
    public static final int gallery_page_title = 2131230824;
    public static final int gallery_preview_title = 2131230825;
    public static final int gallery_take_image = 2131230826;
    public static final int gallery_ucrop_error_input_data_is_absent = 2131230827;
    public static final int gallery_ucrop_label_edit_photo = 2131230828;
    public static final int gallery_ucrop_label_original = 2131230829;
    public static final int gallery_ucrop_menu_crop = 2131230830;
    public static final int gallery_ucrop_mutate_exception_hint = 2131230831;
    public static final int gan_zhi = 2131230832;
    public static final int gao_de_map = 2131230833;
    public static final int gl_wait = 2131230834;
    /**
     * growingio_project_id and growingio_url_scheme hold only the ids 2131230835 and 2131230836.
     * The text they refer to sits in the resource table and can be read only through a Resources
     * lookup.
     */
    public static final int growingio_project_id = 2131230835;
    public static final int growingio_url_scheme = 2131230836;
    public static final int has_aleady_modified = 2131230837;
    public static final int hello_blank_fragment = 2131230838;
    public static final int history_search_label = 2131230839;
    public static final int hot_search_label = 2131230840;
    public static final int hour = 2131230841;
    public static final int include_server_phone = 2131230842;
    public static final int include_server_time = 2131230843;
    public static final int input_chengjiaojia_range_notice = 2131230844;
    public static final int input_correct_range = 2131230845;
    public static final int input_date_range_noteice = 2131230846;
    public static final int input_gujia_range_notice = 2131230847;
    public static final int input_hint_num = 2131230848;
    public static final int input_hint_phone = 2131230849;
    public static final int input_username = 2131230850;
    public static final int join_tulu = 2131230851;
    public static final int joined_tulu = 2131230852;
    public static final int label_art_market = 2131230853;
    public static final int label_get_vericode = 2131230854;
    public static final int label_input_password = 2131230855;
    public static final int label_input_vericode = 2131230856;
    public static final int label_my_remark = 2131230857;
    public static final int less_than_20 = 2131230858;
    /**
     * Nine library_roundedimageview_ fields take 2131230859 through 2131230867 in plain character
     * order. library_roundedimageview_authorWebsite sorts directly after
     * library_roundedimageview_author because the shorter name is its prefix.
     */
    public static final int library_roundedimageview_author = 2131230859;
    public static final int library_roundedimageview_authorWebsite = 2131230860;
    public static final int library_roundedimageview_isOpenSource = 2131230861;
    public static final int library_roundedimageview_libraryDescription = 2131230862;
    public static final int library_roundedimageview_libraryName = 2131230863;
    public static final int library_roundedimageview_libraryVersion = 2131230864;
    public static final int library_roundedimageview_libraryWebsite = 2131230865;
    public static final int library_roundedimageview_licenseId = 2131230866;
    public static final int library_roundedimageview_repositoryLink = 2131230867;
    public static final int list_nodata_hint = 2131230868;
    /**
     * load_end, load_failed and loading appear in name order here but hold 2131230741, 2131230742
     * and 2131230743. That puts them in the same low block as search_menu_title (2131230739) and
     * status_bar_notification_info_overflow (2131230740), just below the abc_font_family_ run that
     * starts at 2131230744.
     */
    public static final int load_end = 2131230741;
    public static final int load_failed = 2131230742;
    public static final int loading = 2131230743;
    public static final int login = 2131230869;
    public static final int login_customer_service = 2131230870;
    public static final int login_forget_password = 2131230871;
    public static final int login_hint = 2131230872;
    public static final int login_member = 2131230873;
    public static final int login_register = 2131230874;
    public static final int login_start_verification = 2131230875;
    public static final int login_thirdparty = 2131230876;
    public static final int login_verification_next = 2131230877;
    public static final int login_verificationcode = 2131230878;
    public static final int manager = 2131230879;
    /**
     * The three map_error_ fields are consecutive, 2131230880 to 2131230882, and map_gps,
     * map_gps_btn_label and map_no_result follow at 2131230883 to 2131230885.
     */
    public static final int map_error_key = 2131230880;
    public static final int map_error_network = 2131230881;
    public static final int map_error_other = 2131230882;
    public static final int map_gps = 2131230883;
    public static final int map_gps_btn_label = 2131230884;
    public static final int map_no_result = 2131230885;
    public static final int message_center_label = 2131230886;
    public static final int minute = 2131230887;
    public static final int mobile_login = 2131230888;
    public static final int mobile_login_get_message = 2131230889;
    public static final int mobile_login_voice_verify = 2131230890;
    /**
     * modifyPwd and setPwd use mixed case where most names use underscores. References must match
     * the field name exactly, case included, or the code does not compile.
     */
    public static final int modifyPwd = 2131230891;
    public static final int modify_name_hint = 2131230892;
    public static final int modify_new_phone = 2131230893;
    public static final int modify_phone = 2131230894;
    public static final int modify_username = 2131230895;
    public static final int month = 2131230896;
    public static final int more = 2131230897;
    public static final int my_like_art = 2131230898;
    public static final int net_enable = 2131230899;
    public static final int net_error_retry = 2131230900;
    public static final int net_request_error = 2131230901;
    public static final int new_folder = 2131230902;
    public static final int new_pwd = 2131230903;
    public static final int new_pwd_again = 2131230904;
    public static final int news_information = 2131230905;
    public static final int no_art = 2131230906;
    public static final int no_jiepai_art = 2131230907;
    public static final int no_muTulu_data = 2131230908;
    public static final int no_search_data = 2131230909;
    public static final int no_update_art = 2131230910;
    public static final int not_grouped_art = 2131230911;
    public static final int notification_cancel = 2131230912;
    public static final int notification_confirm = 2131230913;
    public static final int online_auction_label = 2131230914;
    /**
     * Seven permission_ fields run from 2131230915 to 2131230921. Camera and location each have a
     * _denied and a _neverask id, while storage_phone also has a third,
     * permission_storage_phone_rationale, which the other two lack.
     */
    public static final int permission_camera_denied = 2131230915;
    public static final int permission_camera_neverask = 2131230916;
    public static final int permission_location_denied = 2131230917;
    public static final int permission_location_neverask = 2131230918;
    public static final int permission_storage_phone_denied = 2131230919;
    public static final int permission_storage_phone_neverask = 2131230920;
    public static final int permission_storage_phone_rationale = 2131230921;
    public static final int phoneNum = 2131230922;
    public static final int photograph = 2131230923;
    public static final int pwd_not_matching = 2131230924;
    public static final int recommond_agency = 2131230925;
    public static final int remark = 2131230926;
    public static final int remark_length_over_hint = 2131230927;
    public static final int remove = 2131230928;
    public static final int rename = 2131230929;
    public static final int reset = 2131230930;
    public static final int scan_hint = 2131230931;
    public static final int scan_nodata = 2131230932;
    public static final int scan_title = 2131230933;
    public static final int search_hint_art = 2131230934;
    public static final int search_hint_auction = 2131230935;
    public static final int search_hint_organ = 2131230936;
    public static final int search_keyword_empty = 2131230937;
    /**
     * Out of step with its neighbours: 2131230739 places search_menu_title in the low block
     * between abc_toolbar_collapse_description (2131230738) and
     * status_bar_notification_info_overflow (2131230740). As a result, search_keyword_empty
     * (2131230937) and select_organ (2131230938) are adjacent numbers.
     */
    public static final int search_menu_title = 2131230739;
    public static final int select_organ = 2131230938;
    public static final int select_time = 2131230939;
    public static final int setPwd = 2131230940;
    public static final int setting = 2131230941;
    public static final int share = 2131230942;
    public static final int share_canceled = 2131230943;
    public static final int share_completed = 2131230944;
    public static final int share_dialog_title = 2131230945;
    public static final int share_failed = 2131230946;
    public static final int skip = 2131230947;
    public static final int special_live_jump = 2131230948;
    public static final int special_live_label = 2131230949;
    public static final int special_news = 2131230950;
    /**
     * The ssdk_ block is the largest group: 81 fields from ssdk_alipay at 2131230951 to
     * ssdk_youtube at 2131231031, each one above the previous in name order. The
     * _client_inavailable and share_to_ variants are sorted in among them.
     */
    public static final int ssdk_alipay = 2131230951;
    public static final int ssdk_alipay_client_inavailable = 2131230952;
    public static final int ssdk_alipaymoments = 2131230953;
    public static final int ssdk_bluetooth = 2131230954;
    public static final int ssdk_dingding = 2131230955;
    public static final int ssdk_douban = 2131230956;
    public static final int ssdk_dropbox = 2131230957;
    public static final int ssdk_email = 2131230958;
    public static final int ssdk_evernote = 2131230959;
    public static final int ssdk_facebook = 2131230960;
    public static final int ssdk_facebookmessenger = 2131230961;
    public static final int ssdk_facebookmessenger_client_inavailable = 2131230962;
    public static final int ssdk_flickr = 2131230963;
    public static final int ssdk_foursquare = 2131230964;
    public static final int ssdk_gender_female = 2131230965;
    public static final int ssdk_gender_male = 2131230966;
    public static final int ssdk_google_plus_client_inavailable = 2131230967;
    public static final int ssdk_googleplus = 2131230968;
    public static final int ssdk_instagram = 2131230969;
    public static final int ssdk_instagram_client_inavailable = 2131230970;
    public static final int ssdk_instapager_email_or_password_incorrect = 2131230971;
    public static final int ssdk_instapager_login_html = 2131230972;
    public static final int ssdk_instapaper = 2131230973;
    public static final int ssdk_instapaper_email = 2131230974;
    public static final int ssdk_instapaper_login = 2131230975;
    public static final int ssdk_instapaper_logining = 2131230976;
    public static final int ssdk_instapaper_pwd = 2131230977;
    public static final int ssdk_kaixin = 2131230978;
    public static final int ssdk_kakaostory = 2131230979;
    public static final int ssdk_kakaostory_client_inavailable = 2131230980;
    public static final int ssdk_kakaotalk = 2131230981;
    public static final int ssdk_kakaotalk_client_inavailable = 2131230982;
    public static final int ssdk_laiwang = 2131230983;
    public static final int ssdk_laiwang_client_inavailable = 2131230984;
    public static final int ssdk_laiwangmoments = 2131230985;
    public static final int ssdk_line = 2131230986;
    public static final int ssdk_line_client_inavailable = 2131230987;
    public static final int ssdk_linkedin = 2131230988;
    public static final int ssdk_meipai = 2131230989;
    public static final int ssdk_mingdao = 2131230990;
    public static final int ssdk_mingdao_share_content = 2131230991;
    public static final int ssdk_neteasemicroblog = 2131230992;
    public static final int ssdk_pinterest = 2131230993;
    public static final int ssdk_pinterest_client_inavailable = 2131230994;
    public static final int ssdk_plurk = 2131230995;
    public static final int ssdk_pocket = 2131230996;
    public static final int ssdk_qq = 2131230997;
    public static final int ssdk_qq_client_inavailable = 2131230998;
    public static final int ssdk_qzone = 2131230999;
    public static final int ssdk_renren = 2131231000;
    public static final int ssdk_share_to_facebook = 2131231001;
    public static final int ssdk_share_to_googleplus = 2131231002;
    public static final int ssdk_share_to_mingdao = 2131231003;
    public static final int ssdk_share_to_qq = 2131231004;
    public static final int ssdk_share_to_qzone = 2131231005;
    public static final int ssdk_share_to_qzone_default = 2131231006;
    public static final int ssdk_share_to_youtube = 2131231007;
    public static final int ssdk_shortmessage = 2131231008;
    public static final int ssdk_sinaweibo = 2131231009;
    public static final int ssdk_sohumicroblog = 2131231010;
    public static final int ssdk_sohusuishenkan = 2131231011;
    public static final int ssdk_symbol_ellipsis = 2131231012;
    public static final int ssdk_tencentweibo = 2131231013;
    public static final int ssdk_tumblr = 2131231014;
    public static final int ssdk_twitter = 2131231015;
    public static final int ssdk_use_login_button = 2131231016;
    public static final int ssdk_vkontakte = 2131231017;
    public static final int ssdk_website = 2131231018;
    public static final int ssdk_wechat = 2131231019;
    public static final int ssdk_wechat_client_inavailable = 2131231020;
    public static final int ssdk_wechatfavorite = 2131231021;
    public static final int ssdk_wechatmoments = 2131231022;
    public static final int ssdk_weibo_oauth_regiseter = 2131231023;
    public static final int ssdk_weibo_upload_content = 2131231024;
    public static final int ssdk_whatsapp = 2131231025;
    public static final int ssdk_whatsapp_client_inavailable = 2131231026;
    public static final int ssdk_yixin = 2131231027;
    public static final int ssdk_yixin_client_inavailable = 2131231028;
    public static final int ssdk_yixinmoments = 2131231029;
    public static final int ssdk_youdao = 2131231030;
    public static final int ssdk_youtube = 2131231031;
    /**
     * Listed among the s names but numbered 2131230740, so system_message_label (2131231032)
     * follows ssdk_youtube (2131231031) with no value between them.
     */
    public static final int status_bar_notification_info_overflow = 2131230740;
    public static final int system_message_label = 2131231032;
    public static final int system_setting_label = 2131231033;
    /**
     * The four title_ ids run from 2131231034 to 2131231037. title_select_organ and select_organ
     * (2131230938) have different values, so each names a separate resource even where the words
     * match.
     */
    public static final int title_screen = 2131231034;
    public static final int title_select_city = 2131231035;
    public static final int title_select_class = 2131231036;
    public static final int title_select_organ = 2131231037;
    public static final int update_version_label = 2131231038;
    public static final int username = 2131231039;
    public static final int verify_bind_phone = 2131231040;
    /**
     * This is the highest value in the class. With the lowest, abc_action_bar_home_description at
     * 2131230720, it bounds 2131231041 - 2131230720 + 1 = 322 numbers. The 322 fields take each of
     * those numbers exactly once, so no two names here share an id.
     */
    public static final int year = 2131231041;
}
