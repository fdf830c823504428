/*
 * Gathers the app's shared string keys and int codes: intent extra names, broadcast action
 * strings, preference keys, and numeric type, state and status codes. They sit as flat public
 * static final fields plus nested interfaces, whose fields are implicitly public static final.
 * Nothing here runs logic except twenty_four_dp_size. Fields initialized from literals are
 * compile-time constants, so javac copies their values into each class that reads them; after
 * changing one, recompile every caller or stale copies keep the old value. Several fields hold the
 * same value, so they act as one key.
 */
package app.zalletix.center;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 字符串常量工具
 */
public class StringConstantUtils {
    /**
     * Numeric constants named only by their value, and the names say nothing about use. Before
     * changing a value, check each reader, because the name would then no longer match it.
     */
    public static final int intTwenty = 20;
    public static final int intEleven = 11;
    // INTENT-EXTRA的KEY
    public static final String EXTRA_HAS_REQUEST_LOCATION = "EXTRA_HAS_REQUEST_LOCATION";
    public static final String WEB_PAGE_BEAN = "WEB_PAGE_BEAN";
    public static final String EXTRA_GUIDE_MESSAGE = "EXTRA_GUIDE_MESSAGE";
    public static final String SELF_GUIDER_ID = "SELF_GUIDER_ID";
    public static final String SELF_STORE_ID = "SELF_STORE_ID";
    /**
     * The field name and its value differ, and only the value travels in an Intent, so a key
     * retyped from the field name would not match.
     */
    public static final String TMALL_SHOP_MESSAGE = "EXTRA_TMALLSHOP_MESSAGE";
    public static final String EXTRA_INTENT_FROM = "EXTRA_INTENT_FROM";
    // Action参数
    public static final String ACTION_REFRESH_VOUCHERS = "ACTION_REFRESH_VOUCHERS";
    public static final String ACTION_REFRESH_VOUCHERS_HIS = "ACTION_REFRESH_VOUCHERS_HIS";
    public static final String ACTION_REFRESH_MAINACTIVITY = "ACTION_REFRESH_MAINACTIVITY";
    public static final String ACTION_REFRESH_FOUND = "ACTION_REFRESH_FOUND";
    public static final String ACTION_REFRESH_ME = "ACTION_REFRESH_ME";
    /**
     * Unlike its neighbours, this action has no ACTION_ prefix in name or value, so receivers must
     * register the exact string "REFRESH_MSG_LIST".
     */
    public static final String REFRESH_MSG_LIST = "REFRESH_MSG_LIST";
    public static final String ACTION_REFRESH_CUSTOMER_HOME = "ACTION_REFRESH_CUSTOMER_HOME";
    public static final String ACTION_REFRESH_SHOP_CAR_NUM = "ACTION_REFRESH_SHOP_CAR_NUM";
    public static final String ACTION_REFRESH_PRODETAILINFO = "ACTION_REFRESH_PRODETAILINFO";
    public static final String ACTION_REFRESH_FAVOR_NUM = "ACTION_REFRESH_FAVOR_NUM";
    public static final String ACTION_CLOSE_LOGIN_TAOBAO = "ACTION_CLOSE_LOGIN_TAOBAO";
    public static final String ACTION_CLOSE_PROGRESSBAR = "ACTION_CLOSE_PROGRESSBAR";
    /**
     * A class name held as text rather than a Class reference, so the compiler does not check it.
     * Renaming or moving that class leaves this string pointing at nothing.
     */
    public static final String myInfoActivityClassName = "app.zalletix.MyInfoActivity";
    /**
     * These three values are lower-case with underscores. Intent action matching uses exact,
     * case-sensitive equality, so "action_order_goto" and "ACTION_ORDER_GOTO" would be different
     * actions.
     */
    public static final String addBrandSuccessAction = "action_add_brand_success";
    public static final String orderGotoAction = "action_order_goto";
    public static final String refreshOrderAction = "action_refresh_order";
    public static final String ACTION_CHANGE_ORDER_TAB = "ACTION_CHANGE_ORDER_TAB";
    public static final String ACTION_CHANGE_ORDER_TO_SEND = "ACTION_CHANGE_ORDER_TO_SEND";
    public static final String ACTION_REFRESH_FOR_ROB_WELFARE =
            "ACTION_REFRESH_FOR_ROB_WELFARE";
    public static final String ACTION_REFRESH_GOODS_CATEGORY =
            "ACTION_REFRESH_GOODS_CATEGORY";
    public static final String ACTION_REFRESH_GOODS_BRAND =
            "ACTION_REFRESH_GOODS_BRAND";
    public static final String ACTION_REFRESH_GOODS_ALL_BRAND =
            "ACTION_REFRESH_GOODS_ALL_BRAND";
    public static final String ACTION_REFRESH_DYNAMIC_WELFARE =
            "ACTION_REFRESH_DYNAMIC_WELFARE";
    public static final String ACTION_REFRESH_PHOTOS_WELFARE =
            "ACTION_REFRESH_PHOTOS_WELFARE";
    public static final String ACTION_CLOSE_GUIDER_CODE =
            "ACTION_CLOSE_GUIDER_CODE";
    public static final String REFRESH_RETURN_GOODS_EXPRESS_INFO =
            "REFRESH_RETURN_GOODS_EXPRESS_INFO";
    public static final String REFRESH_RETURN_GOODS_DETAIL =
            "REFRESH_RETURN_GOODS_DETAIL";
    public static final String REFRESH_REFUND_DETAIL =
            "REFRESH_REFUND_DETAIL";
    /**
     * Name and value both read DETELE. Code that writes this string by hand must use that exact
     * spelling, so prefer the field.
     */
    public static final String DETELE_DYNAMIC_COMMENT =
            "DETELE_DYNAMIC_COMMENT";
    public static final String DETELE_DYNAMIC_REPLY =
            "DETELE_DYNAMIC_REPLY";
    public static final String REPLY_DYNAMIC_COMMENT =
            "REPLY_DYNAMIC_COMMENT";
    public static final String REPLY_DYNAMIC = "REPLY_DYNAMIC";
    public static final String UPDATE_LIKE_NUM = "UPDATE_LIKE_NUM";
    public static final String UPDATE_FIRST_COMMENT = "UPDATE_FIRST_COMMENT";
    public static final String ACTION_REFRESH_GOODS_THREE = "ACTION_REFRESH_GOODS_THREE";
    public static final int intFour = 4;
    public static final int intFive = 5;
    public static final int intSix = 6;
    public static final int intOne = 1;
    public static final int intTwo = 2;
    /**
     * A second field that also holds 5, beside intFive. The two are independent literals, so
     * editing one leaves the other unchanged.
     */
    public static final int intFiveAlt = 5;
    public static final int intFourteen = 14;
    // 广播Action
    public static final String pushNotificationAction = "com.android.u1city.shop.push.notification";
    public static final String exit_broadcast = "com.android.u1city.shop.exit.notification";
    public static final String EXTRA_BROADCAST_TYPE = "extra_broadcast_type";
    public static final String EXTRA_TAB_STATE = "extra_tab_state";
    public static final String CurrentLocation = "CurrentLocation";
    public static final String currentCity = "currentCity";
    public static final String currentCityCode = "currentCityCode";
    /**
     * Kept as a String so its leading zeros survive. Integer.parseInt of it gives 0, and comparing
     * that int with a region code loses the six-character form.
     */
    public static final String non_region_code = "000000";
    public static final String recommend_end_time = "recommend_end_time";
    public static final String recommend_start_time = "recommend_start_time";
    public static final String isGuide = "isGuide";
    public static final String FOUND_PAGE_TYPE = "FOUND_PAGE_TYPE";
    public static final String EXTRA_HAS_TO_CALL_REFREASH = "EXTRA_HAS_TO_CALL_REFREASH";
    public static final String STORE_ID_KEY = "STORE_ID";
    public static final String GUIDE_ID_KEY = "GUIDE_ID";
    public static final String GUIDE_ADDRESS = "GUIDE_ADDRESS";
    public static final String GUIDE_DISTANCE = "GUIDE_DISTANCE";
    public static final int GUIDE_TYPE_0 = 0;
    public static final int GUIDE_TYPE_1 = 1;
    public static final int GUIDE_TYPE_2 = 2;
    /**
     * Same value 2 as GUIDE_TYPE_2 but a separate code set, so a bare int cannot say which one it
     * is. Keep them apart in switch statements.
     */
    public static final int GUIDE_LEVEL_2 = 2;
    public static final String CASH_COUPON_BEAN = "CashCouponBean";
    public static final String DETAIL_SUBBRANCH_INFO = "detail_subbranch_info";
    public static final String GUIDER_PHONE = "guider_phone";
    public static final String DISTANCE = "distance";
    public static final String EXTRA_VIP_LEVEL = "EXTRA_VIP_LEVEL";
    public static final String EXTRA_GIFT_LIST_MODEL = "EXTRA_GIFT_LIST_MODEL";
    public static final String IS_FROM_REFUND_ORDER = "IS_FROM_REFUND_ORDER";
    public static final String IS_FIRST_VISIT = "is_first_visit";
    public static final String TOTAL_DYNAMIC_NUM = "total_dynamic_num";
    /**
     * Its value differs from EXTRA_GIFT_LIST_MODEL's, so data put under one key is not found under
     * the other, even though both names end in GIFT_LIST_MODEL.
     */
    public static final String PREFERENCES_GIFT_LIST_MODEL = "PREFERENCES_GIFT_LIST_MODEL";
    /**
     * Declared 2 before 1. Declaration order carries no meaning for these codes; only the values
     * do.
     */
    public static final int GIFT_LIST_TYPE_2 = 2;
    public static final int GIFT_LIST_TYPE_1 = 1;
    public static final int GIFT_STATE_0 = 0;
    public static final int GIFT_STATE_1 = 1;
    public static final int GIFT_STATE_2 = 2;
    public static final int APPLY_STORE_TYPE_0 = 0;
    public static final int APPLY_STORE_TYPE_1 = 1;
    public static final int APPLY_STORE_TYPE_3 = 3;
    public static final int APPLY_STORE_TYPE_2 = 2;
    /**
     * A separate literal 2, equal to APPLY_STORE_TYPE_2 but not defined from it, so changing
     * APPLY_STORE_TYPE_2 leaves this default at 2.
     */
    public static final int APPLY_STORE_DEFAULT_TYPE = 2;
    /**
     * The key's value drops the underscores of its name. APPLY_STORE_BUSINESS_TYPE_0 and _1 below
     * are int codes, not keys.
     */
    public static final String APPLY_STORE_BUSINESS_TYPE = "APPLYSTOREBUSINESSTYPE";
    public static final int APPLY_STORE_BUSINESS_TYPE_0 = 0;
    public static final int APPLY_STORE_BUSINESS_TYPE_1 = 1;
    /**
     * Numbers kept as text for values that travel as strings. Compare them with equals, because ==
     * tests object identity and a string built at run time, such as from parsing, is a different
     * object.
     */
    public static final String ZERO_STR = "0";
    public static final String MINUS_ONE_STR = "-1";
    // 角标数量上限及超出时显示的文字
    public static final int MAX_BADGE_NUM = 99;
    public static final int MAX_SMALL_BADGE_NUM = 9;
    /**
     * Each overflow text is its limit plus "+". A count of 150 is above MAX_BADGE_NUM 99, so it
     * pairs with "99+"; a count of 12 is above MAX_SMALL_BADGE_NUM 9, so it pairs with "9+".
     * Change a limit and its text together.
     */
    public static final String BADGE_OVERFLOW_TEXT = "99+";
    public static final String SMALL_BADGE_OVERFLOW_TEXT = "9+";
    /**
     * Three ASCII periods, not the single ellipsis character, so it adds 3 to a string's length.
     */
    public static final String ELLIPSIS = "...";
    public static final int SWITCH_TYPE_2 = 2;
    public static final int SWITCH_TYPE_1 = 1;
    /**
     * Same text as STATUS_ON below, just as ZERO_STR matches STATUS_OFF. Each is its own field, so
     * a change to one is not seen through the other.
     */
    public static final String ONE_STR = "1";
    public static final int STATUS_0 = 0;
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int MESSAGE_TYPE_1 = 1;
    public static final int MESSAGE_TYPE_3 = 3;
    public static final int MESSAGE_TYPE_4 = 4;
    /**
     * The value is spelled "couponExipre", and a matching string must use that spelling, not the
     * field name's.
     */
    public static final String COUPON_EXPIRE = "couponExipre";
    public static final String SEND_COUPON = "sendCoupon";
    public static final String GET_INTEGRAL = "getIntegral";
    public static final String BIRTHDAY = "birthday";
    public static final int ORDER_SOURCE_1 = 1;
    public static final int ORDER_SOURCE_2 = 2;
    public static final int ORDER_STATE_0 = 0;
    public static final int ORDER_STATE_1 = 1;
    public static final int ORDER_FLAG_0 = 0;
    public static final int ORDER_FLAG_1 = 1;
    /**
     * A String key, whereas ORDER_TYPE_0 and ORDER_TYPE_1 below are int codes with similar names.
     */
    public static final String ORDER_TYPE = "order_type";
    public static final int ORDER_TYPE_0 = 0;
    public static final int ORDER_TYPE_1 = 1;
    public static final String EXTRA_ORDER_TAB_ID = "EXTRA_ORDER_TAB_ID";
    public static final String STORE_ORDER = "store_order";
    public static final String MODEL_ORDER = "model_order";
    /**
     * ORDER_ID and REFUND_ORDER_ID below both hold "order_id". An Intent extra put under either is
     * read back under the other, and a second put overwrites the first.
     */
    public static final String ORDER_ID = "order_id";
    public static final String MULTI_PACKAGE = "multi_package";
    public static final String FROM_REFUND_LIST = "from_refund_list";
    public static final String FROM_RETURN_GOODS_DETAIL = "FROM_RETURN_GOODS_DETAIL";
    public static final String FROM_ORDER_DETAIL = "FROM_ORDER_DETAIL";
    public static final String EXTRA_ENABLE_MODIFY = "EXTRA_ENABLE_MODIFY";
    public static final String ORDER_REFUND_APPLY_SUCCESS = "ORDER_REFUND_APPLY_SUCCESS";
    public static final String ORDER_REFUND_TYPE = "ORDER_REFUND_TYPE";
    public static final String ORDER_REFUND_ID = "ORDER_REFUND_ID";
    public static final String REFUND_ACCOUNT_UPDATE_SUCCESS = "REFUND_ACCOUNT_UPDATE_SUCCESS";
    public static final String REFUND_TYPE_FROM = "refund_type_from";
    /**
     * RETURN_GOODS_ID and MONEY_ID share their values with REFUND_RETURN_GOODS_ID and
     * REFUND_MONEY_ID below. Like the order_id pair, each pair is one key in a Bundle.
     */
    public static final String RETURN_GOODS_ID = "return_goods_id";
    public static final String REFUND_ORDER_ID = "order_id";
    public static final String MONEY_ID = "money_id";
    public static final String REFUND_ACCOUNT_MODEL = "refund_account_model";
    public static final String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";
    public static final int REFUND_KIND_1 = 1;
    public static final int REFUND_KIND_2 = 2;
    public static final String REFUND_MONEY_ID = "money_id";
    public static final String REFUND_RETURN_GOODS_ID = "return_goods_id";
    /**
     * The REFUND_STATUS_ values present are 1 to 6 and 9 to 12, with 9 declared first. The set is
     * not contiguous, so a range check like 1 <= s && s <= 12 also admits 7 and 8.
     */
    public static final int REFUND_STATUS_9 = 9;
    public static final int REFUND_STATUS_1 = 1;
    public static final int REFUND_STATUS_2 = 2;
    public static final int REFUND_STATUS_3 = 3;
    public static final int REFUND_STATUS_4 = 4;
    public static final int REFUND_STATUS_5 = 5;
    public static final int REFUND_STATUS_6 = 6;
    public static final int REFUND_STATUS_10 = 10;
    public static final int REFUND_STATUS_11 = 11;
    public static final int REFUND_STATUS_12 = 12;
    public static final int REFUND_MODE_1 = 1;
    public static final int REFUND_MODE_2 = 2;
    public static final int REFUND_MODE_5 = 5;
    public static final int REFUND_STATE_0 = 0;
    public static final int REFUND_STATE_1 = 1;
    public static final int REFUND_STATE_2 = 2;
    public static final int REFUND_STATE_3 = 3;
    public static final int REFUND_PROGRESS_0 = 0;
    public static final int REFUND_PROGRESS_1 = 1;
    public static final int REFUND_PROGRESS_2 = 2;
    public static final int REFUND_PROGRESS_3 = 3;
    /**
     * The REFUND_CODE_ values are 0, 1, 3, 5, 8 and 9. Each value has meaning only within its own
     * set, so REFUND_CODE_1 and REFUND_STEP_1 are equal ints with different meanings.
     */
    public static final int REFUND_CODE_0 = 0;
    public static final int REFUND_CODE_1 = 1;
    public static final int REFUND_CODE_3 = 3;
    public static final int REFUND_CODE_5 = 5;
    public static final int REFUND_CODE_8 = 8;
    public static final int REFUND_CODE_9 = 9;
    public static final int REFUND_STEP_0 = 0;
    public static final int REFUND_STEP_1 = 1;
    public static final int REFUND_STEP_2 = 2;
    public static final int REFUND_LEVEL_1 = 1;
    public static final int REFUND_LEVEL_3 = 3;
    public static final int REFUND_LEVEL_4 = 4;
    public static final int REFUND_FLAG_1 = 1;
    public static final int REFUND_FLAG_2 = 2;
    public static final int REFUND_WAY_1 = 1;
    public static final int REFUND_WAY_2 = 2;
    public static final int REFUND_REASON_1 = 1;
    public static final int REFUND_REASON_2 = 2;
    public static final int REFUND_REASON_3 = 3;
    public static final int REFUND_APPLY_1 = 1;
    public static final int REFUND_APPLY_2 = 2;
    public static final int REFUND_REQUEST_11 = 11;
    public static final int REFUND_REQUEST_10 = 10;
    public static final String REFUND_APPLY_TYPE = "REFUND_APPLY_TYPE";
    public static final String EXTRA_REFUND_GOODS_SELECTION = "EXTRA_REFUND_GOODS_SELECTION";
    /**
     * CANCEL_APPLY_PAGE_TYPE is a String key, while CANCEL_APPLY_PAGE_TYPE_0 to _4 are the ints 0
     * to 4 in order.
     */
    public static final String CANCEL_APPLY_PAGE_TYPE = "CANCEL_APPLY_PAGE_TYPE";
    public static final int CANCEL_APPLY_PAGE_TYPE_0 = 0;
    public static final int CANCEL_APPLY_PAGE_TYPE_1 = 1;
    public static final int CANCEL_APPLY_PAGE_TYPE_2 = 2;
    public static final int CANCEL_APPLY_PAGE_TYPE_3 = 3;
    public static final int CANCEL_APPLY_PAGE_TYPE_4 = 4;
    public static final String REFRESH_SHOPPING_CART = "REFRESH_SHOPPING_CART";
    public static final String GOODS_TYPE_SELECT_POSITION = "GOODS_TYPE_SELECT_POSITION";
    public static final String GOODS_TYPE_SELECT_PARENTID = "GOODS_TYPE_SELECT_PARENTID";
    public static final String GOODS_TYPE_SELECT_CHILDID = "GOODS_TYPE_SELECT_CHILDID";
    public static final String GOODS_TYPE_SELECT_TYPENAME = "GOODS_TYPE_SELECT_TYPENAME";
    public static final String FROM_PAY_FAIL = "FROM_PAY_FAIL";
    public static final String IM_ACCOUNT_HAS_CREATE = "IM_ACCOUNT_HAS_CREATE";
    public static final String ACTION_REFRESH_SHOP_STORE_LIST = "ACTION_REFRESH_SHOP_STORE_LIST";
    public static final String ORDER_PAY_PARAM_PAGETYPE = "ORDER_PAY_PARAM_PAGETYPE";
    public static final String ORDER_PAY_SUCCEED_PARAM_ORDERNO = "ORDER_PAY_SUCCEED_PARAM_ORDERNO";
    public static final String IS_ORDERLIST_INTO_PAY = "IS_ORDERLIST_INTO_PAY";
    /**
     * ORDER_PAY_PAGE_TYPE_0 to _14 are the contiguous ints 0 to 14, each equal to its suffix, so a
     * value can be range-checked as 0 <= t && t <= 14.
     */
    public static final int ORDER_PAY_PAGE_TYPE_0 = 0;
    public static final int ORDER_PAY_PAGE_TYPE_1 = 1;
    public static final int ORDER_PAY_PAGE_TYPE_2 = 2;
    public static final int ORDER_PAY_PAGE_TYPE_3 = 3;
    public static final int ORDER_PAY_PAGE_TYPE_4 = 4;
    public static final int ORDER_PAY_PAGE_TYPE_5 = 5;
    public static final int ORDER_PAY_PAGE_TYPE_6 = 6;
    public static final int ORDER_PAY_PAGE_TYPE_7 = 7;
    public static final int ORDER_PAY_PAGE_TYPE_8 = 8;
    public static final int ORDER_PAY_PAGE_TYPE_9 = 9;
    public static final int ORDER_PAY_PAGE_TYPE_10 = 10;
    public static final int ORDER_PAY_PAGE_TYPE_11 = 11;
    public static final int ORDER_PAY_PAGE_TYPE_12 = 12;
    public static final int ORDER_PAY_PAGE_TYPE_13 = 13;
    public static final int ORDER_PAY_PAGE_TYPE_14 = 14;
    /**
     * Its value differs from CUSTOM_CFIG_SP_KEYS.CURRENT_SERVICE_STORE_ID below, so the two
     * store-id keys never share stored data.
     */
    public static final String CURRENT_STORE_ID = "CURRENT_STORE_ID";
    public static final int CURRENT_STORE_TYPE_1 = 1;
    public static final String CURRENT_BRAND_ID = "CURRENT_BRAND_ID";
    public static final String CURRENT_BRAND_STOREID = "CURRENT_BRAND_STOREID";
    public static final String CURRENT_BRAND_NAME = "CURRENT_BRAND_NAME";
    public static final String AMAP_LAT = "AMAP_LAT";
    public static final String AMAP_LNG = "AMAP_LNG";
    public static final String AMAP_ADDRESS = "AMAP_ADDRESS";
    public static final String ACTION_ORDER_STATE_CHANGE_REFRESH = "ACTION_ORDER_STATE_CHANGE_REFRESH";
    public static final String ACTION_SIGNINSUCCESS_REFRESH = "ACTION_SIGNINSUCCESS_REFRESH";
    public static final String ACTION_REFRESH_INTEGRAL_TASK = "ACTION_REFRESH_INTEGRAL_TASK";
    public static final String ACTION_TO_GOODS_FRAGMENT = "ACTION_TO_GOODS_FRAGMENT";
    public static final String ACTION_TO_HOME_FRAGMENT = "ACTION_TO_HOME_FRAGMENT";
    public static final int TO_FRAGMENT_TYPE_1 = 1;
    public static final String ACTION_IM_REINIT = "ACTION_IM_REINIT";
    public static final String EXTRA_PRO_ID = "EXTRA_PRO_ID";
    public static final String ACTION_REFRESH_INTEGRAL_PARADISE = "ACTION_REFRESH_INTEGRAL_PARADISE";
    public static final String ACTION_REFRESH_DELIVERYLIST = "ACTION_REFRESH_DELIVERYLIST";
    /**
     * The DELIVERY_LIST_TYPE_ values run 0 to 8 without gaps, though 6 is declared last, after 7
     * and 8.
     */
    public static final int DELIVERY_LIST_TYPE_0 = 0;
    public static final int DELIVERY_LIST_TYPE_1 = 1;
    public static final int DELIVERY_LIST_TYPE_2 = 2;
    public static final int DELIVERY_LIST_TYPE_3 = 3;
    public static final int DELIVERY_LIST_TYPE_4 = 4;
    public static final int DELIVERY_LIST_TYPE_5 = 5;
    public static final int DELIVERY_LIST_TYPE_7 = 7;
    public static final int DELIVERY_LIST_TYPE_8 = 8;
    public static final int DELIVERY_LIST_TYPE_6 = 6;
    public static final String CUSTOMER_SERVICE_PHONE = "CUSTOMER_SERVICE_PHONE";
    public static final String CUSTOMER_SERVICE_NICK = "CUSTOMER_SERVICE_NICK";
    public static final String IS_OPEN_CUSTOMER_SERVICE = "IS_OPEN_CUSTOMER_SERVICE";
    public static final String LOGIN_PHONE = "login_phone";
    public static final String CHANGE_LOGIN = "change_login";
    public static final String LASTEST_VISIT_GOODS = "LASTEST_VISIT_GOODS";
    public static final String IS_FROM_PRODUCT = "IS_FROM_PRODUCT";
    public static final String couponTypeKey = "CouponType";
    /**
     * The named COUPON_TYPE_ values are 0, 1, 3, 4 and 5. couponTypeKey above is the String key;
     * the rest are int codes.
     */
    public static final int COUPON_TYPE_0 = 0;
    public static final int COUPON_TYPE_1 = 1;
    public static final int COUPON_TYPE_3 = 3;
    public static final int COUPON_TYPE_4 = 4;
    public static final int COUPON_TYPE_5 = 5;
    public static final String recordIdKey = "recordId";
    public static final String couponIdKey = "couponId";
    public static final String businessMobileKey = "businessMobile";
    public static final String guiderAliasKey = "guiderAlias";
    public static final String IS_OPEN_FOUND = "IS_OPEN_FOUND";
    public static final String IS_OPEN_BRAND_FILTER = "IS_OPEN_BRAND_FILTER";
    public static final String OPEN_REFUND_LIST = "OPEN_REFUND_LIST";
    public static final String IS_HOMEPAGE_TITLE = "IS_HOMEPAGE_TITLE";
    public static final String IS_FOUNDPAGE_TITLE = "IS_FOUNDPAGE_TITLE";
    public static final String IS_HOMEPAGE_TYPE = "IS_HOMEPAGE_TYPE";
    public static final String CACHE_NEW_HOME = "CACHE_NEW_HOME";
    /**
     * HOME_PAGE_TYPE_ runs 0 to 3 and HOME_TITLE_TYPE_ runs 1 to 3. The sets overlap in value, so
     * an int alone does not show which set it came from.
     */
    public static final int HOME_PAGE_FLAG_1 = 1;
    public static final int HOME_PAGE_TYPE_0 = 0;
    public static final int HOME_PAGE_TYPE_1 = 1;
    public static final int HOME_PAGE_TYPE_2 = 2;
    public static final int HOME_PAGE_TYPE_3 = 3;
    public static final int HOME_TITLE_TYPE_1 = 1;
    public static final int HOME_TITLE_TYPE_2 = 2;
    public static final int HOME_TITLE_TYPE_3 = 3;
    public static final String EXTRA_FROM_H5 = "EXTRA_FROM_H5";
    public static final String EXTRA_FROM_CASHONDELIVERY = "EXTRA_FROM_CASHONDELIVERY";
    public static final String ACTION_OPEN_ORDER_LIST = "ACTION_OPEN_ORDER_LIST";
    public static final String EXTRA_GOODS_TAG = "EXTRA_GOODS_TAG";
    public static final String EXTRA_GUIDER_APP_KEY = "EXTRA_GUIDER_APP_KEY";
    public static final String GUIDER_USE_UNION_SERVICE_ONLY = "GUIDER_USE_UNION_SERVICE_ONLY";
    public static final String DEFAULT_CONTACT_TYPE = "DEFAULT_CONTACT_TYPE";
    public static final String REFRESH_WEB_VIEW = "REFRESH_WEB_VIEW";
    public static final int CONTACT_TYPE_0 = 0;
    public static final int CONTACT_TYPE_1 = 1;
    /**
     * These keys hold camel-case values that match their field names without the Key suffix,
     * unlike the upper-case keys elsewhere.
     */
    public static final String firstLevelIdKey = "firstLevelId";
    public static final String firstLevelNameKey = "firstLevelName";
    public static final String secondLevelIdKey = "secondLevelId";
    public static final String threeLevelIdKey = "threeLevelId";
    public static final String secondLevelNameKey = "secondLevelName";
    public static final String ticketDetailKey = "ticketDetail";
    public static final String SHARE_CONFIG = "SHARE_CONFIG";
    public static final String SUPPLIER_ID = "SUPPLIER_ID";
    /**
     * Lower-case field name with an upper-case value; the value is what is stored or sent.
     */
    public static final String item_list_show_type = "ITEM_LIST_SHOW_TYPE";
    public static final String CACHE_LOCATION = "CACHE_LOCATION";
    public static final String CACHE_LOCATION_CITY_PHONECODE = "CACHE_LOCATION_CITY_PHONECODE";
    public static final String HOME_REFRESH_MIN = "HOME_REFRESH_MIN";
    public static final String FOUND_REFRESH_MIN = "FOUND_REFRESH_MIN";
    public static final String GUIDE_ENTRY = "GUIDE_ENTRY";
    public static final String ACTION_CLOSE_WELCOME = "ACTION_CLOSE_WELCOME";
    public static final String EXTRA_MEMBER_QRCODE = "EXTRA_MEMBER_QRCODE";
    public static final String EXTRA_MEMBER_BARCODE = "EXTRA_MEMBER_BARCODE";
    public static final String SPEEDINESS_ADDRESS_TYPE = "SPEEDINESS_ADDRESS_TYPE";
    public static final String SPEEDINESS_ADDRESS = "SPEEDINESS_ADDRESS";
    public static final String SCAN_PURCHASE_ADDRESS = "SCAN_PURCHASE_ADDRESS";
    public static final String LIVE_PAY_SUCCESS = "LIVE_PAY_SUCCESS";
    public static final String LIVE_ADD_CART = "LIVE_ADD_CART";
    public static final String LIVE_SHARE = "LIVE_SHARE";
    /**
     * The value is "action_lgoin_out", letters as written, so a sender or receiver spelling it any
     * other way uses a different action.
     */
    public static final String actionLoginOut = "action_lgoin_out";
    public static final String LIVE_PAY_DATA = "LIVE_PAY_DATA";
    /**
     * Holds a non-ASCII character, as QUICK_DELIVERY does. The source must be compiled as UTF-8,
     * or these literals change.
     */
    public static final String currency_symbol = "¥";
    public static final String RegionCode = "RegionCode";
    public static final String CityDelivery = "CityDelivery";
    public static final String CUSTOMER_LEVEL = "CUSTOMER_LEVEL";
    public static final String HOMEPAGEDATA1 = "HOMEPAGEDATA1";
    public static final String HOMEPAGEDATA2 = "HOMEPAGEDATA2";
    /**
     * Each of these values is spelled exactly as its field name, so the field name can be read as
     * the key itself.
     */
    public static final String isNewUPOS = "isNewUPOS";
    public static final String isOpenScanCodePay = "isOpenScanCodePay";
    public static final String isOpenStoreSwitch = "isOpenStoreSwitch";
    public static final String promotionTagShowType = "promotionTagShowType";
    public static final String isOpenScanPurchase = "isOpenScanPurchase";
    public static final String PhoneAreaCodeType = "PhoneAreaCodeType";
    public static final String PhoneAreaCode = "PhoneAreaCode";
    public static final String PhoneArea = "PhoneArea";
    public static final String PhoneCode = "PhoneCode";
    public static final String registerPhoneKey = "RegisterPhone";
    public static final String selectAddressInfoKey = "SelectAddressInfo";
    public static final String sysFrdReqKey = "sysfrdreq";
    public static final String CUSTOMER_LOGIN_DATE = "CUSTOMER_LOGIN_DATE";
    public static final String CUSTOMER_IS_SVIP = "CUSTOMER_IS_SVIP";
    public static final String CUSTOMER_SVIP_URL = "CUSTOMER_SVIP_URL";
    public static final String FIRST_CLICK_ME = "FIRST_CLICK_ME";
    public static final String CUSTOMER_SVIP_LABEL = "CUSTOMER_SVIP_LABEL";
    public static final String CUSTOMER_SVIP_NAME = "CUSTOMER_SVIP_NAME";
    public static final String CUSTOMER_CARD_ZONE_TYPE = "CUSTOMER_CARD_ZONE_TYPE";
    public static final String LIVE_ACCOUNT_SUFFICIENT = "LIVE_ACCOUNT_SUFFICIENT";
    public static final String CARD_NO = "CARD_NO";
    public static final String CARD_ID = "CARD_ID";
    public static final String SERVICE_ID = "SERVICE_ID";
    public static final String SERVICE_NAME = "SERVICE_NAME";
    public static final String INTEGRAL_COPYWRITING = "INTEGRAL_COPYWRITING";
    /**
     * Display text, not a code. It shares its name with DELIVERY_TYPE.QUICK_DELIVERY below, which
     * is the string "2", so inside DELIVERY_TYPE the unqualified name resolves to "2".
     */
    public static final String QUICK_DELIVERY = "快速送";
    public static final String NEW_API = "NEW_API";
    /**
     * Mode strings compared as text. "EDIT" and "ADD" are upper-case, so a lower-case value will
     * not match with equals.
     */
    public static final String editMode = "EDIT";
    public static final String addMode = "ADD";
    /**
     * STATUS_OFF and STATUS_ON are Strings, while STATUS_0 to STATUS_3 above are ints.
     * "1".equals(1) is false, so a String status never equals an int code.
     */
    public static final String STATUS_OFF = "0";
    public static final String STATUS_ON = "1";
    /**
     * This is not a compile-time constant. SizeUtils.dp2px runs once when this class is initialized,
     * and callers read the result at run time. Reading this field initializes the class; reading
     * the literal constants does not.
     */
    public static final int twenty_four_dp_size = SizeUtils.dp2px(24.0F);

