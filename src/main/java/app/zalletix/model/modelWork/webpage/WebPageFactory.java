/*
 * Builds WebPageBean descriptors that tell the in-app web view which page to open. Each method
 * creates a fresh bean, and most set a numeric page type and, where the page has one, an id or
 * title. The address is then assembled from AppConfig.getBaseUrl(), a path and query values passed
 * through StringUtil.formatParam, usually followed by CommonUrlParams.getCommonParams(). The
 * order-check methods instead mark the bean as POST and put the parameters in a post body. Ids
 * that are not passed in are read from AppConfig.shopInfo or App.getContext(), so those must be
 * set before such methods run; every method logs the final address.
 */
package app.zalletix.model.modelWork.webpage;

import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.module.common.Logger;

/**
 * Holds no state. Every method reads only its arguments and global configuration, so calls can be
 * made in any order and each returns a new, independent bean.
 */
public class WebPageFactory {

    /**
     * 文章详情页面bean
     *
     * @param id 文章ID
     */
    public static WebPageBean getArticleDetailPage(String id, String storeId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(1);
        webPageBean.setId(id);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/articleDetail?id=");
        webPageUrlBuffer.append(StringUtil.formatParam(id));
        webPageUrlBuffer.append("&storeId=" + StringUtil.formatParam(storeId));
        // tmallShopId comes from the global shop info rather than an argument, so
        // AppConfig.shopInfo must be populated; if it is null, this line throws a
        // NullPointerException.
        webPageUrlBuffer.append("&tmallShopId=" + StringUtil.formatParam(AppConfig.shopInfo.getBusinessId()));
        // Common parameters are appended last, after the page-specific values, so they extend the
        // query string that was opened by "?id=".
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 获取公告bean
     *
     * @param noticeId 公告id
     * @return 公告
     */
    public static WebPageBean getAnnouncementPage(String noticeId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(2);
        webPageBean.setId(noticeId);

        // Unlike the article page, no store or shop id is added here; the address carries only the
        // notice id and the common parameters.
        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/announcementDetail?id=");
        webPageUrlBuffer.append(StringUtil.formatParam(noticeId));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 店铺主页，定位为"0,0"时不带定位
     */
    public static WebPageBean getStoreHomePage(String tmallShopId, String storeId, String location, boolean isStore) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(3);
        webPageBean.setId(tmallShopId);
        webPageBean.setStorePage(isStore);
        webPageBean.setStore(isStore);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/home?tmallShopId=");
        webPageUrlBuffer.append(StringUtil.formatParam(tmallShopId));
        // The location key is always written, but for "0,0" its value is left empty, giving
        // "&location=&storeId=..." with nothing between the two keys. Any other location is
        // appended raw, not through formatParam. A null location is not equal to "0,0", so
        // StringBuffer appends it as the text "null".
        webPageUrlBuffer.append("&location=");
        if (!"0,0".equals(location)) {
            webPageUrlBuffer.append(location);
        }
        webPageUrlBuffer.append("&storeId=" + StringUtil.formatParam(storeId));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 获取拉卡拉支付链接
     *
     * @param tradeId 订单id
     * @param tradeNo 交易号
     * @return 拉卡拉支付页面
     */
    public static WebPageBean getLakalaPayPage(String tradeId, String tradeNo) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(16);
        webPageBean.setId(tradeId);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/pay/lakala/pay?tradeId=");
        webPageUrlBuffer.append(StringUtil.formatParam(tradeId));
        webPageUrlBuffer.append("&tradeNo=" + StringUtil.formatParam(tradeNo));

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        // The payment URL is also stored as the filter URL. Unlike most pages here, no common
        // parameters are appended, so the address is exactly base URL plus path plus tradeId and
        // tradeNo.
        webPageBean.setFilterPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 银行支付页面
     */
    public static WebPageBean getBankPayPage(String tradeId, String tradeNo) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(17);
        webPageBean.setId(tradeId);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/pay/bank/pay?tradeId=");
        webPageUrlBuffer.append(StringUtil.formatParam(tradeId));
        webPageUrlBuffer.append("&tradeNo=" + StringUtil.formatParam(tradeNo));

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        // Built the same way as the other payment pages: the same URL goes to both the page and
        // filter fields, and no common parameters are added.
        webPageBean.setFilterPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 银联（海关）支付页面
     */
    public static WebPageBean getUnionPayPage(String tradeId, String tradeNo) {

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(18);
        webPageBean.setId(tradeId);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/pay/unionForCustoms/pay?tradeId=");
        webPageUrlBuffer.append(StringUtil.formatParam(tradeId));
        webPageUrlBuffer.append("&tradeNo=" + StringUtil.formatParam(tradeNo));

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        // Only the path differs from the other two payment pages; the page and filter URLs are
        // identical and carry no common parameters.
        webPageBean.setFilterPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }
    /**
     * 门店购物车订单确认页面
     *
     * @param keyValue key-value键值对
     * @return 填写订单页航
     */
    public static WebPageBean getOrderCheckPage(String keyValue) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(4);
        // For a POST page the web page URL holds only the endpoint path. Everything the page needs
        // travels in the post body, which is built from keyValue below.
        webPageBean.setPost(true);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/pay/orderCheck");

        // keyValue must already be a key=value fragment supplied by the caller, because the common
        // params are concatenated directly onto it. A null keyValue becomes the text "null"
        // through string concatenation.
        keyValue += CommonUrlParams.getCommonParams();
        // Location is sent only when both coordinates are non-zero, so a position with only a zero
        // latitude or only a zero longitude is left out. Example: lat 31.2 and lng 121.5 add
        // "&location=31.2,121.5" to the body.
        if (App.getContext().customerLat != 0 && App.getContext().customerLng != 0) {
            String location = String.valueOf(App.getContext().customerLat) + "," + String.valueOf(App.getContext().customerLng);
            keyValue += "&location=" + location;
        }

        webPageBean.setPostKeyValue(keyValue);
        // The logged line joins path and body with '?', but the request itself carries keyValue as
        // a POST body, not in the URL.
        Logger.log(webPageUrlBuffer.toString() + "?" + keyValue);
        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 导购订单确认页面
     *
     * @param keyValue key-value键值对
     * @return 导购订单确认页面
     */
    public static WebPageBean getTradeCheckPage(String keyValue) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(4);
        webPageBean.setPost(true);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/pay/tradeCheck");
        // The body is assembled the same way as for the store-cart order check, but the page posts
        // to the /pay/tradeCheck endpoint.
        keyValue += CommonUrlParams.getCommonParams();
        if (App.getContext().customerLat != 0 && App.getContext().customerLng != 0) {
            String location = String.valueOf(App.getContext().customerLat) + "," + String.valueOf(App.getContext().customerLng);
            keyValue += "&location=" + location;
        }

        webPageBean.setPostKeyValue(keyValue);

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString() + "?" + keyValue);
        return webPageBean;
    }

