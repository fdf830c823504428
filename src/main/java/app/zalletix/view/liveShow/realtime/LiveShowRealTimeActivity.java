/*
 * Plays one live broadcast, picked by the "liveId" extra, and layers a playing overlay, a goods
 * panel, a loading view and a finish view over the video. onCreateMvp asks the presenter for the
 * play URL. getPlayUrlSuccess starts playback through the app's LiveShowManager, binding its
 * service first if needed, and requests the live info and goods list. getLiveInfoResult either
 * ends the show or fills the views and, on first success, requests customer info, which leads to
 * initChatRoom; from then on chat-room and manager messages go through messageAnalysis. The flags
 * mLiveShowEnd, mShowWindow and mHadLeaveLiveChannel are shared across these callbacks and the
 * lifecycle methods.
 */
package app.zalletix.view.liveShow.realtime;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.zalletix.R;
import app.zalletix.base.LdyBaseMvpActivity;
import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.view.liveShow.LiveShowContract;
import app.zalletix.view.liveShow.LiveShowEndEvent;
import app.zalletix.view.liveShow.LiveShowManager;
import app.zalletix.view.liveShow.LiveShowPresenter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.NewPLMediaPlayerManager;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.network.NetworkUtils;
import com.u1city.androidframe.common.text.StringUtils;
import com.u1city.module.common.Logger;
import com.u1city.rongcloud.RongCloudManager;
import com.u1city.rongcloud.listener.IRongChatRoomListener;
import com.u1city.rongcloud.message.CustomizeLiveMsg;
import com.umeng.socialize.UMShareAPI;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：直播间
 */
public class LiveShowRealTimeActivity extends LdyBaseMvpActivity<LiveShowContract.View, LiveShowPresenter> implements LiveShowContract.View, LiveShowManager.LiveShowServiceListener, NewPLMediaPlayerManager.PlayListener, RongIMClient.OnReceiveMessageListener {

    /**
     * Holds the loading view or the finish view. Both paths call removeAllViews first, so only one
     * of them is shown at a time.
     */
    @Bind(R.id.loading_container)
    RelativeLayout mLoadingContainer;
    /**
     * The manager renders the stream into this view. initAfterBind makes it visible only when a
     * media URL is present.
     */
    @Bind(R.id.texture_view)
    PLVideoTextureView mTextureView;
    @Bind(R.id.container)
    RelativeLayout mContainer;
    /**
     * The goods view is appended to this layout once, the first time a goods list arrives.
     */
    @Bind(R.id.surface_ll)
    LinearLayout mSurfaceLl;

    private static final String TAG = LiveShowRealTimeActivity.class.getSimpleName();
    /**
     * Minimum horizontal fling distance in pixels. A fling also fails if it drifts more than 120
     * pixels vertically.
     */
    private static final float FLIP_DISTANCE = 250;

    private LiveShowPlayingView mPlayingView;
    private LiveShowGoodsView mGoodsView;
    private LiveShowLoadingView mLoadingView;
    private LiveShowFinishView mFinishView;
    private GestureDetector mGestureDetector;

