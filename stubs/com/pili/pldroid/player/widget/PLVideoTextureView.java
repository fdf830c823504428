package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Stand-in for the video player SDK's PLVideoTextureView: plain stand-in written from its
 * callers. Keeps the playback state only and renders nothing.
 */
public class PLVideoTextureView extends TextureView {

    private String mVideoPath;
    private boolean mPlaying;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        mVideoPath = path;
        mPlaying = false;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    public void start() {
        mPlaying = mVideoPath != null;
    }

    public void pause() {
        mPlaying = false;
    }

    public void stopPlayback() {
        mPlaying = false;
        mVideoPath = null;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
