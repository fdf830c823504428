/*
 * Drives the profile screen and its field editor against the server from AppTestBase. Each
 * logged-in scenario uses a different phone number, so server profiles and per-customer state such
 * as a closed banner start fresh. The edit helper plays the editor's part by handing
 * MyInfoActivity a result intent directly, then waits until a new toast appears, since a save ends
 * in a toast. serverProfile reads the saved fields back through getCustomerInfo. Editor tests
 * build MyInfoEditActivity alone from EditType and MyInfo extras and check the result code and
 * extra it finishes with; dialog steps find views inside the latest dialog's window.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.function.Consumer;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.api.ApiService;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.view.customer.addressmanage.profileaddressmanage.ProfileAddressManagerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (MyInfoActivity, logged in through the server stand-in) and its field editor (MyInfoEditActivity). */
public class MyInfoTest extends AppTestBase {

    @Test
    public void profileLoadsAndEachChangeIsSaved() throws Exception {
        logIn("13710000001");
        MyInfoActivity a = open();
        assertEquals("13710000001", a.mTvMyPhone.getText().toString());
        // A fresh profile shows the banner with the 20-point reward text.
        assertTrue(a.mRlCompleteMyInfo.isShown());
        assertEquals("完善个人资料可获得“20”个积分奖励哟~", a.mTvCompleteMyInfo.getText().toString());

        a.mRtltName.performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(MyInfoEditActivity.class.getName(), sent.getComponent().getClassName());
        // A profile with no nickname hands the editor an empty string, not null, as its starting
        // value.
        assertEquals("", sent.getStringExtra("MyInfo"));
        MyInfoEditActivity e = Robolectric.buildActivity(MyInfoEditActivity.class, sent).setup().get();
        e.mEtName.setText("小林");
        // The toolbar's right text saves and finishes the editor with a result.
        e.mToolbarRightTv.performClick();
        // Cleared so that waitForToast matches only a toast from this save.
        ShadowToast.reset();
        // receiveResult hands the editor's result code and intent to the profile screen as
        // onActivityResult, which starts the save request.
        shadowOf(a).receiveResult(sent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        waitForToast("保存成功!");
        assertEquals("小林", a.mTvName.getText().toString());
        assertEquals("小林", serverProfile().getString("nickName"));

        // The city row opens the address manager instead of the field editor.
        a.mRtltCity.performClick();
        assertEquals(ProfileAddressManagerActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.mMyInfoImageRl.performClick();
        // Chooses the album entry in the photo-source dialog opened by the avatar row.
        click("从相册选择");
        Intent pick = shadowOf(a).getNextStartedActivity();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 80x60 PNG encoded in memory, served below as the picked image.
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, png);
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns these bytes for the URI, so the screen can read the picked
        // image without a media store.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        ShadowToast.reset();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        waitForToast("保存成功!");
        String logo = serverProfile().getString("logo");
        // The saved logo is a URL under the server's images/ path, so the upload finished before
        // the profile was saved.
        assertTrue(logo, logo.startsWith(server.baseUrl() + "images/"));
        // The local user in AppConfig carries the same logo URL as the server.
        assertEquals(logo, AppConfig.user.getCustomerLogo());
    }

    /** The banner: shown with the reward while incomplete, gone once closed (per customer) or complete. */
    @Test
    public void bannerShowsRewardUntilClosedOrComplete() throws Exception {
        logIn("13710000002");
        MyInfoActivity a = open();
        // Closing the banner hides it, and a new screen for the same customer keeps it hidden.
        a.mIvCompleteMyInfoClose.performClick();
        assertFalse(a.mRlCompleteMyInfo.isShown());
        assertFalse(open().mRlCompleteMyInfo.isShown());

        // A different customer sees the banner again, so the closed state is kept per customer.
        logIn("13710000003");
        a = open();
        assertTrue(a.mRlCompleteMyInfo.isShown());
        edit(a, a.mRtltName, MyInfoActivity.EDIT_NAME, "name", "阿明");
        edit(a, a.mRtltRealName, MyInfoActivity.EDIT_REALNAME, "realname", "王明");
        edit(a, a.mRtltGender, MyInfoActivity.EDIT_SEX, "sex", "男");
        edit(a, a.mRtltBirthday, MyInfoActivity.EDIT_BIRTH, "birth", "1991-03-04");
        // With four of the five fields filled, the save gives only the plain success toast and the
        // banner stays.
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(a.mRlCompleteMyInfo.isShown());
        edit(a, a.findViewById(R.id.rLayout_workUnit), MyInfoActivity.EDIT_WORK_UNIT, "workUnit", "星光商贸");
        // The fifth field completes the profile: the reward toast replaces the success toast and
        // the banner goes.
        assertEquals("完善个人资料  +20  积分", ShadowToast.getTextOfLatestToast());
        assertFalse(a.mRlCompleteMyInfo.isShown());
        edit(a, a.mRtltName, MyInfoActivity.EDIT_NAME, "name", "阿明明");
        // A save after completion gives the plain toast again, so the reward is given once.
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());

        // Reopening loads the profile from the server, so the banner stays hidden and each field
        // shows its saved value.
        a = open();
        assertFalse(a.mRlCompleteMyInfo.isShown());
        assertEquals("阿明明 王明 男 1991-03-04 星光商贸", a.mTvName.getText() + " " + a.mTvRealName.getText() + " "
                + a.mTvGender.getText() + " " + a.mTvBirthday.getText() + " " + a.mTvWorkUnit.getText());
    }