    private LiveBean mLiveBean;
    private String mLiveId;
    private String mMediaUrl;
    /**
     * mShowWindow is set by WindowShowingEvent. It keeps playback running in onPause and changes
     * how leaveLiveChannel tears down. mHadLeaveLiveChannel makes that teardown run at most once.
     */
    private boolean mLiveShowEnd, mShowWindow, mHadLeaveLiveChannel, mHadGetCustomerInfo;
    /**
     * mHeartBeatIntervals comes from the play-URL result and is passed to startPlay. mAudienceNum
     * is seeded from LiveBean.getNum() and then adjusted by chat messages.
     */
    private int mHeartBeatIntervals, mAudienceNum;
    private LiveShowManager.OnShowWindowListener mShowWindowListener;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_live_show;
    }

    @NonNull
    @Override
    public LiveShowPresenter createPresenter() {
        return new LiveShowPresenter(mContext);
    }

    /**
     * If this runs before initViews has created mPlayingView, there is no top view to use as the
     * toolbar, so it falls back to keyboardEnable.
     */
    @Override
    public void setImmersion() {
        if (mPlayingView != null) {
            getImmersion().setToolbar(mPlayingView.getTopView(), false);
        } else {
            getImmersion().keyboardEnable();
        }
        getImmersion().init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WindowShowingEvent event) {
        mShowWindow = true;
    }

    @Override
    protected void onCreateMvp() {
        // Keeps the screen awake while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Attaching happens before the liveId check, so the manager already has this activity even
        // on the early-finish path.
        App.getContext().getLiveShowManager().attachActivity(this);
        // initData returns true when the activity should close, not when it succeeded.
        if (initData()) {
            finish();
        } else {
            EventBus.getDefault().register(this);
            initViews();
            setImmersion();
            attachLoadingView("正在进入直播...");
            // Starts the request chain. The result arrives in getPlayUrlSuccess, or in the
            // presenter's error handling.
            getPresenter().getPlayUrl(mLiveId);
            if (!NetworkUtils.isWifiConnected(this)) {
                showToast("当前为4G流量播放");
            }
        }
    }

    /**
     * Returns true, after a toast, when the "liveId" extra is null or empty.
     */
    private boolean initData() {
        boolean result = false;
        mLiveId = getIntent().getStringExtra("liveId");
        if (StringUtils.isEmpty(mLiveId)) {
            showToast("liveId错误");
            result = true;
        }
        return result;
    }

    private void initViews() {
        mPlayingView = new LiveShowPlayingView(this, this);
        mContainer.addView(mPlayingView);
        // The detector only sees events passed to it by onTouchEvent, so touches consumed by child
        // views never reach it.
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A single tap closes the face panel if it is open, and always asks to hide the
                // goods layout. showGoodsLayout returns early if the goods layout is already
                // hidden.
                if (mPlayingView != null && mPlayingView.isShowFaceView()) {
                    mPlayingView.changeFaceViewVisible(View.GONE);
                }
                showGoodsLayout(false);
                return super.onSingleTapUp(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                boolean result = false;
                // Example: a fling 300 pixels right with 50 pixels of vertical drift hides the
                // playing overlay. One 300 pixels left shows it again. One 200 pixels sideways, or
                // with 130 pixels vertical drift, does nothing and returns false.
                if (e1 != null && e2 != null && !(Math.abs(e2.getY() - e1.getY()) > 120.0F)) {
                    if (e2.getX() - e1.getX() > FLIP_DISTANCE) {//右滑
                        mPlayingView.setVisibility(View.GONE);
                        result = true;
                    } else if (e1.getX() - e2.getX() > FLIP_DISTANCE) {//左滑
                        mPlayingView.setVisibility(View.VISIBLE);
                        result = true;
                    }
                }
                return result;
            }
        });
    }

    /**
     * Does nothing once the show has ended, so the finish view is never covered. The loading view
     * is created and added on first use and reused after that.
     */
    private void attachLoadingView(String message) {
        if (!mLiveShowEnd) {
            if (mLoadingView == null) {
                mLoadingView = new LiveShowLoadingView(this);
                if (mLoadingContainer != null) {
                    mLoadingContainer.removeAllViews();
                    mLoadingContainer.addView(mLoadingView);
                }
            }
            mLoadingView.loading(message);
        }
    }

    /**
     * Runs either from getPlayUrlSuccess when the service is already connected, or from
     * onConnected after binding. The listeners are registered even when mMediaUrl is empty, but
     * playback starts only with a URL.
     */
    private void initAfterBind() {
        App.getContext().getLiveShowManager().setMode(1);
        App.getContext().getLiveShowManager().setPlayListener(this);
        App.getContext().getLiveShowManager().setReceiveMessageListener(this);
        if (!StringUtils.isEmpty(mMediaUrl)) {
            mTextureView.setVisibility(View.VISIBLE);
            App.getContext().getLiveShowManager().startPlay(mTextureView, mMediaUrl, mHeartBeatIntervals, mLiveId);
        }
    }

    /**
     * mLiveBean is non-null here, because customer info is only requested after getLiveInfoResult
     * has stored it. An empty group id skips chat entirely. If the manager is already in this
     * room, the room is reused and a listener is added only if none exists. Otherwise the code
     * joins the room, publishes user info and replaces the listener.
     */
    private void initChatRoom(NewCustomerMineInfoBean bean) {
        if (!StringUtils.isEmpty(mLiveBean.getGroupId())) {
            if (mLiveBean.getGroupId().equals(RongCloudManager.getInstance().getChatRoomId())) {
                if (RongCloudManager.getInstance().getChatRoomListener() == null) {
                    RongCloudManager.getInstance().setChatRoomListener(new IRongChatRoomListener() {

                        @Override
                        public void onChatRoomMessage(CustomizeLiveMsg customizeMessage, boolean hasLoadHistory) {
                            messageAnalysis(customizeMessage, hasLoadHistory);
                        }

                        @Override
                        public void sendMessageError() {

                        }

                    });
                }
            } else {
                // The display name falls back from nickname to customer name to mobile, then to a
                // fixed placeholder string.
                String name = AppConfig.user.getUserNick();
                if (StringUtils.isEmpty(name)) {
                    name = AppConfig.user.getCustomerName();
                }
                if (StringUtils.isEmpty(name)) {
                    name = AppConfig.user.getMobile();
                }
                if (StringUtils.isEmpty(name)) {
                    name = "神秘人";
                }
                String level = "0";
                boolean isCustomerGuider = false;
                // With no bean, the role stays non-guider and the level stays "0". Otherwise the
                // bean's guider id is compared with the broadcast's guider id when it is non-zero,
                // and the logged-in user's guider id is compared when it is zero. SVIP users get
                // level "88"; everyone else gets their current VIP level.
                if (bean != null) {
                    if (bean.getGuiderId() != 0) {
                        isCustomerGuider = bean.getGuiderId() == mLiveBean.getGuiderId();
                    } else {
                        isCustomerGuider = (AppConfig.user != null) && AppConfig.user.getGuiderId() == mLiveBean.getGuiderId();
                    }
                    //等级
                    level = bean.getIsSVIP() ? "88" : String.valueOf(bean.getCurrentVIPLevel());
                }
                RongCloudManager.getInstance().joinChatRoom(this, mLiveBean.getGroupId(), false);
                // The fifth argument is 1 when the viewer is this broadcast's guider and 0
                // otherwise.
                RongCloudManager.getInstance().setUserInfo(StringUtils.format(name), AppConfig.user.getCustomerLogo(), String.valueOf(AppConfig.getCustomerId()), 0, isCustomerGuider == true ? 1 : 0, level);
                RongCloudManager.getInstance().setChatRoomListener(new IRongChatRoomListener() {

                    @Override
                    public void onChatRoomMessage(CustomizeLiveMsg customizeMessage, boolean hasLoadHistory) {
                        messageAnalysis(customizeMessage, hasLoadHistory);
                    }

                    @Override
                    public void sendMessageError() {

                    }

                });
            }
        }
    }

    /**
     * Both the chat-room listener and onReceived feed this method, so it must tolerate either
     * source. Type 1 raises the audience count and shows the message in chat. Types 2 to 4 refetch
     * the goods list. Type 10 lowers the count. Type 11 ends the show. Types 5 and 9 are ignored.
     * Any other type goes to chat.
     */
    private void messageAnalysis(CustomizeLiveMsg customizeMessage, boolean hasLoadHistory) {
        Logger.log(TAG, customizeMessage.toString());
        if (hasLoadHistory) {
            mPlayingView.changeFaceViewVisible(View.GONE);
        }
        switch (customizeMessage.getMessageType()) {
            case 1:
                mAudienceNum++;
                mPlayingView.getTopView().updateNum(mAudienceNum);
                mPlayingView.updateChat(customizeMessage);
                break;
            case 2:
            case 3:
            case 4:
                getPresenter().getLiveShowGoodsList(mLiveId);
                break;
            case 5:
                break;
            case 10:
                mAudienceNum--;
                mPlayingView.getTopView().updateNum(mAudienceNum);
                break;
            case 11:
                liveShowEnd();
                break;
            case 9:
                break;
            default:
                mPlayingView.updateChat(customizeMessage);
                break;
        }
    }

    /**
     * With goods shown, the video is half of ScreenUtils.getScreenHeight() tall and 9/16 of that wide. For example, 1080
     * gives a height of 540 and a width of 303 (integer division).
     */
    private void changeSurfaceWidth(boolean showGoods) {
        if (mTextureView != null) {
            if (showGoods) {
                int height = ScreenUtils.getScreenHeight() / 2;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height * 9 / 16, height);
                params.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(params);
            } else {
                // Without goods, the video fills its parent in both directions.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                mTextureView.setLayoutParams(params);
            }
        }
    }

    /**
     * The loading view is hidden on every call. Everything else runs only the first time, so
     * repeated end messages or repeated status checks build the finish view just once. Setting
     * mLiveShowEnd also turns later attachLoadingView calls into no-ops.
     */
    private void liveShowEnd() {
        onLiveShowComplete();
        if (!mLiveShowEnd) {
            mLiveShowEnd = true;
            mPlayingView.getTopView().stopTimer();
            App.getContext().getLiveShowManager().pausePlay();
            EventBus.getDefault().post(new LiveShowEndEvent());

            mFinishView = new LiveShowFinishView(this, this);
            mFinishView.setData(mLiveBean);
            mLoadingContainer.removeAllViews();
            mLoadingContainer.addView(mFinishView);
        }
    }

    /**
     * When the floating window is showing, the chat room and service stay alive and only this
     * activity's chat listener is removed. This lets the window keep playing. Otherwise it quits
     * the room, unbinds the service and tells the server the viewer left. Either way, the three
     * manager listeners are cleared so the manager stops calling into this activity.
     */
    private void leaveLiveChannel() {
        if (!mHadLeaveLiveChannel) {
            if (mShowWindow) {
                RongCloudManager.getInstance().setChatRoomListener(null);
            } else {
                RongCloudManager.getInstance().quitChatRoom();
                App.getContext().getLiveShowManager().unbindService(App.getContext());
                getPresenter().leaveLive(mLiveId);
            }
            App.getContext().getLiveShowManager().setReceiveMessageListener(null);
            App.getContext().getLiveShowManager().setPlayListener(null);
            App.getContext().getLiveShowManager().setServiceListener(null);
            mHadLeaveLiveChannel = true;
        }
    }

    @Override
    public void vodTransforming(String videoUrl) {

    }

    /**
     * The URL and interval are stored before any binding, because initAfterBind reads them later,
     * possibly from onConnected.
     */
    @Override
    public void getPlayUrlSuccess(String mediaUrl, String picUrl, int heartBeatIntervals) {
        mMediaUrl = mediaUrl;
        mHeartBeatIntervals = heartBeatIntervals;
        if (mLoadingView != null) {
            mLoadingView.loadLivePic(picUrl);
        }
        // If the service is not bound yet, this activity registers as service listener, and
        // onConnected continues with initAfterBind.
        if (App.getContext().getLiveShowManager().isServiceConnected()) {
            initAfterBind();
        } else {
            App.getContext().getLiveShowManager().setServiceListener(this);
            App.getContext().getLiveShowManager().bindService("LiveShowManager", App.getContext());
        }
        // Live info and goods are requested together without waiting for playback, so their
        // results can arrive in either order.
        getPresenter().getLiveInfo(mLiveId);
        getPresenter().getLiveShowGoodsList(mLiveId);
    }

    /**
     * A null result is ignored. This method also runs again after every playback error, because
     * onLiveShowError refetches live info. mHadGetCustomerInfo makes sure the customer info and
     * chat-room setup happen only on the first non-ended result.
     */
    @Override
    public void getLiveInfoResult(LiveBean liveBean) {
        if (liveBean != null) {
            mLiveBean = liveBean;
            mAudienceNum = mLiveBean.getNum();
            App.getContext().getLiveShowManager().setGroupId(mLiveBean.getGroupId());
            // A live status of "4" goes straight to the end screen instead of filling the views.
            if ("4".equals(mLiveBean.getLiveStatus())) {
                liveShowEnd();
            } else {
                if (mPlayingView != null) {
                    mPlayingView.setData(mLiveBean);
                }
                if (mLoadingView != null) {
                    mLoadingView.loadLivePic(mLiveBean.getLivePicUrl());
                }
                if (!mHadGetCustomerInfo) {
                    mHadGetCustomerInfo = true;
                    getPresenter().getCustomerMineInfo();
                }
            }
        }
    }

    @Override
    public void getCustomerMineInfoResult(NewCustomerMineInfoBean bean) {
        initChatRoom(bean);
    }

    /**
     * The goods view is created once. Later calls only refresh its data. The badge count is 0 for
     * a null or empty list.
     */
    @Override
    public void getLiveShowGoodsListSuccess(List<GoodsBean> goods) {
        if (mGoodsView == null) {
            mGoodsView = new LiveShowGoodsView(this, this);
            mSurfaceLl.addView(mGoodsView);
        }
        mGoodsView.setData(mLiveBean, goods);
        mPlayingView.updateGoodsCount(CollectionUtils.isEmpty(goods) ? 0 : goods.size());
    }

    @Override
    public void getRecommondGoodsSuccess(GoodsBean goods) {
        if (mPlayingView != null) {
            mPlayingView.showFloatGoods(goods);
        }
    }

    /**
     * Hands the original intent and current LiveBean to the manager so it can open the floating
     * window.
     */
    @Override
    public void showWindow(LiveShowManager.OnShowWindowListener listener) {
        mShowWindowListener = listener;
        App.getContext().getLiveShowManager().showWindow(getIntent(), this, mLiveBean, listener);
    }

    /**
     * Returns early when the goods view is absent or already in the requested state, so taps and
     * list refreshes cannot toggle it twice. Showing it hides every overlay except the top view
     * and shrinks the video. Hiding it restores the overlays and full size. The manager is told
     * which state is current.
     */
    @Override
    public void showGoodsLayout(boolean show) {
        if (mGoodsView != null) {
            if (show) {
                if (mGoodsView.isShown()) {
                    return;
                }
                mPlayingView.hideViews(R.id.top_view);
            } else {
                if (!mGoodsView.isShown()) {
                    return;
                }
                mPlayingView.showViews();
            }
            changeSurfaceWidth(show);
            mGoodsView.show(show);
            App.getContext().getLiveShowManager().setGoodsLayoutShown(show);
        }
    }

    @Override
    public void onConnected() {
        initAfterBind();
    }

    /**
     * The loading text depends on whether the code is -3. In both cases, live info is refetched,
     * which ends the show if the status has become "4".
     */
    @Override
    public void onLiveShowError(int errorCode) {
        if (errorCode == -3) {
            attachLoadingView("主播暂时离开，马上回来....");
        } else {
            attachLoadingView("重连中....");
        }
        getPresenter().getLiveInfo(mLiveId);
    }

    @Override
    public void onLiveShowStart() {

    }

    @Override
    public void onLiveShowProgress() {
        // Each progress callback re-shows the loading view, unless the show has already ended.
        attachLoadingView("正在链接直播...");
    }

    /**
     * Also called from liveShowEnd.
     */
    @Override
    public void onLiveShowComplete() {
        if (mLoadingView != null) {
            mLoadingView.hide();
        }
    }

    @Override
    public void onVodPlayComplete() {

    }

    /**
     * Assumes every received message carries a CustomizeLiveMsg, and routes it like a live chat
     * message with no history flag.
     */
    @Override
    public boolean onReceived(Message message, int left) {
        messageAnalysis((CustomizeLiveMsg) message.getContent(), false);
        return false;
    }

    /**
     * Touches go to the gesture detector once initViews has created it, and to the default
     * handling before that.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector != null ? mGestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }

    /**
     * Back closes an open face panel instead of leaving the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayingView != null && mPlayingView.isShowFaceView()) {
            mPlayingView.changeFaceViewVisible(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getContext().getLiveShowManager().resumePlay();
    }

    /**
     * With the floating window showing, playback must continue, so pausing is skipped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (!mShowWindow) {
            App.getContext().getLiveShowManager().pausePlay();
        }
    }

    /**
     * Leaves the chat room before finishing. The call from onDestroy is then skipped by
     * mHadLeaveLiveChannel.
     */
    @Override
    public void finish() {
        leaveLiveChannel();
        super.finish();
    }

    /**
     * Covers exits that do not go through finish. Each child view is destroyed and nulled so
     * callbacks arriving later find null references.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        leaveLiveChannel();
        if (mPlayingView != null) {
            mPlayingView.destroy();
            mPlayingView = null;
        }
        if (mGoodsView != null) {
            mGoodsView.destroy();
            mGoodsView = null;
        }
        if (mLoadingView != null) {
            mLoadingView.destroy();
            mLoadingView = null;
        }
        if (mFinishView != null) {
            mFinishView.destroy();
            mFinishView = null;
        }
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Forwards results to the share library so share flows started from this screen can complete.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
