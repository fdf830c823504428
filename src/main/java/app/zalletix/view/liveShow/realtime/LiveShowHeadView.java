/*
 * Top bar of a live show, with the anchor avatar and name, a count, an elapsed-time clock, and
 * close and share buttons. setData fills the fields and, depending on the live status, either
 * hides the count and clock and stops the timer, or shows them. In that case it seeds mLiveSeconds
 * from server time minus real start time and starts a one-second RxJava interval that increments
 * the seconds and redraws the clock. setView must be called before close can finish the screen.
 * destroy stops the timer and unbinds. share builds a ShareMessage from the last bean and posts a
 * LiveEventBean for some result codes.
 */
package app.zalletix.view.liveShow.realtime;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.RoundBackgroundHelper;
import app.zalletix.center.SharePlatformHelper;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.modelWork.webpage.CommonUrlParams;
import app.zalletix.utils.share.ShareHelper;
import app.zalletix.view.liveShow.LiveShowContract;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.image.ImageUrlUtils;
import com.u1city.androidframe.common.text.TextHelper;
import com.u1city.androidframe.common.toast.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareMessage;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveShowHeadView extends LinearLayout {
    @Bind(R.id.background_view)
    View mBackgroundView;
    @Bind(R.id.photo_iv)
    ImageView mPhotoIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.num_tv)
    TextView mNumTv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;

    private LiveShowContract.View mView;
    private Context mContext;


    private LiveBean mLiveBean;
    /**
     * The timer increments this value; setData overwrites it only when both timestamps are present
     * and parse.
     */
    private int mLiveSeconds;//单位 秒
    /**
     * Kept so startTimer never runs a second interval alongside a live one, and so stopTimer can
     * cancel it.
     */
    private Subscription mTimeSubscribe;//时间订阅


    public LiveShowHeadView(Context context) {
        this(context,null);
    }

    public LiveShowHeadView(Context context,@Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public LiveShowHeadView(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs, defStyleAttr);
        mContext=context;
        inflate(context, R.layout.view_live_show_head, this);
        ButterKnife.bind(this);

        TextHelper.applyStyle(mNameTv);
        TextHelper.applyStyle(mTimeTv);
        RoundBackgroundHelper.getInstance().setRoundBackground(mBackgroundView, SizeUtils.dp2px(2), Color.parseColor(""));
    }

    /**
     * 当Activity销毁时 需要调用此方法
     */
    public void destroy() {
        // The timer is stopped before unbinding so that no later tick works against cleared view
        // fields.
        stopTimer();
        ButterKnife.unbind(this);
    }


    public void setView(LiveShowContract.View view) {
        mView = view;
    }

    /**
     * 设置vide数据
     */
    public void setData(LiveBean liveBean) {
        if (liveBean != null) {
            // Stored for share(); until a non-null bean arrives, share takes its no-bean branch
            // and only shows a toast.
            mLiveBean = liveBean;
            String photoUrl = ImageUrlUtils.getResizedUrl(mContext, liveBean.getAnchorLogoUrl(), 100);
            ImageLoader.getInstance().loadAvatar(photoUrl, R.drawable.img_default_customer, mPhotoIv);
            TextHelper.setText(mNameTv, liveBean.getAnchorNick());

            if ("".equals(liveBean.getLiveStatus())) {
                mNumTv.setVisibility(View.GONE);
            } else {
                mNumTv.setVisibility(View.VISIBLE);
                updateNum(liveBean.getNum());
            }

            if ("".equals(liveBean.getLiveStatus())) {
                mTimeTv.setVisibility(View.GONE);
                stopTimer();
            } else {
                mTimeTv.setVisibility(View.VISIBLE);
                if (!TextHelper.isEmpty(liveBean.getRealStartTime()) && !TextHelper.isEmpty(liveBean.getServerTime())) {
                    // Both timestamps must match this pattern; if either fails to parse,
                    // mLiveSeconds keeps its previous value and the timer still starts.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        Date startDate = simpleDateFormat.parse(liveBean.getRealStartTime());
                        Date serverDate = simpleDateFormat.parse(liveBean.getServerTime());
                        // The difference is taken between two server-side values, so the device
                        // clock plays no part; for example, a start of 10:00:00 and a server time
                        // of 10:01:30 give 90 seconds, cast to int.
                        long elapsedSeconds = (serverDate.getTime() - startDate.getTime()) / 1000;
                        mLiveSeconds = (int) elapsedSeconds;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // This runs on every setData, but a running subscription is kept, so a repeated
                // call only reseeds mLiveSeconds.
                startTimer();
            }

        }

    }


    /**
     * 更新人气
     */
    public void updateNum(int num) {
        mNumTv.setVisibility(View.VISIBLE);
        // Counts of one or less are shown as 1.
        mNumTv.setText(String.format("", num <= 1 ? 1 : num));
    }


    /**
     * 开始计时器
     */
    private void startTimer() {
        // A new interval is created only when there is none yet or the last one was cancelled.
        if (mTimeSubscribe == null || mTimeSubscribe.isUnsubscribed()) {
            // The first value comes after one second and then every second; values are produced on
            // the io scheduler and delivered on the main thread, so the view can be updated in
            // onNext.
            mTimeSubscribe = Observable.
                    interval(1, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {


                        }

                        @Override
                        public void onNext(Object o) {
                            tick((Long) o);
                        }

                        /**
                         * 更新时间
                         * @param l 秒s
                         */
                        private void tick(Long l) {
                            // The emitted count is ignored and the clock runs from mLiveSeconds,
                            // so a reseed from setData shows on the next tick.
                            mLiveSeconds++;
                            updateTime(mLiveSeconds);
                        }
                    });
        }
    }

    /**
     * 停止计时器
     */
    public void stopTimer() {
        // Public and safe to call repeatedly; it does nothing when there is no subscription or it
        // is already cancelled.
        if (mTimeSubscribe != null && !mTimeSubscribe.isUnsubscribed()) {
            mTimeSubscribe.unsubscribe();
        }
    }


    /**
     * 更新 时间 显示
     *
     * @param seconds 秒s
     */
    private void updateTime(int seconds) {
        StringBuilder stringBuilder = new StringBuilder();
        // Splits the total into hours, minutes and seconds; for example, 3725 gives hours 1,
        // remainder 125, minutes 2 and seconds 5.
        int hours = seconds / 3600;
        if (hours < 10) {
            stringBuilder.append("");
        }
        stringBuilder.append(hours).append("");
        int secondsInHour = seconds % 3600;
        int minutes = secondsInHour / 60;
        if (minutes < 10) {
            stringBuilder.append("");
        }
        stringBuilder.append(minutes).append("");
        int secs = secondsInHour % 60;
        if (secs < 10) {
            stringBuilder.append("");
        }
        stringBuilder.append(secs);
        // Guards against a tick that lands after ButterKnife.unbind has cleared the field.
        if (mTimeTv != null) {
            mTimeTv.setText(stringBuilder.toString());
        }
    }

    /**
     * 分享
     */
    private void share() {
        if (mLiveBean == null) {
            ToastUtil.show(mContext, "");
        } else {
            ShareMessage shareMessage = new ShareMessage();
            shareMessage.setTitle(mLiveBean.getLiveTitle());//标题
            if ("".equals(mLiveBean.getLiveStatus())) {
                shareMessage.setContent("" + AppConfig.userInfo.getGuiderNick() + "\"的直播视频【" + mLiveBean.getLiveTitle() + "");
            } else {
                shareMessage.setContent(mLiveBean.getShareContent());
            }
            shareMessage.setImageUrl(mLiveBean.getLivePicUrl());
            // The target link joins the base URL, the live id and the user's store id, then has
            // the common parameters appended.
            shareMessage.setTargetUrl(CommonUrlParams.appendCommonParams(AppConfig.getBaseUrl() + "" + mLiveBean.getLiveId() + "" + AppConfig.userInfo.getStoreId()));
            Platform[] platforms = SharePlatformHelper.getPlatforms(0);
            ShareHelper.share(mContext, shareMessage, platforms, null, new ShareCallback() {

                @Override
                public void onShareComplete(int code, Platform platform) {
                    // Code 0 posts an event of type 2 and code 3 one of type 3, each with a toast;
                    // codes 1 and 2 only toast, 4 and 5 only post type 3, and any other code is
                    // ignored.
                    switch (code) {
                        case 0:
                            EventBus.getDefault().post(new LiveEventBean(2, "LIVE_SHARE"));
                            ToastUtil.show(mContext, "");
                            break;
                        case 1:
                            ToastUtil.show(mContext, "");
                            break;
                        case 2:
                            ToastUtil.show(mContext, "");
                            break;
                        case 3:
                            ToastUtil.show(mContext, "");
                            EventBus.getDefault().post(new LiveEventBean(3, "LIVE_SHARE"));
                            break;
                        case 4:
                        case 5:
                            EventBus.getDefault().post(new LiveEventBean(3, "LIVE_SHARE"));
                            break;
                        default:
                            break;
                    }
                }

            });

        }
    }

    @OnClick({R.id.close_iv, R.id.share_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // Close has an effect only after setView has supplied a contract view.
                if (mView != null) {
                    mView.finish();
                }
                break;
            case R.id.share_iv:
                share();
                break;
        }
    }
}
