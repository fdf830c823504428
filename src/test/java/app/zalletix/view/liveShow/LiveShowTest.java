/*
 * Exercises the live-show presenter, the LiveShowManager's playback and floating window, the live
 * list items, the kick-out dialog and the room's subviews under Robolectric. Room is a small
 * activity implementing the contract view that turns each callback into a line in a list. Its
 * next() returns those lines in arrival order, one per call, so tests call the presenter and then
 * read each answer in turn. Logins are written straight into AppConfig. The manager test binds the
 * service, plays in the room, moves the show into a floating window found through the window
 * manager, and closes it again.
 */
package app.zalletix.view.liveShow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.AppTestBase;
import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.UserBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.view.liveShow.realtime.LiveShowFinishView;
import app.zalletix.view.liveShow.realtime.LiveShowGoodsView;
import app.zalletix.view.liveShow.realtime.LiveShowLoadingView;
import app.zalletix.view.liveShow.realtime.LiveShowPlayingView;
import app.zalletix.view.liveShow.realtime.LiveShowRealTimeActivity;
import app.zalletix.view.shoppingCart.ShoppingCartActivity;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.u1city.rongcloud.RongCloudManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room's presenter, manager and views, the live list items and the kicked-out notice. */
public class LiveShowTest extends AppTestBase {

    /** A live room of the test's own (the real one cannot open): notes what reaches it. */
    public static class Room extends RxAppCompatActivity implements LiveShowContract.View {
        /**
         * Filled by the presenter's callbacks while next() polls it, so access goes through a
         * synchronized list.
         */
        final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

        @Override
        public void showToast(String msg) {
            heard.add("toast " + msg);
        }

        /** As the live room does it. */
        @Override
        public void showWindow(LiveShowManager.OnShowWindowListener listener) {
            // The third argument is passed as null, as LiveShowManager.showWindow is called
            // elsewhere here.
            App.getContext().getLiveShowManager().showWindow(getIntent(), this, null, listener);
        }

        @Override
        public void showGoodsLayout(boolean show) {
        }

        @Override
        public void getPlayUrlSuccess(String mediaUrl, String picUrl, int heartBeatIntervals) {
            heard.add("play " + mediaUrl + " " + picUrl + " " + heartBeatIntervals);
        }

        @Override
        public void getLiveInfoResult(LiveBean bean) {
            heard.add("info " + bean.getLiveTitle() + " " + bean.getNum() + " " + bean.getGroupId());
        }

        @Override
        public void getCustomerMineInfoResult(NewCustomerMineInfoBean bean) {
            heard.add("customer " + (bean == null ? null : bean.getCurrentVIPLevel()));
        }

        @Override
        public void getLiveShowGoodsListSuccess(List<GoodsBean> goods) {
            // Reads the first item, so only a non-empty list can be logged.
            heard.add("goods " + goods.size() + " " + goods.get(0).getTitle());
        }

        @Override
        public void getRecommondGoodsSuccess(GoodsBean goods) {
            heard.add("recommend " + goods.getLocalItemId());
        }

        /**
         * Index of the next unread line; each line is returned once.
         */
        private int read;

        /** Waits for the next answer and returns it. */
        String next() throws Exception {
            waitFor(() -> heard.size() > read);
            return heard.get(read++);
        }
    }

