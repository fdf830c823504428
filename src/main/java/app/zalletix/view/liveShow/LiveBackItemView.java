/*
 * Renders one replay entry from a LiveBean: cover image, title, anchor nickname, duration text and
 * rounded anchor avatar. A header section is shown only when the bean asks for it. Tapping the
 * content area opens playback for that bean's live id through InvoiceEditNavigator. Bound views
 * exist once the constructor finishes, and setData can be called again to rebind the same view to
 * another bean.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.InvoiceEditNavigator;
import app.zalletix.model.javabean.liveShow.LiveBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.u1city.androidframe.Component.imageLoader.ImageLoaderHelper;
import com.u1city.androidframe.common.text.TextViewHelper;

/**
 * 直播间回放item
 */
public class LiveBackItemView extends FrameLayout {
    @Bind(R.id.iv_live_play_back_live_pic)
    ImageView ivLivePlayBackLivePic;
    @Bind(R.id.iv_play_back_live)
    ImageView ivPlayBackLive;
    @Bind(R.id.tv_play_back_live_hour)
    TextView tvPlayBackLiveHour;
    @Bind(R.id.v_live_play_back_devices)
    View vLivePlayBackDevices;
    @Bind(R.id.tv_play_back_title)
    TextView tvPlayBackTitle;
    @Bind(R.id.iv_play_back_anchor_logo)
    ImageView ivPlayBackAnchorLogo;
    @Bind(R.id.tv_play_back_nick)
    TextView tvPlayBackNick;
    @Bind(R.id.llyt_play_back_head)
    RelativeLayout llytPlayBackHead;
    @Bind(R.id.rlyt_live_play_back_content)
    RelativeLayout rlytLivePlayBackContent;

    public LiveBackItemView(Context context) {
        // The shorter constructors delegate down, so inflation and binding happen in exactly one
        // place.
        this(context, null);
    }

    public LiveBackItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveBackItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with this as parent and attached. ButterKnife then binds against
        // this view, so the ids must exist in that layout.
        inflate(context, R.layout.layout_live_playback, this);
        ButterKnife.bind(this, this);
    }

    public void setData(final LiveBean liveBean, int position) {
        ImageLoaderHelper.getInstance().displayImage(liveBean.getLivePicUrl(), R.drawable.ic_img_default, ivLivePlayBackLivePic);
        TextViewHelper.setText(tvPlayBackTitle, liveBean.getLiveTitle());
        TextViewHelper.setText(tvPlayBackNick, liveBean.getAnchorNick());
        TextViewHelper.setText(tvPlayBackLiveHour, liveBean.getLiveHour());
        ImageLoaderHelper.getInstance().displayRoundImage(liveBean.getAnchorLogoUrl(), R.drawable.img_default_customer, ivPlayBackAnchorLogo, 13);//头像
        // isShowHead decides visibility per item, so callers can show the header only on the first
        // entry of a group.
        llytPlayBackHead.setVisibility(liveBean.isShowHead() ? VISIBLE : GONE);
        // A new listener replaces the old one on each setData call. Because liveBean is captured
        // as final, a reused view always opens the live id of the bean it was last bound to.
        rlytLivePlayBackContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InvoiceEditNavigator.startLivePlayback(getContext(), liveBean.getLiveId());
            }
        });
    }

}
