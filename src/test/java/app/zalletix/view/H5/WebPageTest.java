/*
 * Exercises how WebPageFactory builds page URLs and POST bodies, how WebPageActivity loads them,
 * and how WebPageShareHelper rewrites a ShareBean for each page type. Expected values are built
 * from BASE and COMMON, the host and ids the tests expect the app to use. Screens are opened
 * through openWebScreen, which also checks that the intent targets WebPageActivity. GET pages are
 * checked by the WebView's last loaded URL, and POST pages through the PostRecordingWebView
 * shadow. Some tests change global state, such as the customer coordinates on the App object, or
 * run with an App subclass whose resources report Tmall mode on.
 */
package app.zalletix.view.H5;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.webpage.WebPageFactory;
import app.zalletix.model.modelWork.webpage.WebPageShareHelper;
import app.zalletix.view.login.LoginActivity;

import moncity.umengcenter.share.ShareBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app web pages (WebPageFactory, H5Launcher, the web page screen) and share adjusting.
 */
public class WebPageTest extends AppTestBase {
    /**
     * Host that every factory URL is expected to start with.
     */
    private static final String BASE = "https://m.mall.example";
    /**
     * Parameters appended to every page; they begin with "&", so a test that needs them as the
     * first query uses substring(1).
     */
    private static final String COMMON = "&businessId=1&storeId=1&customerId=0";

