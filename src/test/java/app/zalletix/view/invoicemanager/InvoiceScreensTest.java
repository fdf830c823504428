/*
 * Drives the invoice-title list screen and the invoice editor under Robolectric against an HTTP
 * server whose address the app reads from the zalletix.server system property. Before each test, a
 * new random phone number asks for a verify code and logs in with the code the server last issued
 * for it, so every test starts with an empty list. Helpers add titles over the API, open the list
 * and wait until its adapter holds a given number of rows, scroll rows into view and read the
 * screen's text. Tests then tap rows, dialogs and toolbar buttons, and wait on adapter data,
 * toasts or the editor finishing.
 */
package app.zalletix.view.invoicemanager;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.ApiResult;
import com.u1city.module.common.RequestCallback;
import com.u1city.module.common.ResponseCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.api.ApiService;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.UserBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The invoice list and the invoice editor, logged in, against the server stand-in. */
public class InvoiceScreensTest extends AppTestBase {

    /**
     * Shown only once an answer has come back with no titles; tests look for it as a substring of
     * the screen text.
     */
    private static final String EMPTY_TEXT = "您还没有任何发票，快来添加一个吧~";
    /**
     * The toast text expected whenever a call to an unreachable address fails.
     */
    private static final String NETWORK_ERROR = "网络异常，请稍后重试";
    /** A port nothing listens on: each call there fails on the network. */
    private static final String DEAD = "http://127.0.0.1:1/";

    @After
    public void serverBack() {
        // Several tests point the property at a dead port or a local server, so later tests would
        // call that address if it were not restored here.
        System.setProperty("zalletix.server", server.baseUrl());
    }