    /**
     * 导购订单确认页面
     *
     * @param keyValue key-value键值对
     * @return 导购订单确认页面
     */
    public static WebPageBean getTradeCheckWithoutLocationPage(String keyValue) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(4);
        webPageBean.setPost(true);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/pay/tradeCheck");
        // Posts to the same endpoint as getTradeCheckPage, but never adds the customer location,
        // even when both coordinates are known.
        keyValue += CommonUrlParams.getCommonParams();

        webPageBean.setPostKeyValue(keyValue);

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString() + "?" + keyValue);
        return webPageBean;
    }

    /**
     * 次卡订单确认页面
     *
     * @param keyValue key-value键值对
     * @return 次卡订单确认页面
     */
    public static WebPageBean getCardOrderCheckPage(String keyValue) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(4);
        webPageBean.setPost(true);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/cardPay/cardOrderCheck");
        keyValue += CommonUrlParams.getCommonParams();
        // The store id is read from global shop info and appended after the common params without
        // formatParam. The source and pagefrom values are fixed at 1.
        keyValue += "&source=1&pagefrom=1&storeId=" + AppConfig.shopInfo.getStoreId();

        webPageBean.setPostKeyValue(keyValue);

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString() + "?" + keyValue);
        return webPageBean;
    }

    /**
     * 砍价购商品订单确认页面
     *
     * @param bargainId 砍价id
     */
    public static WebPageBean getBargainOrderCheckPage(String bargainId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(4);
        webPageBean.setPost(true);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/bargainPay/bargainOrderCheck");

        // Unlike the other order checks, the body is started here from bargainId rather than from
        // a caller-built fragment. bargainId is inserted without formatParam, so a null id becomes
        // "myBargainId=null".
        String keyValue = "myBargainId=" + bargainId + CommonUrlParams.getCommonParams();
        if (App.getContext().customerLat != 0 && App.getContext().customerLng != 0) {
            String location = String.valueOf(App.getContext().customerLat) + "," + String.valueOf(App.getContext().customerLng);
            keyValue += "&location=" + location;
        }

        webPageBean.setPostKeyValue(keyValue);

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString() + "?" + keyValue);
        return webPageBean;
    }

    /**
     * 通用带标题的网页
     *
     * @param title 标题
     * @param url   链接地址
     * @return 带标题的网页
     */
    public static WebPageBean getTitledWebPage(String title, String url) {
        // The url is used exactly as given, with no base URL and no common params. For this page
        // type, WebPageShareHelper copies the title set here into the share title.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(14);
        webPageBean.setWebPageUrl(url);
        webPageBean.setTitle(title);
        Logger.log(url);
        return webPageBean;
    }

    /**
     * 用户注册页面
     *
     * @return 用户注册页面
     */
    public static WebPageBean getUserRegisterPage(String title) {

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setTitle(title);
        webPageBean.setWebPageType(21);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        // In isTmallMode the shop id from AppConfig is added as the only query value; otherwise
        // the path has no query at all. Neither branch appends common params.
        if (AppConfig.isTmallMode()) {
            webPageUrlBuffer.append("/ldyUserRegister?tmallShopId=" + StringUtil.formatParam(AppConfig.getTmallShopId()));
        } else {
            webPageUrlBuffer.append("/ldyUserRegister");
        }
        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 隐私政策
     */
    public static WebPageBean getPrivacyPolicyPage(String title) {

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setTitle(title);
        webPageBean.setWebPageType(27);

        // A fixed absolute address that does not depend on AppConfig.getBaseUrl(), so it stays the
        // same whatever base URL is configured.
        webPageBean.setWebPageUrl("https://m.mall.example/privacyPolicy");
        Logger.log("https://m.mall.example/privacyPolicy");
        return webPageBean;
    }

    /**
     * 代金券说明
     */
    public static WebPageBean getDjqIntroducePage() {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(22);
        StringBuffer url = new StringBuffer(AppConfig.getBaseUrl());
        // The shop's business id from AppConfig.shopInfo fills tmallShopId, and no common params
        // follow.
        url.append("/djqIntroduce?tmallShopId=" + StringUtil.formatParam(AppConfig.shopInfo.getBusinessId()));
        webPageBean.setWebPageUrl(url.toString());
        Logger.log(url.toString());
        return webPageBean;
    }

    /**
     * 集分宝说明
     */
    public static WebPageBean getJfIntroducePage() {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(23);
        StringBuffer url = new StringBuffer(AppConfig.getBaseUrl());
        // easyAgentId is concatenated without formatParam. The page built next uses the same
        // scheme on its own path.
        url.append("/jfIntroduce?easyAgentId=" + AppConfig.getEasyAgentId());
        webPageBean.setWebPageUrl(url.toString());
        Logger.log(url.toString());
        return webPageBean;
    }


    /***
     * 红雨说明
     */
    public static WebPageBean getHyIntroducePage() {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(24);
        StringBuffer url = new StringBuffer(AppConfig.getBaseUrl());
        url.append("/hyIntroduce?easyAgentId=" + AppConfig.getEasyAgentId());
        webPageBean.setWebPageUrl(url.toString());
        Logger.log(url.toString());
        return webPageBean;
    }

    /***
     * 拼团说明
     */
    public static WebPageBean getGroupBuyingIntroducePage(int groupType) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(25);
        StringBuffer url = new StringBuffer(AppConfig.getBaseUrl());
        // groupType is an int, so it is written as plain decimal digits without formatParam; for
        // example, 2 gives "groupType=2".
        url.append("/groupBuyingIntroduce?groupType=" + groupType);

        webPageBean.setWebPageUrl(url.toString());
        Logger.log(url.toString());
        return webPageBean;
    }

    /**
     * 从我的奖品兑换
     *
     * @param couponId 代金券失效ID
     * @param skuId    商品SKUID
     */
    public static WebPageBean getRedeemConfirmPage(String couponId, String skuId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(13);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        // String.format inserts the formatted values as arguments, so characters such as '%'
        // inside them are not read as format codes.
        webPageUrlBuffer.append(String.format("/pay/redeemConfirm?couponId=%s&skuId=%s", StringUtil.formatParam(couponId), StringUtil.formatParam(skuId)));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 代金券页面
     */
    public static WebPageBean getCouponPage(String elementId, String couponId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(29);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        // elementId fills tmallShopId and the store id comes from global shop info. The
        // receive-coupon page below uses the same page type but has no storeId.
        webPageUrlBuffer.append(String.format("/coupon/getCouponPage?tmallShopId=%s&couponId=%s&storeId=%s",
                StringUtil.formatParam(elementId), StringUtil.formatParam(couponId), StringUtil.formatParam(AppConfig.shopInfo.getStoreId())));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 领取代金券
     */
    public static WebPageBean getReceiveCouponPage(String elementId, String couponId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(29);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append(String.format("/coupon/receiveCouponPage?tmallShopId=%s&couponId=%s", StringUtil.formatParam(elementId), StringUtil.formatParam(couponId)));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 扫码购买说明页面
     */
    public static WebPageBean getScanPayDetailPage(String elementId) {
        // No page type is set, so the bean keeps whatever default WebPageBean gives that field.
        WebPageBean webPageBean = new WebPageBean();

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append(String.format("/scanPayDetail?tmallShopId=%s", StringUtil.formatParam(elementId)));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 扫码购说明
     */
    public static WebPageBean getScanBuyExplainPage() {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);
        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append("/pay/scanBuyExplain");

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 智能餐饮
     *
     * @param tmallShopId   商家ID
     * @param storeId       店铺ID
     * @param tableNo       桌号
     * @param cityPhoneCode 城市号码
     * @param latitude      纬度
     * @param longitude     经度
     * @param buyType       购买类型
     * @param authToken     授权token
     */
    public static WebPageBean getCateringCustomPage(String tmallShopId, String storeId, String tableNo, String cityPhoneCode,
                                                    String latitude, String longitude, String buyType, String authToken) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        // All eight values go through formatParam in the same order as the placeholders. Adding or
        // removing a parameter means changing the format string and the argument list together;
        // otherwise values shift into the wrong keys.
        webPageUrlBuffer.append(String.format("/catering/cateringCustom?tmallShopId=%s&storeId=%s&tableNo=%s&cityPhoneCode=%s" +
                        "&latitude=%s&longitude=%s&buyType=%s&authToken=%s",
                StringUtil.formatParam(tmallShopId), StringUtil.formatParam(storeId), StringUtil.formatParam(tableNo), StringUtil.formatParam(cityPhoneCode),
                StringUtil.formatParam(latitude), StringUtil.formatParam(longitude), StringUtil.formatParam(buyType), StringUtil.formatParam(authToken)));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 带来源类型的店铺主页
     */
    public static WebPageBean getFromTypeHomePage(String tmallShopId, String storeId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        // Uses the same /home path as getStoreHomePage, but fixes fromType=5, has no location key
        // and uses a different page type.
        webPageUrlBuffer.append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=5",StringUtil.formatParam(tmallShopId),StringUtil.formatParam(storeId)));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 带分享导购的店铺主页
     */
    public static WebPageBean getShareGuideHomePage(String tmallShopId, String storeId,String shareGuideId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        // Same address as getFromTypeHomePage with shareGuideId added as one more formatted query
        // value.
        webPageUrlBuffer.append(String.format("/home?tmallShopId=%s&storeId=%s&fromType=5&shareGuideId=%s",StringUtil.formatParam(tmallShopId),StringUtil.formatParam(storeId),StringUtil.formatParam(shareGuideId)));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    public static WebPageBean getInviteMemberPage(String tmallShopId, String storeId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append(String.format("/paidMember/inviteMember?tmallShopId=%s&storeId=%s",StringUtil.formatParam(tmallShopId),StringUtil.formatParam(storeId)));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    public static WebPageBean getMemberPrivilegePage(String tmallShopId, String storeId) {
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);

        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        // shareAgentId and guideId are always filled by passing an empty string through
        // formatParam; only the shop and store ids vary between calls.
        webPageUrlBuffer.append(String.format("/memberPrivilegeExplain?tmallShopId=%s&storeId=%s&shareAgentId=%s&guideId=%s",StringUtil.formatParam(tmallShopId),StringUtil.formatParam(storeId),StringUtil.formatParam(""),StringUtil.formatParam("")));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 给完整链接追加公共参数
     */
    public static WebPageBean getFormattedPage(String url) {
        // url is taken as a complete link, query included, because common params are
        // appended straight after it. No base URL is prepended.
        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(26);

        StringBuffer webPageUrlBuffer = new StringBuffer();
        webPageUrlBuffer.append(url);
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());

        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }

    /**
     * 砍价说明页面
     */
    public static WebPageBean getBargainWayPage(String bargainId){
        // No page type is set. The shop and store ids come from AppConfig.shopInfo, and only
        // bargainId comes from the caller.
        WebPageBean webPageBean = new WebPageBean();
        StringBuffer webPageUrlBuffer = new StringBuffer(AppConfig.getBaseUrl());
        webPageUrlBuffer.append(String.format("/bargainWay?tmallShopId=%s&storeId=%s&bargainId=%s",
                StringUtil.formatParam(AppConfig.shopInfo.getBusinessId()),StringUtil.formatParam(AppConfig.shopInfo.getStoreId()),StringUtil.formatParam(bargainId)));
        webPageUrlBuffer.append(CommonUrlParams.getCommonParams());
        webPageBean.setWebPageUrl(webPageUrlBuffer.toString());
        Logger.log(webPageUrlBuffer.toString());
        return webPageBean;
    }
}