    @Test
    public void loginLinksOpenRegisterAndPrivacyPagesInWebScreen() {
        Intent skipConsent = new Intent().putExtra("flag", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, skipConsent).setup().get();

        // Each tap records one started intent, and getNextStartedActivity returns them in order,
        // so the register intent is taken before the privacy tap.
        login.findViewById(R.id.protocol_tv).performClick();
        WebPageActivity register = openWebScreen(shadowOf(login).getNextStartedActivity());
        // Outside Tmall mode the register page has no query;
        // registerPageCarriesTmallShopInTmallMode shows the same page with tmallShopId=0.
        assertEquals(BASE + "/ldyUserRegister", loadedUrl(register));
        assertEquals("用户注册协议", ((TextView) register.findViewById(R.id.toolbar_title)).getText().toString());

        login.findViewById(R.id.privacy_policy_tv).performClick();
        WebPageActivity privacy = openWebScreen(shadowOf(login).getNextStartedActivity());
        assertEquals(BASE + "/privacyPolicy", loadedUrl(privacy));
        assertEquals("隐私政策", ((TextView) privacy.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void pageUrlsFollowBaseUrlShopAndLocationRules() {
        // common params go last, after the page's own query, with their own "&"
        WebPageBean article = WebPageFactory.getArticleDetailPage("9", "1");
        // Article pages are type 1, which shareRulesPerPageType relies on for the summary-only
        // share rule.
        assertEquals(1, article.getWebPageType());
        // The page path and its own query (id, storeId, tmallShopId) come first, then COMMON's
        // "&businessId=1&storeId=1&customerId=0", so storeId appears twice.
        assertEquals(BASE + "/articleDetail?id=9&storeId=1&tmallShopId=1" + COMMON, article.getWebPageUrl());

        // "0,0" leaves the location key empty; a real location is written as given
        assertEquals(BASE + "/home?tmallShopId=7&location=&storeId=1" + COMMON,
                WebPageFactory.getStoreHomePage("7", "1", "0,0", true).getWebPageUrl());
        // The location "30.5,120.1" is expected verbatim, with its comma not percent-encoded.
        assertEquals(BASE + "/home?tmallShopId=7&location=30.5,120.1&storeId=1" + COMMON,
                WebPageFactory.getStoreHomePage("7", "1", "30.5,120.1", true).getWebPageUrl());

        // POST pages: the URL is the path, the body carries the pairs, common params, then location
        App.getContext().customerLat = 30.5;
        // Latitude set but longitude 0: the expected body below has no location pair.
        App.getContext().customerLng = 0;
        WebPageBean oneCoordinate = WebPageFactory.getOrderCheckPage("skuId=5");
        // A POST page keeps only the path in its URL and puts the pairs in getPostKeyValue.
        assertTrue(oneCoordinate.isPost());
        assertEquals(BASE + "/pay/orderCheck", oneCoordinate.getWebPageUrl());
        assertEquals("skuId=5" + COMMON, oneCoordinate.getPostKeyValue());
        // With both coordinates non-zero, "&location=30.5,120.1" is expected after COMMON.
        App.getContext().customerLng = 120.1;
        assertEquals("skuId=5" + COMMON + "&location=30.5,120.1",
                WebPageFactory.getOrderCheckPage("skuId=5").getPostKeyValue());
        // The bargain page turns the id into myBargainId=3 before the same common and location
        // suffix.
        assertEquals("myBargainId=3" + COMMON + "&location=30.5,120.1",
                WebPageFactory.getBargainOrderCheckPage("3").getPostKeyValue());
        // The without-location variant leaves out location even though both coordinates are still
        // non-zero.
        assertEquals("skuId=5" + COMMON, WebPageFactory.getTradeCheckWithoutLocationPage("skuId=5").getPostKeyValue());
        // Card orders add source, pagefrom and another storeId after COMMON, and no location.
        assertEquals("n=1" + COMMON + "&source=1&pagefrom=1&storeId=1",
                WebPageFactory.getCardOrderCheckPage("n=1").getPostKeyValue());
    }

    @Test
    @Config(shadows = PostRecordingWebView.class)
    public void webScreenPostsBodyOfPostPage() {
        // The trade-check page is a POST page, so the screen is expected to call postUrl with the
        // body instead of loadUrl.
        WebPageBean page = WebPageFactory.getTradeCheckPage("skuId=5");
        Intent intent = new Intent(App.getContext(), WebPageActivity.class).putExtra(WebPageActivity.EXTRA_PAGE, page);
        // Shadow.extract returns the PostRecordingWebView installed by this test's @Config for the
        // screen's WebView.
        PostRecordingWebView web = Shadow.extract(openWebScreen(intent).findViewById(R.id.web_view));
        assertEquals(BASE + "/pay/tradeCheck", web.postedUrl);
        // The posted bytes are decoded as UTF-8 to compare them with the pair string.
        assertEquals("skuId=5" + COMMON, new String(web.postedData, StandardCharsets.UTF_8));
        // No loadUrl call was recorded, so the page was opened only by posting.
        assertNull(web.getLastLoadedUrl());
    }

    /** ShadowWebView that also keeps what was posted. */
    @Implements(WebView.class)
    public static class PostRecordingWebView extends ShadowWebView {
        /**
         * Set only by postUrl; null until the screen posts.
         */
        String postedUrl;
        byte[] postedData;

        /**
         * Stands in for WebView.postUrl under Robolectric; the arguments are kept and no request
         * is made.
         */
        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }

    @Test
    public void shareLinkOfStoreHomeGetsFoundMarkCommonParamsAndDefaultDescription() {
        // A plain Activity gives the helper a context, and its getString supplies the expected
        // default description.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean share = new ShareBean();
        // The link has no fromFound; the helper is expected to add "&fromFound=1" and then COMMON.
        share.setLinkUrl(BASE + "/home?tmallShopId=7");
        new WebPageShareHelper(activity).shareByType(share, WebPageFactory.getStoreHomePage("7", "1", "0,0", true));
        assertEquals(BASE + "/home?tmallShopId=7&fromFound=1" + COMMON, share.getLinkUrl());
        assertEquals("扫码查看店铺主页", share.getShareContent().getSummary());
        assertEquals(activity.getString(R.string.share_description), share.getDescription());
    }

    @Test
    public void shareRulesPerPageType() {
        WebPageShareHelper helper = new WebPageShareHelper(Robolectric.buildActivity(Activity.class).setup().get());

        // type 1: summary only; a link without a query starts one; the caller's description wins
        ShareBean article = new ShareBean();
        // The link has no "?", so COMMON is expected to open a query with its leading "&" dropped:
        // BASE + "/a?businessId=1&storeId=1&customerId=0".
        article.setLinkUrl(BASE + "/a");
        // A description set by the caller is expected to survive instead of the default.
        article.setDescription("mine");
        helper.shareByType(article, WebPageFactory.getArticleDetailPage("9", "1"));
        assertEquals("扫码查看更多资讯信息", article.getShareContent().getSummary());
        assertEquals(BASE + "/a?" + COMMON.substring(1), article.getLinkUrl());
        assertEquals("mine", article.getDescription());

        // type 5: custom share; given content is kept
        WebPageBean type5 = new WebPageBean();
        // A bare WebPageBean with only its type set drives the type 5 custom-share branch.
        type5.setWebPageType(5);
        ShareBean custom = new ShareBean();
        custom.setContent("given");
        helper.shareByType(custom, type5);
        assertTrue(custom.isCustomShare());
        assertEquals("很有意思哟，你也看看~", custom.getTitle());
        assertEquals("given", custom.getContent());
        // The custom share sets no link, so it stays null.
        assertNull(custom.getLinkUrl());

        // type 14: the page's title; other types: nothing but the link and the description
        ShareBean titled = new ShareBean();
        // getTitledWebPage gives a type 14 page, whose title "活动" becomes the share title.
        helper.shareByType(titled, WebPageFactory.getTitledWebPage("活动", BASE + "/x"));
        assertEquals("活动", titled.getTitle());
        ShareBean other = new ShareBean();
        // Announcement pages fall under the other types: the empty link and the title "t" are
        // expected to stay as set.
        other.setLinkUrl("");
        other.setTitle("t");
        helper.shareByType(other, WebPageFactory.getAnnouncementPage("2"));
        assertEquals("", other.getLinkUrl());
        assertEquals("t", other.getTitle());
        assertFalse(other.isCustomShare());
    }

    @Test
    @Config(application = TmallModeApp.class)
    public void registerPageCarriesTmallShopInTmallMode() {
        // In Tmall mode the register URL gains tmallShopId=0.
        assertEquals(BASE + "/ldyUserRegister?tmallShopId=0", WebPageFactory.getUserRegisterPage("注册").getWebPageUrl());
    }

    /** The app with the Tmall-mode setting switched on. */
    public static class TmallModeApp extends App {
        /**
         * Built on the first getResources call and returned on every later call.
         */
        private Resources tmallMode;

        @Override
        public Resources getResources() {
            if (tmallMode == null) {
                Resources settings = super.getResources();
                // A new Resources over the same assets, display metrics and configuration,
                // differing only in getBoolean.
                tmallMode = new Resources(settings.getAssets(), settings.getDisplayMetrics(), settings.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        // Only tmall_mode is forced true; every other boolean id falls through to
                        // the real value.
                        return id == R.bool.tmall_mode || super.getBoolean(id);
                    }
                };
            }
            return tmallMode;
        }
    }

    private static WebPageActivity openWebScreen(Intent intent) {
        // Checks which screen the intent targets before building it; an intent with no component
        // makes this line throw NullPointerException.
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    }

    private static String loadedUrl(WebPageActivity screen) {
        // Reads the last URL passed to loadUrl, as recorded by the default ShadowWebView.
        return shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