    /**
     * Fields of a nested interface are implicitly public static final, so FROM_MAP and
     * NOT_FROM_MAP are compile-time int constants reached as
     * IS_FROM_MAP_GET_PICK_STORE_DATA.FROM_MAP.
     */
    public interface IS_FROM_MAP_GET_PICK_STORE_DATA {
        int FROM_MAP = 1;
        int NOT_FROM_MAP = 0;
    }

    /**
     * 店铺详情的各个标签的类型
     */
    public interface STORE_INFOMATION_REF {
        /* 店主动态 */
        String KONWLEDGE = "guiderKnowledge";
        /* 门店活动 */
        String ACTIVE = "guiderActivity";
        /* 品牌动态 */
        String NEWS = "guiderNew";
        /* 活动尚未开始 */
        String ACTIVE_NOT_START = "0";
        /* 活动进行中 */
        String ACTIVE_GOING = "1";
        /* 活动已结束 */
        String ACTIVE_ENDED = "2";
    }

    /**
     * 一些intentKey命名
     */
    public interface INTENT_KEYS {
        //是不是从地址详情进入的界面
        String FROM_ADDRESS_DETAIL = "fromDetail";
        //是不是从首页地址切换进入的界面
        String IS_FROM_HOME_ADDRESS_SWITCH = "isFormAddressSwitch";
        //是不是跨境购
        String IS_CROSS_BORDER = "isCrossBorder";
        //是不是跨境业务
        String IS_CROSS_BORDER_BIZ = "isCrossBorderBusiness";
        //详细地址列表
        String LOCATION_DETAIL_LIST = "locationAddressList";
        //地址对应配送信息列表
        String DELIVERY_DETAIL_LIST = "deliveryDetailList";
        //地址信息
        String MAPINFO = "mapInfo";
        /**
         * A key whose value is "quickDeliveryAlias", unrelated to the outer QUICK_DELIVERY display
         * text or to DELIVERY_TYPE.QUICK_DELIVERY.
         */
        String QUICK_DELIVERY_ALIAS = "quickDeliveryAlias";
        String IS_FROM_CAR = "fromCar";
        String CITY_DELIVERY_LIST = "cityDeliveryList";
        String ADDRESS_DEFAULT = "addressDefault";
        /**
         * Unlike its neighbours, the value carries a "key_" prefix, and senders and readers must
         * both use it.
         */
        String ADDRESS_INFO = "key_addressInfo";
    }

