/*
 * Checks how the itemDetail deep link is routed. Each link is resolved through the package
 * manager, which must pick AppIndexingActivity. That activity is built with the intent, must
 * finish during setup, and is then asked which activity it started. A logged-in session comes from
 * a verify-code and mobile-login round trip against the server from AppTestBase, with callbacks
 * stored in an AtomicReference and waitFor pumping the main looper until they arrive. The
 * logged-in case also expects the IM connection to go from disconnected to connected as a result
 * of opening the link.
 */
package app.zalletix.center;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import app.zalletix.AppTestBase;
import app.zalletix.api.ApiService;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.sdk.rongyun.RongImManager;
import app.zalletix.view.login.LoginActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.u1city.androidframe.Component.AppIndexing.AppIndexingActivity;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The product deep link, delivered as the system does to the manifest's deep-link activity.
 */
public class ItemDetailIndexingTest extends AppTestBase {
    /**
     * Phone number used for both the verify-code request and the login; server.lastCode looks up
     * the code issued for this same number.
     */
    private static final String MOBILE = "13812345678";

    @Test
    public void loggedInLinkConnectsImAndOpensProductDetail() throws Exception {
        logIn();
        assertTrue(AppConfig.isLoggedIn());
        // The IM connection must start down, so the later connected check shows that opening the
        // link connected it, not the login.
        assertFalse(RongImManager.getInstance().isConnected());

        // The itemId query value travels into the itemIdKey extra as the string "123".
        Intent started = openLink("zalletix://itemDetail?itemId=123");
        assertEquals(ProDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("123", started.getStringExtra(ItemDetailIndexingHandler.itemIdKey));
        assertTrue(RongImManager.getInstance().isConnected());
        // Builds the detail screen from the exact intent the link produced, so the screen text
        // check shows the id survives the hand-off.
        ProDetailActivity detail = Robolectric.buildActivity(ProDetailActivity.class, started).setup().get();
        assertTrue(screenText(detail.getWindow().getDecorView()).contains("itemId: 123"));
    }

    @Test
    public void loggedOutLinkOpensLogin() {
        // Without logIn the link is sent to LoginActivity, and no item id extra is attached.
        Intent started = openLink("zalletix://itemDetail?itemId=123");
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        assertNull(started.getStringExtra(ItemDetailIndexingHandler.itemIdKey));
    }

    @Test
    public void onlyItemDetailHostTargetsProductDetail() {
        // the manifest takes only the itemDetail host; the handler gives an empty intent for others
        assertNull(App.getContext().getPackageManager().resolveActivity(view("zalletix://other?itemId=1"), 0));
        // The handler is called directly because the manifest never delivers this host; it returns
        // a bare intent with no component and no extras.
        Intent other = new ItemDetailIndexingHandler().getAppIndexingIntent(view("zalletix://other?itemId=1"));
        assertNull(other.getComponent());
        assertNull(other.getExtras());

        // A link with no itemId still targets the detail screen; the key is present but maps to
        // null, so hasExtra is true while getStringExtra is null.
        Intent noId = new ItemDetailIndexingHandler().getAppIndexingIntent(view("zalletix://itemDetail"));
        assertEquals(ProDetailActivity.class.getName(), noId.getComponent().getClassName());
        assertTrue(noId.hasExtra(ItemDetailIndexingHandler.itemIdKey));
        assertNull(noId.getStringExtra(ItemDetailIndexingHandler.itemIdKey));
    }

    /** Starts the activity the manifest resolves the VIEW link to; returns the intent it started. */
    private static Intent openLink(String link) {
        Intent intent = view(link);
        // If no activity resolves, resolveActivity returns null and this line throws
        // NullPointerException instead of failing the assertion.
        String target = App.getContext().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(AppIndexingActivity.class.getName(), target);
        // setup runs create, start and resume, during which the activity forwards the link and
        // finishes itself.
        AppIndexingActivity activity = Robolectric.buildActivity(AppIndexingActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // Takes the first intent the shadow recorded as started; it is null if nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent view(String link) {
        // CATEGORY_BROWSABLE makes the intent match a browsable deep-link filter, as a link opened
        // from a browser does.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
    }

    /** SMS code from the server, login with it, and the session saved as the login screen does. */
    private static void logIn() throws Exception {
        // One reference serves both requests, and each waitFor polls it through arrived.
        final AtomicReference<ApiResponse> answer = new AtomicReference<>();
        ApiService.getInstance().getVerifyCode(MOBILE, 2, AppConfig.getBusinessId(), "", keep(answer));
        waitFor(arrived(answer));
        String code = server.lastCode(MOBILE);
        // Cleared so the next waitFor waits for the login answer instead of returning at once on
        // the verify-code response.
        answer.set(null);
        ApiService.getInstance().loginByMobile("", MOBILE, 2, "", AppConfig.getBusinessId(), code, "", keep(answer));
        waitFor(arrived(answer));
        // The response message becomes the assertion message, so a refused login reports the
        // server's reason.
        assertTrue(answer.get().getMessage(), answer.get().isSuccess());
        // A LoginActivity is built with flag 1 to be passed to saveLoginInfo along with the login
        // JSON, phone, "86" and the code.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("flag", 1)).setup().get();
        InvoiceEditNavigator.saveLoginInfo(login, answer.get().getJson(), MOBILE, "86", code);
    }

    private static RequestCallback keep(final AtomicReference<ApiResponse> answer) {
        // Success and failure both store the response, so waitFor ends on either outcome and the
        // isSuccess assertion tells them apart.
        return new RequestCallback(App.getContext()) {
            @Override
            public void onResult(ApiResponse response) {
                answer.set(response);
            }

            @Override
            public void onFailure(ApiResponse response) {
                answer.set(response);
            }
        };
    }

    private static Callable<Boolean> arrived(final AtomicReference<ApiResponse> answer) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled by waitFor after each looper idle; true once either callback has stored a
                // response.
                return answer.get() != null;
            }
        };
    }
}