    private static Room room(String liveId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Room.class).putExtra("liveId", liveId);
        // The liveId extra is what the manager later puts on the intent that reopens the room.
        return Robolectric.buildActivity(Room.class, intent).setup().get();
    }

    /**
     * A tap as a user makes it, on a view shown in a window (attached once the looper has run):
     * ButterKnife's click guard, shared by all views, frees itself through the attached view's
     * handler, which must run before the test ends.
     */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LiveShowPresenter presenter(Room room) {
        // Built with the room and then attached to it; after destroy() answers no longer reach the
        // room.
        LiveShowPresenter presenter = new LiveShowPresenter(room);
        presenter.attachView(room);
        return presenter;
    }

    /** Asks for show 1 until its info holds the text (the server takes calls in parallel). */
    private static String awaitInfo(LiveShowPresenter presenter, Room room, String text) throws Exception {
        String info = "";
        for (int i = 0; i < 20 && !info.contains(text); i++) {
            presenter.getLiveInfo("1");
            info = room.next();
        }
        return info;
    }

    private static void logIn(int customerId) {
        UserBean user = new UserBean();
        // The bean holds only the customer id; AppConfig.user is replaced first, so no field from
        // an earlier test remains.
        user.setCustomerId(customerId);
        AppConfig.user = new UserBean();
        AppConfig.updateUser(user);
    }

    private static LiveBean show() {
        LiveBean bean = new LiveBean();
        bean.setLiveId("7");
        bean.setLiveTitle("周末上新");
        bean.setAnchorNick("小林");
        bean.setNum(25);
        bean.setLiveHour("01:30:00");
        // With showHead set, the live item shows its heading line.
        bean.setShowHead(true);
        return bean;
    }

    @Test
    public void presenterHandsEachAnswerToTheView() throws Exception {
        logIn(1001);
        Room room = room("1");
        LiveShowPresenter presenter = presenter(room);
        presenter.getPlayUrl("1");
        // The line holds the stream address, picture address and heartbeat interval, 30.
        assertEquals("play rtmp://live.mall.example/zalletix/1 https://m.mall.example/img/live/1.jpg 30", room.next());
        presenter.getLiveInfo("1");
        assertEquals("info 春季新品直播 127 live_room_1", room.next());
        presenter.getLiveShowGoodsList("1");
        assertEquals("goods 4 轻薄防晒外套", room.next());
        // One goods request produces two answers: the list, then the recommended item.
        assertEquals("recommend 10001", room.next());
        presenter.getCustomerMineInfo();
        assertEquals("customer 1", room.next());
        // Leaving takes the viewer out of the audience.
        presenter.leaveLive("1");
        // The audience drops from 127 to 126 once the leave has been handled.
        assertEquals("info 春季新品直播 126 live_room_1", awaitInfo(presenter, room, " 126 "));
    }

    @Test
    public void presenterFailures() throws Exception {
        // Customer id 0 is used for the customer-info check below.
        logIn(0);
        Room room = room("1");
        LiveShowPresenter presenter = presenter(room);
        // An unknown show id ends in the server's message as a toast.
        presenter.getLiveInfo("99");
        assertEquals("toast 直播不存在", room.next());
        // Without the customer's info the room goes on: null reaches the view, no toast.
        presenter.getCustomerMineInfo();
        assertEquals("customer null", room.next());
        // Kept so that the finally block can restore it, letting the rest of this test reach the
        // server.
        String address = System.getProperty("zalletix.server");
        // Nothing listens on port 1, so the call fails on the network.
        System.setProperty("zalletix.server", "http://localhost:1/");
        try {
            presenter.getPlayUrl("1");
            assertEquals("toast 网络异常，请稍后重试", room.next());
        } finally {
            System.setProperty("zalletix.server", address);
        }
        // A room that has gone hears nothing.
        presenter.destroy();
        presenter.getLiveInfo("1");
        // Gives a late answer time to arrive; the three lines are the first toast, the null
        // customer and the network toast.
        Thread.sleep(500);
        waitFor(() -> true);
        assertEquals(3, room.heard.size());
    }

    @Test
    public void liveItemsShowTheShowAndOpenIt() throws Exception {
        // A bare activity hosts the items and records the activities they start.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveNowItemView now = new LiveNowItemView(list);
        now.setData(show(), 0);
        // Heading, status, count, title and anchor, in that order, each on its own line.
        assertEquals("正在直播\n直播中 · \n25\n人观看\n周末上新\n小林\n", screenText(now));
        now.findViewById(R.id.llyt_live_room_content).performClick();
        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveShowRealTimeActivity.class.getName(), room.getComponent().getClassName());
        // Both items pass the show's liveId, here "7".
        assertEquals("7", room.getStringExtra("liveId"));

        LiveBackItemView back = new LiveBackItemView(list);
        back.setData(show(), 0);
        assertEquals("精彩回放\n01:30:00\n周末上新\n小林\n", screenText(back));
        back.findViewById(R.id.rlyt_live_play_back_content).performClick();
        Intent replay = shadowOf(list).getNextStartedActivity();
        assertEquals(LivePlaybackActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("7", replay.getStringExtra("liveId"));
    }

    @Test
    public void liveItemRules() throws Exception {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        LiveNowItemView now = new LiveNowItemView(list);
        now.setData(show(), 0);
        // A double tap opens the room once; after two seconds a tap opens it again.
        View content = now.findViewById(R.id.llyt_live_room_content);
        content.performClick();
        content.performClick();
        assertNotNull(shadowOf(list).getNextStartedActivity());
        // The second of two quick taps starts nothing.
        assertNull(shadowOf(list).getNextStartedActivity());
        // Looper time past the click guard lets the next tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        content.performClick();
        assertNotNull(shadowOf(list).getNextStartedActivity());
        // A rebound item shows only its own head and foot.
        LiveBean last = show();
        last.setShowHead(false);
        last.setShowFoot(true);
        now.setData(last, 1);
        // Rebound at position 1 with showFoot set, the item drops the heading and adds the end
        // line.
        assertEquals("直播中 · \n25\n人观看\n周末上新\n小林\n—— 已经到底了 ——\n", screenText(now));
    }

    @Test
    public void kickOutNoticeClosesOnlyByConfirm() throws Exception {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        new KickOutDialog(room).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您已被踢出直播间\n确定\n", screenText(dialog.getWindow().getDecorView()));
        // Neither back nor a touch outside the dialog at -500, -500 closes it.
        dialog.onBackPressed();
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -500, -500, 0));
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -500, -500, 0));
        assertTrue(dialog.isShowing());
        assertFalse(room.isFinishing());
        tap(dialog.findViewById(R.id.dialog_confirm_confirm_tv));
        assertFalse(dialog.isShowing());
        // Confirm both closes the dialog and finishes the host activity.
        assertTrue(room.isFinishing());
    }

    @Test
    public void roomViewsShowWhatTheyAreGiven() throws Exception {
        Room room = room("7");
        LiveShowLoadingView loading = new LiveShowLoadingView(room);
        loading.loading("正在进入直播...");
        assertEquals("正在进入直播...\n", screenText(loading));
        // hide() sets the view to GONE rather than INVISIBLE.
        loading.hide();
        assertEquals(View.GONE, loading.getVisibility());

        // Built with null as the second argument, unlike the manager test, which passes the room.
        LiveShowGoodsView goods = new LiveShowGoodsView(room, null);
        // Set as the content so the view is attached and its clicks run.
        room.setContentView(goods);
        goods.setData(show(), new ArrayList<GoodsBean>());
        goods.show(true);
        // The empty-goods text is awaited because it appears after show(true) returns.
        waitFor(() -> screenText(goods).contains("暂时未获取到主播推荐的商品哦~"));
        // Without the room the cart opens at once.
        tap(goods.findViewById(R.id.go_shopping_cart_btn));
        Intent cart = shadowOf(room).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        // The cart is opened with an empty storeId.
        assertEquals("", cart.getStringExtra("storeId"));

        // The room serves as both arguments; the close button finishes it.
        LiveShowFinishView finish = new LiveShowFinishView(room, room);
        room.setContentView(finish);
        finish.setData(show());
        assertTrue(screenText(finish).contains("直播已结束\n周末上新\n小林\n观看人数：\n25\n"));
        tap(finish.findViewById(R.id.close_iv));
        assertTrue(room.isFinishing());
    }

    /** The floating window the manager put up, or null. */
    private static ViewGroup floatingWindow() {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication()
                .getSystemService(Context.WINDOW_SERVICE));
        // The manager's window is the view group whose first child is a PLVideoTextureView; its
        // second child closes the window.
        for (View view : windows.getViews()) {
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildAt(0) instanceof PLVideoTextureView) {
                return (ViewGroup) view;
            }
        }
        return null;
    }

    @Test
    public void managerPlaysAndPutsTheShowInAFloatingWindow() throws Exception {
        logIn(1001);
        LiveShowManager manager = App.getContext().getLiveShowManager();
        List<String> heard = new ArrayList<>();
        // The listener fires once the service connects, and binding completes asynchronously.
        manager.setServiceListener(() -> heard.add("connected"));
        manager.bindService("test", App.getContext());
        waitFor(() -> heard.contains("connected"));
        assertTrue(manager.isServiceConnected());

        Room room = room("1");
        manager.attachActivity(room);
        PLVideoTextureView roomVideo = new PLVideoTextureView(room);
        manager.startPlay(roomVideo, "rtmp://live.mall.example/zalletix/1", 30, "1");
        // Play, pause and resume act on the room's own video view.
        assertTrue(roomVideo.isPlaying());
        manager.pausePlay();
        assertFalse(roomVideo.isPlaying());
        manager.resumePlay();
        assertTrue(roomVideo.isPlaying());

        LiveShowGoodsView goods = new LiveShowGoodsView(room, room);
        room.setContentView(goods);
        goods.setData(show(), new ArrayList<GoodsBean>());
        // Without the overlay permission the window stays down: its screen opens, not the cart.
        ShadowSettings.setCanDrawOverlays(false);
        tap(goods.findViewById(R.id.go_shopping_cart_btn));
        // Only the overlay-permission screen starts: no cart follows it.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(room).getNextStartedActivity().getAction());
        assertNull(shadowOf(room).getNextStartedActivity());
        assertNull(floatingWindow());
        assertFalse(room.isFinishing());

        // With it, the stream moves to the window, the cart opens and the room closes.
        ShadowSettings.setCanDrawOverlays(true);
        tap(goods.findViewById(R.id.go_shopping_cart_btn));
        assertEquals(ShoppingCartActivity.class.getName(),
                shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertTrue(room.isFinishing());
        ViewGroup window = floatingWindow();
        assertTrue(((PLVideoTextureView) window.getChildAt(0)).isPlaying());
        // The stream moves to the window's view, and the room's view stops.
        assertFalse(roomVideo.isPlaying());

        // A tap on the window reopens the room; playing there takes the window down.
        window.performClick();
        // The window starts the room through the application, not the finished room.
        Intent reopened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Room.class.getName() + " 1", reopened.getComponent().getClassName() + " " + reopened.getStringExtra("liveId"));
        manager.startPlay(roomVideo, "rtmp://live.mall.example/zalletix/1", 30, "1");
        // Playing in a room again takes the window down and plays in the room's view.
        assertNull(floatingWindow());
        assertTrue(roomVideo.isPlaying());

        // Closing the window leaves the show: chat room, server audience and service.
        Room next = room("1");
        LiveShowPresenter presenter = presenter(next);
        presenter.getPlayUrl("1");
        // Consumes the play answer so the info lines read later start clean.
        next.next();
        // Joins the show's chat group, so the close can be seen leaving it.
        RongCloudManager.getInstance().joinChatRoom(next, "live_room_1", false);
        manager.showWindow(next.getIntent(), next, null, null);
        // The second child of the window is the close control.
        floatingWindow().getChildAt(1).performClick();
        assertNull(floatingWindow());
        assertNull(RongCloudManager.getInstance().getChatRoomId());
        assertFalse(manager.isServiceConnected());
        // Leaving the audience lowers the count to 126.
        assertEquals("info 春季新品直播 126 live_room_1", awaitInfo(presenter, next, " 126 "));
    }

    /** Reached by reflection: the playing view cannot be built under tests. */
    @Test
    public void chatRowKeepsAShortMessageOfAPhoneLikeSender() throws Exception {
        Class<?> adapter = Class.forName(LiveShowPlayingView.class.getName() + "$ChatAdapter");
        // The first declared constructor is given two nulls, so filterContent must use neither.
        java.lang.reflect.Constructor<?> make = adapter.getDeclaredConstructors()[0];
        make.setAccessible(true);
        Object chat = make.newInstance(null, null);
        Method filter = adapter.getDeclaredMethod("filterContent", String.class, String.class);
        filter.setAccessible(true);
        // A message that begins with the masked sender has that prefix removed.
        assertEquals("进入了直播间", filter.invoke(chat, "138****5678", "138****5678进入了直播间"));
        // A short message that only shares the sender's last digits stays whole.
        assertEquals("好678", filter.invoke(chat, "138****5678", "好678"));
    }
}