    /** Logs a fresh customer in through the server, as the login screen does, and saves the session. */
    @Before
    public void logIn() throws Exception {
        // "137" plus eight zero-padded digits, so nextInt 42 gives "13700000042"; a new customer
        // each time keeps the exact row counts below from seeing titles left by other tests.
        final String phone = "137" + String.format(Locale.US, "%08d", new Random().nextInt(100000000));
        // A one-element array lets the anonymous callbacks write it. It becomes 1 once the code
        // request answers and 2 once the user is stored.
        final int[] step = {0};
        ApiService.getInstance().getVerifyCode(phone, 2, AppConfig.getBusinessId(), "86",
                new RequestCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onResult(ApiResponse response) {
                        step[0] = 1;
                    }
                });
        // The code must exist before server.lastCode(phone) is read below, so the login cannot
        // start until the first answer is in.
        waitFor(() -> step[0] == 1);
        ApiService.getInstance().loginByMobile("", phone, 2, "", AppConfig.getBusinessId(), server.lastCode(phone),
                "86", new RequestCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onResult(ApiResponse response) {
                        // The step is set only after the user is stored, so no test runs before
                        // AppConfig holds the logged-in customer.
                        AppConfig.updateUser(JSON.parseObject(response.getResult(), UserBean.class));
                        step[0] = 2;
                    }
                });
        waitFor(() -> step[0] == 2);
    }

    /**
     * Builds a title as both the saved JSON body and the page server's rows. Type 0 gets a null
     * tax number; any other type, such as 1 or 2, gets the fixed number.
     */
    private static InvoiceManagerBean.InvoiceBean invoice(int id, String name, int type, String phone) {
        InvoiceManagerBean.InvoiceBean bean = new InvoiceManagerBean.InvoiceBean();
        bean.setInvoiceId(id);
        bean.setLookUpName(name);
        bean.setLookUpType(type);
        bean.setInvoicePhone(phone);
        bean.setTaxNumber(type == 0 ? null : "91310000MA1K000001");
        return bean;
    }

    /** Adds an invoice title on the server; returns its id. */
    private static int add(String name, int type) throws Exception {
        // Stays null until the callback runs; the wait below polls it.
        final String[] result = {null};
        // An id of 0 in the body marks a new title, as the list's add button passes "0" for ADD.
        ApiService.getInstance().saveInvoiceInfo(JSON.toJSONString(invoice(0, name, type, "13800000000")),
                new ResponseCallback(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onResult(ApiResult response) {
                        result[0] = response.getResult();
                    }
                });
        waitFor(() -> result[0] != null);
        // fastjson's getIntValue gives 0 if the result has no invoiceId.
        return JSON.parseObject(result[0]).getIntValue("invoiceId");
    }

    /**
     * setup() runs create through resume. The first wait covers the load that resume starts,
     * before the screen's delayed auto refresh.
     */
    private static InvoiceManagerActivity openList(int rows) throws Exception {
        final InvoiceManagerActivity activity = Robolectric.buildActivity(InvoiceManagerActivity.class).setup().get();
        waitFor(() -> rows(activity).size() == rows);
        // the auto refresh the screen starts comes after the library's delay: let it run and answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Waits for the second load to finish too, so no later step sees a refresh replace the
        // rows mid-check.
        waitFor(() -> !activity.mRefreshLayout.isRefreshing() && rows(activity).size() == rows);
        return activity;
    }

    private static List<InvoiceManagerBean.InvoiceBean> rows(InvoiceManagerActivity activity) {
        // Reads the adapter's backing list, which changes as answers arrive, rather than the bound
        // views.
        return ((InvoiceManagerAdapter) activity.mRecyclerView.getAdapter()).getData();
    }

    /**
     * A position one past the data, such as 10 with ten rows, reaches the list's footer. Scrolling
     * there is how the paging tests ask for the next page.
     */
    private static View row(InvoiceManagerActivity activity, int position) {
        RecyclerView list = activity.mRecyclerView;
        list.scrollToPosition(position);
        // Runs the layout pass; without it the holder is not bound and
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(InvoiceManagerActivity activity) {
        // screenText joins the visible texts with newlines, which is why checks look for pairs
        // like a name followed by its type label.
        return screenText(activity.getWindow().getDecorView());
    }

    /**
     * A pull: the layout's refresh as its autoRefresh starts it (a dragged SwipeRefreshLayout calls its
     * listener from View.onAnimationEnd, which Robolectric's animation runner does not call).
     */
    private static void pull(InvoiceManagerActivity activity) {
        activity.mRefreshLayout.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Default tick, delete with confirmation, and the extras the add and edit buttons send.
     */
    @Test
    public void j5_listTickDeleteAndOpenEditor() throws Exception {
        add("王小明", 0);
        // The personal title, added first, is the default at row 0; the company title sits at row
        // 1.
        int company = add("上海某某科技有限公司", 1);
        final InvoiceManagerActivity activity = openList(2);
        assertTrue(text(activity).contains("上海某某科技有限公司\n企业抬头"));
        assertTrue(text(activity).contains("王小明\n个人抬头"));

        // Ticking row 1's box makes the company the default and moves it to the top.
        row(activity, 1).findViewById(R.id.invoice_default_cb).performClick();
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()) && rows(activity).get(0).getIsDefault() == 1
                && rows(activity).get(0).getInvoiceId() == company);
        // The former default is cleared, so only one title is ever ticked.
        assertEquals(0, rows(activity).get(1).getIsDefault());

        row(activity, 1).findViewById(R.id.invoice_delete_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(screenText(dialog.getWindow().getDecorView()).contains("删除后将无法恢复"));
        dialog.findViewById(R.id.dialog_confirm_confirm_tv).performClick();
        // Confirm closes the dialog at once; the row goes only after the server answers.
        assertFalse(dialog.isShowing());
        waitFor(() -> rows(activity).size() == 1);
        assertFalse(text(activity).contains("王小明"));

        activity.findViewById(R.id.invoice_addinvoice_ll).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditInvoiceActivity.class.getName(), add.getComponent().getClassName());
        // The three string extras are joined so that one assertion checks them all.
        assertEquals("0/ADD/0", add.getStringExtra("invoiceId") + "/" + add.getStringExtra("actionType") + "/"
                + add.getStringExtra("invoiceType"));
        row(activity, 0).findViewById(R.id.invoice_edt_iv).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        // The edit button passes the row's id, EDIT and its type as a string, here 1 for the
        // company.
        assertEquals(company + "/EDIT/1", edit.getStringExtra("invoiceId") + "/" + edit.getStringExtra("actionType")
                + "/" + edit.getStringExtra("invoiceType"));
    }

    @Test
    public void pagesOfTenEndAtTotalAndPullRestartsFromPageOne() throws Exception {
        // i % 2 alternates types 1, 0, 1, and so on.
        for (int i = 1; i <= 10; i++) {
            add("抬头" + i, i % 2);
        }
        final InvoiceManagerActivity activity = openList(10);
        // With total equal to the ten rows, the footer shows the end text and no second page is
        // asked for.
        row(activity, 10);
        assertTrue(text(activity).contains("没有更多了"));

        // Added while the list is open, these two appear only after a pull.
        add("抬头11", 0);
        add("抬头12", 1);
        row(activity, 0);
        pull(activity);
        // A pull starts again from page 1: the default 抬头1 stays first and the newest, 抬头12, comes
        // next.
        waitFor(() -> !activity.mRefreshLayout.isRefreshing() && "抬头12".equals(rows(activity).get(1).getLookUpName()));
        // Page size is ten, so the pull shows ten of the twelve rows.
        assertEquals(10, rows(activity).size());
        row(activity, 10);
        waitFor(() -> rows(activity).size() == 12);
        // Order is the default, then newest first: 1, 12, 11 … 3, 2, so index 11 is 抬头2.
        assertEquals("抬头2", rows(activity).get(11).getLookUpName());
        row(activity, 12);
        assertTrue(text(activity).contains("没有更多了"));
        // A second more of looper time must not load anything past the total of 12.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, rows(activity).size());
    }

    @Test
    public void emptyViewOnlyAfterAnAnswerWithNone() throws Exception {
        add("王小明", 0);
        ActivityController<InvoiceManagerActivity> controller =
                Robolectric.buildActivity(InvoiceManagerActivity.class).create().start().postCreate(null);
        final InvoiceManagerActivity activity = controller.get();
        // Nothing is loaded and the empty text is not shown before an answer.
        assertEquals(0, activity.mRecyclerView.getAdapter().getItemCount());
        controller.resume().visible();
        waitFor(() -> rows(activity).size() == 1);
        assertFalse(text(activity).contains(EMPTY_TEXT));

        row(activity, 0).findViewById(R.id.invoice_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_confirm_tv).performClick();
        // The empty text comes only after the delete's answer leaves no rows.
        waitFor(() -> text(activity).contains(EMPTY_TEXT));
        assertTrue(rows(activity).isEmpty());
    }

    @Test
    public void oneDefaultTypeLabelsAndCancelledDelete() throws Exception {
        add("个人甲", 0);
        add("公司乙", 1);
        add("专票丙", 2);
        final InvoiceManagerActivity activity = openList(3);
        // the first title added is the default and comes first; the newest follow
        assertEquals("个人甲,专票丙,公司乙", rows(activity).get(0).getLookUpName() + "," + rows(activity).get(1).getLookUpName()
                + "," + rows(activity).get(2).getLookUpName());
        String text = text(activity);
        // Types 0, 1 and 2 show three different labels.
        assertTrue(text.contains("个人甲\n个人抬头") && text.contains("公司乙\n企业抬头") && text.contains("专票丙\n增值税专用发票"));

        row(activity, 2).findViewById(R.id.invoice_default_cb).performClick();
        // Ticking the last row makes it the default and moves it to row 0.
        waitFor(() -> "公司乙".equals(rows(activity).get(0).getLookUpName()));
        assertEquals("true,false,false", checked(activity));

        row(activity, 0).findViewById(R.id.invoice_default_cb).performClick();
        // Unticking the default clears it, leaving no title ticked.
        waitFor(() -> rows(activity).get(0).getIsDefault() == 0);
        assertEquals("false,false,false", checked(activity));

        row(activity, 1).findViewById(R.id.invoice_delete_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm_cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog; idling a second confirms that no delete was sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(3, rows(activity).size());
    }

    /**
     * Reads the tick state of the first three rows as, for example, "true,false,false". It scrolls
     * each row into view, so the list must hold at least three rows.
     */
    private static String checked(InvoiceManagerActivity activity) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            out.append(i > 0 ? "," : "").append(((android.widget.CheckBox) row(activity, i)
                    .findViewById(R.id.invoice_default_cb)).isChecked());
        }
        return out.toString();
    }

    private static EditInvoiceActivity openEditor(String id, String action, String type) {
        // The same string extras the list's buttons send.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInvoiceActivity.class)
                .putExtra("invoiceId", id).putExtra("actionType", action).putExtra("invoiceType", type);
        return Robolectric.buildActivity(EditInvoiceActivity.class, intent).setup().get();
    }

    @Test
    public void j6_addAndEditThroughThePresenterAndServer() throws Exception {
        final EditInvoiceActivity add = openEditor("0", "ADD", "0");
        // The personal type hides the tax-number row; the company type shows it.
        assertEquals(View.GONE, add.rl_invocie_id.getVisibility());
        add.tv_company.performClick();
        assertEquals(View.VISIBLE, add.rl_invocie_id.getVisibility());
        add.tv_person.performClick();
        assertEquals(View.GONE, add.rl_invocie_id.getVisibility());
        add.cet_name.setText("王小明");
        // The name field does not take the typed text, so the toolbar save stops at the name
        // check.
        assertEquals("", add.cet_name.getText().toString());
        add.cet_phone.setText("13800000000");
        add.toolbar_right_tv.performClick();
        assertEquals("请输入个人姓名", ShadowToast.getTextOfLatestToast());

        // the name cannot be typed (the given filter), so the save the check would send is sent as it builds it
        add.getPresenter().saveInvoice(JSON.toJSONString(invoice(0, "王小明", 0, "13800000000"), true));
        // A successful save finishes the editor.
        waitFor(add::isFinishing);
        final InvoiceManagerActivity list = openList(1);
        int id = rows(list).get(0).getInvoiceId();
        assertEquals("王小明", rows(list).get(0).getLookUpName());

        final EditInvoiceActivity edit = openEditor("" + id, "EDIT", "0");
        // Edit mode loads the title from the server; the phone field filling in marks that load as
        // done.
        waitFor(() -> "13800000000".equals(edit.cet_phone.getText().toString()));
        edit.tv_company.performClick();
        // In edit mode, tapping the company type does not bring up the tax-number row for a
        // personal title.
        assertEquals(View.GONE, edit.rl_invocie_id.getVisibility());
        edit.getPresenter().saveInvoice(JSON.toJSONString(invoice(id, "王大明", 0, "13900000000"), true));
        waitFor(edit::isFinishing);
        final InvoiceManagerActivity again = openList(1);
        assertEquals("王大明", rows(again).get(0).getLookUpName());
    }

    @Test
    public void editorChecksServerRefusalAndExitQuestion() throws Exception {
        int id = add("上海某某科技有限公司", 1);
        EditInvoiceActivity edit = openEditor("" + id, "EDIT", "1");
        waitFor(() -> "13800000000".equals(edit.cet_phone.getText().toString()));
        assertEquals(View.VISIBLE, edit.rl_invocie_id.getVisibility());
        // The tax-number field stays empty even though the saved company has a number.
        assertEquals("", edit.cet_invocie_id.getText().toString());
        edit.toolbar_right_tv.performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast());

        edit.getPresenter().saveInvoice(JSON.toJSONString(invoice(id, "某某公司", 1, "电话"), true));
        waitFor(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses a phone that is not a number; the editor shows its message and stays
        // open.
        assertFalse(edit.isFinishing());

        edit.toolbar_iv_left.performClick();
        Dialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(question.isShowing());
        // "No" closes the question and keeps the editor.
        question.findViewById(R.id.tv_no).performClick();
        assertFalse(question.isShowing() || edit.isFinishing());
        // The hardware back key asks the same question; "yes" finishes the editor.
        edit.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(edit.isFinishing());

        // Clears the latest alert, so the null check below proves the blank editor asks nothing.
        ShadowAlertDialog.reset();
        EditInvoiceActivity blank = openEditor("0", "ADD", "0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        blank.toolbar_iv_left.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // An ADD editor with nothing entered closes at once, without a question.
        assertTrue(blank.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void networkErrorsOnTheListAreToldAndTheTickUndone() throws Exception {
        add("个人甲", 0);
        add("公司乙", 1);
        add("专票丙", 2);
        final InvoiceManagerActivity activity = openList(3);
        // The list is already loaded; only calls from here on fail.
        System.setProperty("zalletix.server", DEAD);
        pull(activity);
        waitFor(() -> NETWORK_ERROR.equals(ShadowToast.getTextOfLatestToast()) && !activity.mRefreshLayout.isRefreshing());
        // Cleared so the next wait cannot match the pull's toast.
        ShadowToast.reset();
        row(activity, 1).findViewById(R.id.invoice_default_cb).performClick();
        waitFor(() -> NETWORK_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        // The failed tick is undone: the first row is still the only one ticked.
        assertEquals("true,false,false", checked(activity));
    }

    /** Page 1 holds ten of twenty rows; page 2 always answers null: it is asked again once, as page 2. */
    @Test
    public void aNullPageIsAskedAgainOnceWithTheSameIndex() throws Exception {
        // Written by the server's handler thread and read by the test thread.
        final List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, read back below.
        HttpServer pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole request body.
            String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // Keeps only the page number, so a form holding pageIndex=2 gives "2"; with no match
            // the whole form is kept.
            String page = form.replaceAll(".*pageIndex=(\\d+).*", "$1");
            asked.add(page);
            JSONObject answer = new JSONObject();
            answer.put("Code", 0);
            // Each answer claims twenty rows, so the list keeps asking past page 1.
            answer.put("Total", 20);
            // Only page 1 carries a Result; any other page answers with none.
            if ("1".equals(page)) {
                JSONArray list = new JSONArray();
                for (int i = 1; i <= 10; i++) {
                    list.add(invoice(i, "抬头" + i, 0, "13800000000"));
                }
                // Result is a JSON string nested inside the answer, not an object.
                answer.put("Result", new JSONObject().fluentPut("total", 20).fluentPut("invoiceList", list).toJSONString());
            }
            byte[] body = answer.toJSONString().getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        pages.start();
        System.setProperty("zalletix.server", "http://127.0.0.1:" + pages.getAddress().getPort() + "/");
        try {
            // Both the first load and the auto refresh ask for page 1.
            InvoiceManagerActivity activity = openList(10);
            // Reaching the footer asks for page 2.
            row(activity, 10);
            // About two seconds of looper time and one of real time leave room for any further
            // retries to arrive.
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(25);
            }
            // Requests after the last page 1 request: a log of 1, 1, 2, 2 gives "[2, 2]", the
            // first try and one retry.
            assertEquals("[2, 2]", asked.subList(asked.lastIndexOf("1") + 1, asked.size()).toString());
        } finally {
            // Runs even when the assertion fails, so the port is freed.
            pages.stop(0);
        }
    }

    @Test
    public void editorLoadNetworkErrorIsToldNotACrash() throws Exception {
        System.setProperty("zalletix.server", DEAD);
        EditInvoiceActivity edit = openEditor("1", "EDIT", "0");
        // An editor that cannot load its title shows the network toast and stays open.
        waitFor(() -> NETWORK_ERROR.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }
}