    /** Sex is shown as 男/女 and sent as y/x. */
    @Test
    public void sexIsShownInChineseAndSentAsYOrX() throws Exception {
        logIn("13710000004");
        MyInfoActivity a = open();
        edit(a, a.mRtltGender, MyInfoActivity.EDIT_SEX, "sex", "女");
        // "女" sent from the editor is stored on the server as X.
        assertEquals("X", serverProfile().getString("sex"));
        a = open();
        assertEquals("女", a.mTvGender.getText().toString());
        a.mRtltGender.performClick();
        // The editor receives the Chinese text, not the letter.
        assertEquals("女", shadowOf(a).getNextStartedActivity().getStringExtra("MyInfo"));
        edit(a, a.mRtltGender, MyInfoActivity.EDIT_SEX, "sex", "男");
        // "男" is stored as Y.
        assertEquals("Y", serverProfile().getString("sex"));
    }

    /** A refused save puts the shown values back, so the next save sends them and not the refused one. */
    @Test
    public void failedSaveRollsBack() throws Exception {
        logIn("13710000005");
        MyInfoActivity a = open();
        // A valid birthday is saved first so there is a shown value to roll back to.
        edit(a, a.mRtltBirthday, MyInfoActivity.EDIT_BIRTH, "birth", "1990-01-02");
        // A future date is refused with its own toast.
        edit(a, a.mRtltBirthday, MyInfoActivity.EDIT_BIRTH, "birth", "2999-01-01");
        assertEquals("生日不能晚于今天", ShadowToast.getTextOfLatestToast());
        // The refused date is taken back off the screen.
        assertEquals("1990-01-02", a.mTvBirthday.getText().toString());
        edit(a, a.mRtltRealName, MyInfoActivity.EDIT_REALNAME, "realname", "李雷");
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // The next save, for the real name, sends the earlier birthday, not 2999-01-01.
        assertEquals("1990-01-02", serverProfile().getString("birthDay"));
    }