    /**
     * 地址管理的一些业务逻辑判断
     */
    public interface ADDRESS_MANAGER_REF {
        //是不是在地址列表默认地址
        String DEFAULT_ADDRESS_IN_LIST = "1";
        /**
         * Flags in this interface are the strings "1" and "0", compared as text. The int codes
         * further down also use 0 and 1, but a String flag never equals an int.
         */
        String NOT_DEFAULT_ADDRESS_IN_LIST = "0";

        //地址在送货范围内的标志
        String ADDRESS_IN_RANGE_FLAG = "1";
        String ADDRESS_OUT_OF_RANGE_FLAG = "0";

        //是不是从首页地址切换进入详细地址列表
        int NOT_FROM_HOME_ADDRESS = 0;
        int FROM_HOME_ADDRESS = 1;

        //是临时地址还是默认地址
        int TEMP_ADDRESS = 1;//临时地址
        /**
         * TEMP_ADDRESS 1, DEFAULT_ADDRESS 0 and NEXT_DAY_ARRIVE_TEMP_ADDRESS 2 form one int code
         * set. Here 0 means default, whereas DEFAULT_ADDRESS_IN_LIST above uses "1" for default.
         */
        int DEFAULT_ADDRESS = 0;
        /**
         * 临时明天到达地址的类型
         */
        int NEXT_DAY_ARRIVE_TEMP_ADDRESS = 2;

