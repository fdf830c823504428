/*
 * Drives LoginActivity under Robolectric from a launcher intent. Every test starts through launch,
 * which also accepts the consent dialog, and clicks only through tap, which moves the paused
 * main-looper clock forward before each click. A test reads the issued SMS code back with
 * server.lastCode, so it must request a code for the same phone before it taps login. Screens the
 * activity opens are checked through the shadow's queue of started intents, which
 * getNextStartedActivity consumes in order, so each tap that opens a screen is asserted before the
 * next such tap.
 */
package app.zalletix.view.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.zalletix.AppTestBase;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.model.event.LoginExitEvent;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.utils.ConnectTokenProvider;
import app.zalletix.view.H5.WebPageActivity;
import app.zalletix.view.phoneArea.ChoiceCountryActivity;
import app.zalletix.view.productList.ScannerCameraActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen as the launcher starts it, against the server stand-in: SMS-code login and the screen's
 * other parts, then the phone rules, the countdown's end and a wrong code.
 */
public class LoginActivityTest extends AppTestBase {

    @Test
    public void smsCodeLoginSavesTheSessionAndCloses() throws Exception {
        final LoginActivity activity = launch();
        String phone = "13800138000";
        activity.phoneCet.setText(phone);
        tap(activity.verificationTv);
        // waitFor polls until the countdown label shows its first value, and lastCode is read only
        // after that.
        waitFor(() -> "60s".equals(activity.verificationTv.getText().toString()));
        assertFalse(activity.verificationTv.isEnabled());
        String code = server.lastCode(phone);
        assertNotNull(code);

        activity.verificationCodeCet.setText(code);
        tap(activity.loginBtn);
        waitFor(activity::isFinishing);
        assertTrue(AppConfig.isLoggedIn());
        assertEquals(phone, AppConfig.user.getMobile());
        assertEquals(phone, ConnectTokenProvider.getMobile(activity));
        // A phone entered under the default country is stored with an empty area code, not 86.
        assertEquals("", ConnectTokenProvider.getAreaCode(activity));
        // Only the prefix of the IM token is compared.
        assertTrue(ConnectTokenProvider.getImToken().startsWith("im-"));
        assertEquals(0, AppConfig.user.getIsSettingPassword());
    }

    @Test
    public void accountWithPasswordLogsInThroughTheAuthorization() throws Exception {
        final LoginActivity activity = launch();
        // This is the number the server data seeds with a password and the customer name asserted
        // below.
        String phone = "13900000001";
        activity.phoneCet.setText(phone);
        tap(activity.verificationTv);
        waitFor(() -> "60s".equals(activity.verificationTv.getText().toString()));
        activity.verificationCodeCet.setText(server.lastCode(phone));
        tap(activity.loginBtn);
        waitFor(activity::isFinishing);
        assertEquals("陈静", AppConfig.user.getCustomerName());
        assertEquals(phone, ConnectTokenProvider.getMobile(activity));
        assertTrue(ConnectTokenProvider.getImToken().startsWith("im-"));
    }

    @Test
    public void screenPartsOpenTheirScreens() throws Exception {
        final LoginActivity activity = launch();
        waitFor(() -> activity.touristTv.isShown());

        // The consent dialog is still the latest dialog after launch accepted it, so its message,
        // which holds the two links, is found in its decor view by the text it starts with.
        TextView message = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "用户注册协议和隐私政策");
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        // The first span opens the registration agreement as page type 21, and the second opens
        // the privacy policy as type 27.
        links[0].onClick(message);
        Intent register = assertPage(activity, 21, "/ldyUserRegister");
        // Building WebPageActivity from the captured intent checks that the page's full URL is
        // actually loaded into the web view, not only carried in the intent.
        WebView web = Robolectric.buildActivity(WebPageActivity.class, register).setup().get()
                .findViewById(app.zalletix.R.id.web_view);
        assertEquals("https://m.mall.example/ldyUserRegister", shadowOf(web).getLastLoadedUrl());
        links[1].onClick(message);
        assertPage(activity, 27, "/privacyPolicy");
        // The agreement and policy links on the screen open the same two pages as the dialog's
        // spans.
        tap(activity.protocolTv);
        assertPage(activity, 21, "/ldyUserRegister");
        tap(activity.privacyPolicyTv);
        assertPage(activity, 27, "/privacyPolicy");

        assertTrue(activity.choiceCountyRl.isShown());
        tap(activity.choiceCountyRl);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChoiceCountryActivity.class.getName(), pick.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(ChoiceCountryActivity.class, pick).setup().get();
        ListView list = chooser.findViewById(app.zalletix.R.id.country_lv);
        // Row 1 of the country list is expected to be 香港, with +852, as asserted after the result
        // comes back.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The chooser's result is handed to the login screen by hand, because Robolectric does not
        // deliver results between separately built activities.
        shadowOf(activity).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("香港", activity.countryNameTv.getText().toString());
        assertEquals("+852", activity.countryCodeTv.getText().toString());

        activity.phoneCet.setText("13800138000");
        tap(activity.registerTv);
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // dynamic_login_tv has no field on the activity, so it is looked up by id; it opens
        // account login with the typed phone under the extra key mobeil.
        tap(activity.findViewById(app.zalletix.R.id.dynamic_login_tv));
        Intent account = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginByAccountsActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("13800138000", account.getStringExtra("mobeil"));
        // touristTv opens the scanner, tagged as started from login.
        tap(activity.touristTv);
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScannerCameraActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("login", scan.getStringExtra("activityTag"));