    /** While the avatar uploads a save is refused; the upload's own save then sends the URL and the edit. */
    @Test
    public void saveDuringUploadIsRefused() throws Exception {
        logIn("13710000006");
        MyInfoActivity a = open();
        a.mMyInfoImageRl.performClick();
        click("拍照");
        Intent camera = shadowOf(a).getNextStartedActivity();
        ShadowToast.reset();
        // The camera result carries a 64x48 bitmap in the data extra, which starts the avatar
        // upload.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
        a.mRtltName.performClick();
        // A name edit arrives while the upload is still running.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), MyInfoActivity.EDIT_NAME,
                new Intent().putExtra("name", "小红"));
        // Checked without waiting on the looper: the refusal toast is shown during receiveResult.
        assertEquals("头像上传中，请稍后保存!", ShadowToast.getTextOfLatestToast());
        // The later success toast comes from the save the finished upload makes.
        waitForToast("保存成功!");
        JSONObject profile = serverProfile();
        // That save includes the name given during the upload.
        assertEquals("小红", profile.getString("nickName"));
        assertTrue(profile.getString("logo").startsWith(server.baseUrl() + "images/"));
    }

    /** A failed upload takes its loading dialog down; rows tapped before the profile arrives do nothing. */
    @Test
    public void uploadFailureAndEarlyTapsLeaveTheScreenUsable() throws Exception {
        logIn("13710000007");
        MyInfoActivity a = open();
        // Points the server setting at port 1 on this machine so the upload fails; finally puts
        // the real server back for later tests.
        System.setProperty("zalletix.server", "http://127.0.0.1:1/");
        try {
            a.mMyInfoImageRl.performClick();
            click("拍照");
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));
            waitForToast("上传头像失败，请重试");
            // The loading dialog shown for the upload is closed after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());

            // A new screen used without open(), so the taps below come before its profile has
            // loaded.
            a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
            a.mRtltName.performClick();
            a.mMyInfoImageRl.performClick();
            // Neither early tap started an activity.
            assertEquals(null, shadowOf(a).getNextStartedActivity());
        } finally {
            System.setProperty("zalletix.server", server.baseUrl());
        }
    }

    @Test
    public void editorShowsEachTypesPanelAndReturnsItsValue() {
        // Type 111 is the nickname: the name panel and mIvName are shown, the birthday panel is
        // not.
        MyInfoEditActivity e = editor(111, "小林");
        assertEquals("昵称", e.mToolbarTitle.getText().toString());
        assertTrue(e.mLlNameEdit.isShown() && e.mIvName.isShown() && !e.mLlBirth.isShown());
        e.mEtName.setText(" 阿明 ");
        // Surrounding spaces are trimmed, so " 阿明 " comes back as "阿明".
        assertSaved(e, 111, "name", "阿明");

        e = editor(222, "");
        assertEquals("姓名", e.mToolbarTitle.getText().toString());
        // Type 222 uses the same text panel without mIvName.
        assertTrue(e.mLlNameEdit.isShown() && !e.mIvName.isShown());
        e.mEtName.setText("王明");
        assertSaved(e, 222, "realname", "王明");

        e = editor(333, "1990-05-20");
        assertTrue(e.mLlBirth.isShown() && ShadowDialog.getLatestDialog().isShowing());
        // DatePicker months count from 0, so month 2 is March and the field shows the padded
        // "1991-03-04".
        picker().updateDate(1991, 2, 4);
        click("确定");
        assertEquals("1991-03-04", e.mTvRealBirth.getText().toString());
        assertSaved(e, 333, "birth", "1991-03-04");

        e = editor(444, "");
        // Type 444 shows the sex panel instead of the text panel.
        assertTrue(e.mLlSexEdit.isShown() && !e.mLlNameEdit.isShown());
        e.mRtltFemale.performClick();
        // Tapping the female row returns "女" under the sex key.
        assertSaved(e, 444, "sex", "女");

        e = editor(555, "星光");
        assertEquals("工作单位", e.mToolbarTitle.getText().toString());
        assertTrue(e.mLlWorkUnitEdit.isShown() && e.mIvWorkUnit.isShown());
        e.mEtWorkUnit.setText("星光 商贸 ");
        // Work unit text is returned as typed, inner and trailing spaces kept, unlike the
        // nickname.
        assertSaved(e, 555, "workUnit", "星光 商贸 ");
    }

    /** Empty text, and text beyond Chinese, letters and digits, are refused; names stop at 15. */
    @Test
    public void editorValidatesAndCapsText() {
        MyInfoEditActivity e = editor(111, "");
        // Text of only spaces counts as empty.
        assertRefused(e, e.mEtName, "  ", "请输入昵称");
        // An underscore, and below an inner space, fall outside the allowed characters.
        assertRefused(e, e.mEtName, "ab_c", "昵称仅支持中文、数字、大小写字母");
        assertRefused(e, e.mEtName, "小 林", "昵称仅支持中文、数字、大小写字母");
        e = editor(222, "王明");
        assertRefused(e, e.mEtName, "", "请输入姓名");
        assertRefused(e, e.mEtName, "Wang!", "姓名仅支持中文、数字、大小写字母");
        e = editor(555, "星光");
        assertRefused(e, e.mEtWorkUnit, " ", "请输入工作单位");

        // Starting value of 15 characters: ten Chinese, four letters and a digit, which the editor
        // treats as full.
        e = editor(111, "一二三四五六七八九十abcd5");
        // Inserting at the cursor goes through the field's input handling, so the sixteenth
        // character is dropped with a toast.
        e.mEtName.getText().insert(e.mEtName.getSelectionStart(), "6");
        assertEquals("昵称字数已满", ShadowToast.getTextOfLatestToast());
        assertEquals("一二三四五六七八九十abcd5", e.mEtName.getText().toString());
        // The cursor stays at the end, index 15.
        assertEquals(15, e.mEtName.getSelectionStart());
    }

    /** The date dialog starts from the field's date, else today; cancel keeps the text. Sex ticks. */
    @Test
    public void editorDateDialogAndSexTicks() {
        MyInfoEditActivity e = editor(333, "1990-05-20");
        // ymd reports months from 0, so May 20 reads as "1990-4-20".
        assertEquals("1990-4-20", ymd(picker()));
        picker().updateDate(2001, 0, 2);
        // Cancel discards the picked date and leaves the field text.
        click("取消");
        assertEquals("1990-05-20", e.mTvRealBirth.getText().toString());
        e.mRtltBirth.performClick();
        picker().updateDate(2001, 0, 2);
        click("确定");
        e.mRtltBirth.performClick();
        // After a confirmed pick, reopening starts the dialog from the confirmed date.
        assertEquals("2001-0-2", ymd(picker()));

        e = editor(333, "");
        Calendar now = Calendar.getInstance();
        // With no value the dialog starts from today, compared with Calendar's zero-based month as
        // well.
        assertEquals(now.get(Calendar.YEAR) + "-" + now.get(Calendar.MONTH) + "-" + now.get(Calendar.DATE), ymd(picker()));
        click("取消");
        e.mToolbarRightTv.performClick();
        // Saving with no date chosen keeps the editor open.
        assertFalse(e.isFinishing());

        e = editor(444, "男");
        // "男" ticks only male; tapping female moves the tick.
        assertTrue(e.mIvMaleChoose.isShown() && !e.mIvFemaleChoose.isShown());
        e.mRtltFemale.performClick();
        assertTrue(!e.mIvMaleChoose.isShown() && e.mIvFemaleChoose.isShown());
        e = editor(444, "");
        // An empty value ticks neither, and saving is refused.
        assertTrue(!e.mIvMaleChoose.isShown() && !e.mIvFemaleChoose.isShown());
        e.mToolbarRightTv.performClick();
        assertFalse(e.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as the app does: a code from the server, then the login, saved as the session. */
    private static void logIn(String phone) throws Exception {
        // The verify-code answer is only awaited; the login below reads the issued code from the
        // server.
        call(c -> ApiService.getInstance().getVerifyCode(phone, 2, AppConfig.getBusinessId(), "86", c));
        ApiResponse login = call(c -> ApiService.getInstance().loginByMobile("", phone, 2, "",
                AppConfig.getBusinessId(), server.lastCode(phone), "86", c));
        // The login result is parsed into a UserBean, and the phone is set on it before it becomes
        // the current user.
        UserBean user = JSON.parseObject(login.getResult(), UserBean.class);
        user.setMobile(phone);
        AppConfig.updateUser(user);
    }

    private static JSONObject serverProfile() throws Exception {
        // The response's result string is parsed as the customer profile JSON.
        return new JSONObject(call(c -> ApiService.getInstance().getCustomerInfo(c)).getResult());
    }

    private static ApiResponse call(Consumer<RequestCallback> call) throws Exception {
        // A one-slot array lets the anonymous callback store the answer from inside the lambda.
        ApiResponse[] answer = new ApiResponse[1];
        // Only onResult is overridden, so if the request goes to onFailure the slot stays empty
        // and waitFor fails after ten seconds.
        call.accept(new RequestCallback(null) {
            @Override
            public void onResult(ApiResponse response) {
                answer[0] = response;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    private static MyInfoActivity open() throws Exception {
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // Waits for the screen's private mMyInfoBean, read by reflection, which is set once the
        // profile request answers.
        waitFor(() -> ReflectionHelpers.getField(a, "mMyInfoBean") != null);
        return a;
    }

    /** Taps the row, hands back what its editor returns, then waits for the save's toast. */
    private static void edit(MyInfoActivity a, View row, int type, String key, String value) throws Exception {
        row.performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        // Checks that the row sent the expected EditType; 0 is the default when the extra is
        // missing.
        assertEquals(type, sent.getIntExtra("EditType", 0));
        // Counting toasts first lets the wait end on the next toast, whether the save succeeds or
        // is refused.
        int toasts = ShadowToast.shownToastCount();
        // The result code is the edit type, the same code the editor finishes with in assertSaved.
        shadowOf(a).receiveResult(sent, type, new Intent().putExtra(key, value));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    private static void waitForToast(String text) throws Exception {
        // showedToast searches every toast since the last reset, not only the latest.
        waitFor(() -> ShadowToast.showedToast(text));
    }

    private static MyInfoEditActivity editor(int type, String value) {
        Intent intent = new Intent().putExtra("EditType", type).putExtra("MyInfo", value);
        return Robolectric.buildActivity(MyInfoEditActivity.class, intent).setup().get();
    }

    private static void assertSaved(MyInfoEditActivity e, int code, String key, String value) {
        e.mToolbarRightTv.performClick();
        // A successful save finishes the editor with the edit type as result code and the value
        // under its key.
        assertTrue(e.isFinishing());
        assertEquals(code, shadowOf(e).getResultCode());
        assertEquals(value, shadowOf(e).getResultIntent().getStringExtra(key));
    }

    private static void assertRefused(MyInfoEditActivity e, TextView field, String text, String message) {
        field.setText(text);
        e.mToolbarRightTv.performClick();
        // A refused save shows its toast and leaves the editor open.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
    }

    private static DatePicker picker() {
        // The first DatePicker in the latest dialog; null text matches any.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class, null);
    }

    /** Taps the text in the dialog on top. */
    private static void click(String text) {
        // If no view carries the text, find returns null and the click throws
        // NullPointerException.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text).performClick();
    }

    /** The picker's date, its month counted from 0. */
    private static String ymd(DatePicker picker) {
        return picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth();
    }

    /** The first view of the type (with the text, when given) under the view. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // With text given, the view is cast to TextView for the compare, so a text search must ask
        // for a TextView type.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        // Depth-first over the children in order, returning the first match found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