        /**
         *  跨境购标志
         */
        int CROSS_BORDER_FLAG = 1;// 跨境购
    }


    /**
     * 商品类型 0 普通商品 1 保税商品 2 国内商品
     */
    public interface GOODS_TYPE {
        int NORMAL = 0;
        int BONDED = 1;
        /**
         * BOUND_STR and D_MAIL_STR are string copies of BONDED and D_MAIL, written as separate
         * literals. Change an int code and its string twin together, since nothing ties them.
         */
        String BOUND_STR = "1";
        int D_MAIL = 2;
        String D_MAIL_STR = "2";
        int DUTIABLE = 3;
    }

    /**
     * 消费类型
     */
    public interface CONSUMPTION_TYPE {
        /**
         * String codes "0" and "1", not ints, so compare with equals.
         */
        String ONLINE = "0";//线上消费
        String STORE = "1";//店内消费
    }

    /**
     * 网络状态常量
     */
    public interface NET_STATUS_CODE {
        /**
         * code 0 没有网络
         */
        int NETSTATUS_INAVAILABLE = 0;
        /**
         * Codes run 0 to 3. A 4G connection has its own code 3 rather than sharing MOBILE's 2, so
         * a check for mobile data has to test both.
         */
        int NETSTATUS_WIFI = 1;
        int NETSTATUS_MOBILE = 2;
        int NETSTATUS_4G = 3;
    }