        // The watcher is registered only around the back press and unregistered in finally, so a
        // failing press does not leave it on the default bus for later tests.
        ExitWatcher watcher = new ExitWatcher();
        EventBus.getDefault().register(watcher);
        try {
            activity.onBackPressed();
        } finally {
            EventBus.getDefault().unregister(watcher);
        }
        assertTrue(activity.isFinishing());
        // Pressing back posts exactly one LoginExitEvent and finishes the screen.
        assertEquals(1, watcher.exits);
    }

    @Test
    public void phoneIsCheckedByTheDomesticOrTheInternationalRule() throws Exception {
        LoginActivity activity = launch();
        tap(activity.verificationTv);
        // With an empty phone, the code button and login stop at the same toast.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        tap(activity.loginBtn);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // A number that starts with 2 fails the domestic rule, which wants 1 and then ten digits,
        // on both buttons.
        activity.phoneCet.setText("23800138000");
        tap(activity.verificationTv);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        tap(activity.loginBtn);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        // Under the domestic rule the field caps input at 11 characters, so the 15 digits are cut
        // to the first 11.
        activity.phoneCet.setText("138001380001234");
        assertEquals("13800138000", activity.phoneCet.getText().toString());

        // Choosing 852 switches to the international rule: 4 digits are refused, the field now
        // takes up to 20 characters, and an 8-digit number starting with 2 gets a code.
        pickCountry(activity, "香港", "852");
        activity.phoneCet.setText("1234");
        tap(activity.verificationTv);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        activity.phoneCet.setText("1234567890123456789012");
        assertEquals(20, activity.phoneCet.length());
        activity.phoneCet.setText("23800138");
        tap(activity.verificationTv);
        // The code is found even though it was sent under 852, not 86.
        waitFor(() -> server.lastCode("23800138") != null);

        // Switching back to 86 restores the 11-character cap and the domestic rule, so the same 8
        // digits are refused again.
        pickCountry(activity, "中国", "86");
        assertEquals("+86", activity.countryCodeTv.getText().toString());
        activity.phoneCet.setText("1234567890123");
        assertEquals(11, activity.phoneCet.length());
        activity.phoneCet.setText("23800138");
        tap(activity.loginBtn);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countdownEndsAndAnEmptyOrWrongCodeLogsNobodyIn() throws Exception {
        final LoginActivity activity = launch();
        String phone = "13700137000";
        activity.phoneCet.setText(phone);
        // With a phone but no code, login is refused before any code has been requested.
        tap(activity.loginBtn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        tap(activity.verificationTv);
        waitFor(() -> "60s".equals(activity.verificationTv.getText().toString()));
        // idleFor moves the paused looper clock and so drives the countdown: 30 s after 60s the
        // label reads 30s and stays disabled; 31 s more passes zero, and the button shows its
        // label again and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", activity.verificationTv.getText().toString());
        assertFalse(activity.verificationTv.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("获取验证码", activity.verificationTv.getText().toString());
        assertTrue(activity.verificationTv.isEnabled());

        String code = server.lastCode(phone);
        // The wrong code is whichever of 000000 and 000001 differs from the sent code, so it can
        // never match by chance.
        activity.verificationCodeCet.setText("000000".equals(code) ? "000001" : "000000");
        tap(activity.loginBtn);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves the screen open, nobody logged in, and the login button usable
        // again.
        assertFalse(activity.isFinishing());
        assertFalse(AppConfig.isLoggedIn());
        assertTrue(activity.loginBtn.isEnabled());
    }

    // ------------------------------------------------------------------ helpers

    /** Started as the launcher starts it; the consent dialog is agreed to. */
    private static LoginActivity launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(App.getContext(), LoginActivity.class.getName());
        // setup() takes the activity through create, start and resume, after which the consent
        // dialog is expected to be showing.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // findText matches by prefix, so the button is found by its label.
        findText(consent.getWindow().getDecorView(), "同意并继续").performClick();
        assertFalse(consent.isShowing());
        return activity;
    }

    /** A tap a second after the last one (the screen drops faster ones), then what it posted runs. */
    private static void tap(View view) {
        // Advancing 1100 ms puts just over a second between clicks; idle() afterwards runs what
        // the click posted without moving the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // performClick returns false when the view has no click listener, so this also checks that
        // the view is wired.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the country row and picks the country as the chooser hands it back. */
    private static void pickCountry(LoginActivity activity, String name, String code) {
        tap(activity.choiceCountyRl);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The result carries the extras the chooser hands back, the area code without its plus, so
        // the chooser screen is skipped.
        Intent data = new Intent().putExtra("CountryName", name).putExtra("AreaCode", code);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
        // The screen shows the area code with a leading plus.
        assertEquals("+" + code, activity.countryCodeTv.getText().toString());
    }

    /**
     * Pops the next started intent and checks that it targets WebPageActivity with the given page
     * type and a URL ending in urlEnd; the URL is the failure message, so a mismatch shows it. The
     * intent is returned so a caller can launch the page.
     */
    private static Intent assertPage(Activity activity, int type, String urlEnd) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        WebPageBean page = (WebPageBean) intent.getSerializableExtra(WebPageActivity.EXTRA_PAGE);
        assertEquals(type, page.getWebPageType());
        assertTrue(page.getWebPageUrl(), page.getWebPageUrl().endsWith(urlEnd));
        return intent;
    }

    /**
     * Searches depth first for the first TextView whose text starts with the given text; it gives
     * null when none matches, so a caller that uses the result fails with a NullPointerException.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Counts the LoginExitEvents posted. */
    public static class ExitWatcher {
        /**
         * EventBus delivers in the posting thread by default, so the count is complete once
         * onBackPressed returns.
         */
        int exits;

        @Subscribe
        public void onEvent(LoginExitEvent event) {
            exits++;
        }
    }
}
