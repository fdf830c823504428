package app.zalletix.view.liveShow;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.api.ApiService;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.WindowShowingEvent;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniusdk.pldroidplayer.NewPLMediaPlayerManager;
import com.u1city.rongcloud.RongCloudManager;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * The app-wide live session (one, kept by App): the player, the bound LiveShowService, the
 * listeners of the room being watched, and the floating window's state.
 */
public class LiveShowManager {

    /** Hears whether the floating window is up; callers go on (e.g. to the goods) on true. */
    public interface OnShowWindowListener {
        void onShow(boolean shown);
    }

    /** Hears that the live service is bound. */
    public interface LiveShowServiceListener {
        void onConnected();
    }

    private WeakReference<Activity> mActivity;
    /** 1: live. */
    private int mMode;
    private NewPLMediaPlayerManager.PlayListener mPlayListener;
    private RongIMClient.OnReceiveMessageListener mReceiveMessageListener;
    private LiveShowServiceListener mServiceListener;
    private NewPLMediaPlayerManager mPlayer;

    private String mLiveId;
    private String mGroupId;
    private String mMediaUrl;
    private int mHeartBeatIntervals;

    private boolean mBound;
    private boolean mServiceConnected;
    private LiveShowService mService;

    private boolean mWindowShown;
    private View mWindowView;
    private Intent mWindowIntent;
    private LiveBean mWindowLive;
    private boolean mGoodsLayoutShown;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mServiceConnected = true;
            if (binder instanceof LiveShowService.LiveBinder) {
                mService = ((LiveShowService.LiveBinder) binder).getService();
                mService.setGroupId(mGroupId);
            }
            if (mServiceListener != null) {
                mServiceListener.onConnected();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mServiceConnected = false;
            mService = null;
        }
    };

    /** The live room now in front. */
    public void attachActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setPlayListener(NewPLMediaPlayerManager.PlayListener listener) {
        mPlayListener = listener;
        if (mPlayer != null) {
            mPlayer.setPlayListener(listener);
        }
    }

    /** Who hears the room's chat messages; null to stop hearing them. */
    public void setReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        mReceiveMessageListener = listener;
    }

    /**
     * Plays the show's stream on the view. Entering a room closes the floating window that may
     * still be up from before.
     */
    public void startPlay(PLVideoTextureView videoView, String mediaUrl, int heartBeatIntervals, String liveId) {
        mMediaUrl = mediaUrl;
        mHeartBeatIntervals = heartBeatIntervals;
        mLiveId = liveId;
        closeWindow();
        if (mPlayer == null) {
            mPlayer = new NewPLMediaPlayerManager();
        } else {
            mPlayer.stop();
        }
        mPlayer.setPlayListener(mPlayListener);
        mPlayer.startPlay(videoView, mediaUrl);
    }

    public void pausePlay() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void resumePlay() {
        if (mPlayer != null) {
            mPlayer.resume();
        }
    }

    public boolean isServiceConnected() {
        return mServiceConnected;
    }

    public void setServiceListener(LiveShowServiceListener listener) {
        mServiceListener = listener;
    }

    /** Binds LiveShowService; the service listener hears onConnected once it is bound. */
    public void bindService(String tag, Context context) {
        if (mBound) {
            if (mServiceConnected && mServiceListener != null) {
                mServiceListener.onConnected();
            }
            return;
        }
        Intent intent = new Intent(context, LiveShowService.class);
        intent.putExtra(LiveShowService.EXTRA_TAG, tag);
        mBound = context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /** Ends the session: unbinds the service, stops the player and drops the window. */
    public void unbindService(Context context) {
        if (mBound) {
            try {
                context.unbindService(mConnection);
            } catch (IllegalArgumentException e) {
                // not bound through this context any more
            }
        }
        mBound = false;
        mServiceConnected = false;
        mService = null;
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
        closeWindow();
        mGoodsLayoutShown = false;
    }

    /** The show's chat room. */
    public void setGroupId(String groupId) {
        mGroupId = groupId;
        if (mService != null) {
            mService.setGroupId(groupId);
        }
    }

    /**
     * Puts the show in the floating window: the stream plays on in a small window over other
     * screens, the room hears WindowShowingEvent (so it keeps the chat and the service when it
     * closes) and is closed, and a tap on the window reopens it with its intent. The listener
     * hears whether the window is up (callers go on, e.g. to the goods, on true); without the
     * overlay permission the window stays down and the permission screen opens.
     */
    public void showWindow(Intent intent, Activity activity, LiveBean liveBean, OnShowWindowListener listener) {
        if (activity != null) {
            attachActivity(activity);
        }
        Activity room = mActivity == null ? null : mActivity.get();
        boolean shown = room != null && openWindow(room);
        if (shown) {
            mWindowShown = true;
            mWindowIntent = intent;
            mWindowLive = liveBean;
            EventBus.getDefault().post(new WindowShowingEvent(true));
        }
        if (listener != null) {
            listener.onShow(shown);
        }
        if (shown) {
            room.finish();
        }
    }

    private boolean openWindow(Activity room) {
        if (mWindowView != null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(room)) {
            room.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + room.getPackageName())));
            return false;
        }
        final Context context = room.getApplicationContext();
        PLVideoTextureView videoView = new PLVideoTextureView(context);
        FrameLayout window = new FrameLayout(context);
        window.addView(videoView);
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.ic_close);
        close.setContentDescription("关闭");
        window.addView(close, new FrameLayout.LayoutParams(dp(context, 24), dp(context, 24), Gravity.END));
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(mWindowIntent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // Closing the window leaves the show.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongCloudManager.getInstance().quitChatRoom();
                ApiService.getInstance().leaveLive(mLiveId, null);
                unbindService(context);
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(dp(context, 108), dp(context, 192),
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(window, params);
        mWindowView = window;
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.setPlayListener(null);
            mPlayer.startPlay(videoView, mMediaUrl);
        }
        return true;
    }

    /** Takes the floating window down, if it is up. */
    private void closeWindow() {
        if (mWindowView != null) {
            ((WindowManager) mWindowView.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(mWindowView);
            mWindowView = null;
        }
        mWindowShown = false;
        mWindowIntent = null;
        mWindowLive = null;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Whether the room shows its goods panel (the window reopens the room that way). */
    public void setGoodsLayoutShown(boolean shown) {
        mGoodsLayoutShown = shown;
    }
}