    /**
     * Changing a value here leaves entries already saved under the old key unread, since stored
     * data is found only by the exact key string.
     */
    public interface CUSTOM_CFIG_SP_KEYS {//自定义配置SP存储key
        String IS_CHECK_NET_TYPE_KEY = "IS_CHECK_NET_TYPE_KEY";
        String APP_MAIN_CENTER_TAB_TYPE = "APP_MAIN_CENTER_TAB_TYPE";
        String APP_MAIN_CENTER_TAB_NORMAL_PIC = "APP_MAIN_CENTER_TAB_NORMAL_PIC";
        String APP_MAIN_CENTER_TAB_SELECTED_PIC = "APP_MAIN_CENTER_TAB_SELECTED_PIC";
        String APP_MAIN_CENTER_TAB_TITLE = "APP_MAIN_CENTER_TAB_TITLE";
        String IS_FIRST_LOAD_STORE_MAIN = "IS_FIRST_LOAD_STORE_MAIN";
        String CURRENT_SERVICE_STORE_ID = "CURRENT_SERVICE_STORE_ID";
    }

    public interface CART_OPERATION_STYLE {
        int REMOVE = 0;
        int ADD = 1;
    }

    public interface DELIVERY_TYPE {
        /**
         * Delivery codes are the strings "1" to "6", one per field. Being Strings, they must be
         * compared with equals, and a parsed int needs String.valueOf before comparing.
         */
        String EXPRESS_DELIVERY = "1";
        String QUICK_DELIVERY = "2";
        String SELF_FETCH_IN_STORE = "3";
        String NEXT_DAY_FETCH = "4";
        String SCAN_PAY = "5";
        String CONSUMPTION_IN_STORE = "6";
    }

