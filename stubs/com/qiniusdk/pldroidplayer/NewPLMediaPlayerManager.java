package com.qiniusdk.pldroidplayer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Stand-in for the video player wrapper's NewPLMediaPlayerManager: plain stand-in written from
 * its callers. Drives a PLVideoTextureView (which renders nothing) and reports to the listener:
 * start at once, then "connected" (onLiveShowComplete) on the next main-loop turn; an empty URL
 * is an error.
 */
public class NewPLMediaPlayerManager {

    /** Error code reported when there is nothing to play. */
    public static final int ERROR_NO_URL = -1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PlayListener mPlayListener;
    private PLVideoTextureView mVideoView;

    public void setPlayListener(PlayListener listener) {
        mPlayListener = listener;
    }

    public void startPlay(PLVideoTextureView videoView, String url) {
        mVideoView = videoView;
        if (videoView == null || TextUtils.isEmpty(url)) {
            if (mPlayListener != null) {
                mPlayListener.onLiveShowError(ERROR_NO_URL);
            }
            return;
        }
        videoView.setVideoPath(url);
        videoView.start();
        if (mPlayListener != null) {
            mPlayListener.onLiveShowStart();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayListener != null && mVideoView != null && mVideoView.isPlaying()) {
                    mPlayListener.onLiveShowComplete();
                }
            }
        });
    }

    public void pause() {
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    public void resume() {
        if (mVideoView != null && !mVideoView.isPlaying()) {
            mVideoView.start();
        }
    }

    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mVideoView = null;
        }
    }

    public boolean isPlaying() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    /** Playback events. */
    public interface PlayListener {
        void onLiveShowError(int errorCode);

        void onLiveShowStart();

        /** Buffering or connecting. */
        void onLiveShowProgress();

        /** Connected: the picture is up. */
        void onLiveShowComplete();

        void onVodPlayComplete();

        void vodTransforming(String videoUrl);
    }
}