    public interface ONCE_CARD {
        /**
         * A bare int with no density conversion, unlike twenty_four_dp_size; whoever reads it
         * decides the unit.
         */
        int CORNER_RADIUS = 5;
    }

    /**
     * 商品状态
     */
    public interface GOODS_SALE_STATE {
        /**
         * Sale states 0, 1 and 2. NORMAL here is a separate field from GOODS_TYPE.NORMAL, though
         * both are 0.
         */
        int NORMAL = 0;
        int UNDER_CARRIAGE = 1;
        int SELL_OUT = 2;
    }

    /**
     * 我的砍价界面
     */
    public interface MY_BARGIN_STATUS_CODE {
        /**
         * The codes 1, 2 and 3 match MY_BARGIN_STATUS_LABEL below only by order, and nothing in
         * code maps one to the other. The in-progress name is spelled BARGINGIN here but BARGINING
         * there.
         */
        int BARGINGIN = 1;
        int BARGIN_SUCCESS = 2;
        int BARGIN_FAIL = 3;
    }

    public interface MY_BARGIN_STATUS_LABEL {
        /**
         * Non-ASCII display text, so the same UTF-8 source encoding rule applies as for
         * currency_symbol.
         */
        String BARGINING = "进行中";
        String BARGIN_SUCCESS = "砍价成功";
        String BARGIN_FAIL = "砍价失败";
    }

    /**
     * 友盟推送自定义消息的key
     */
    public interface UMENG_PUSH_CUSTOM {
        String BARGIN_PUSH_MSG_KEY = "noti_bargainDetail";
    }

    /**
     * 直播账户状态
     */
    public interface LIVE_ACCOUNT_STATUS {
        /**
         * Status strings "1" and "0". LIVE_ACCOUNT_SUFFICIENT in the outer class is a separate
         * key, not one of these values.
         */
        String AVAILABLE = "1";
        String INAVAILABLE = "0";
    }

    /**
     * 搜索类型
     */
    public interface SEARCH_TYPE {
        //普通，门店购买
        int NORMAL = 1;
        //极速送搜索
        int SPEEDINESS_DELIVERY = 2;
        //次日达搜索
        int NEXT_DAY_SERVICE = 3;

    }

}
