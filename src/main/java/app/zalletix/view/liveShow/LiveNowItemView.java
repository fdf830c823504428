/*
 * Renders one live-room entry from a LiveBean: cover with mask overlay, circular anchor avatar,
 * viewer count, title and nickname. A header and a footer are shown per the bean's flags. Tapping
 * the content opens the live room for the bean's id through InvoiceEditNavigator, and a fast-click
 * guard suppresses repeated opens. setData can be called repeatedly on the same view to rebind it.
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
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.text.TextViewHelper;
import com.u1city.androidframe.common.view.MaskHelper;

public class LiveNowItemView extends FrameLayout {
    @Bind(R.id.iv_live_room_live)
    ImageView ivLiveRoomLive;
    @Bind(R.id.tv_live_looking_num)
    TextView tvLiveLookingNum;
    @Bind(R.id.tv_live_room_title)
    TextView tvLiveRoomTitle;
    @Bind(R.id.item_live_room_live_pic)
    ImageView itemLiveRoomLivePic;
    @Bind(R.id.iv_live_room_anchor_logo)
    ImageView ivLiveRoomAnchorLogo;
    @Bind(R.id.tv_live_room_anchor_nick)
    TextView tvLiveRoomAnchorNick;
    @Bind(R.id.v_live_room_type_devices)
    View vLiveRoomTypeDevices;
    @Bind(R.id.anchor_info_rl)
    RelativeLayout anchorInfoRl;
    @Bind(R.id.llyt_live_room_head)
    RelativeLayout llytLiveRoomHead;
    @Bind(R.id.llyt_live_room_content)
    RelativeLayout llytLiveRoomContent;
    @Bind(R.id.item_live_room_mask_iv)
    ImageView itemLiveRoomMaskIv;
    @Bind(R.id.latest_footer)
    View latestFooter;
    /**
     * Guards the content click with an interval of 2 * 1000. It is one instance per item view, so
     * rapid taps on the same item are filtered but taps on different items are not.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider(2 * 1000);

    /**
     * Only this constructor inflates and binds; the other two delegate here.
     */
    public LiveNowItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_live_liveroom, this);
        ButterKnife.bind(this, this);
    }

    public LiveNowItemView(Context context) {
        this(context, null);
    }

    public LiveNowItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setData(final LiveBean liveBean, int position) {
        ImageLoaderHelper.getInstance().displayImage(liveBean.getLivePicUrl(), R.drawable.ic_img_default, itemLiveRoomLivePic);
        ImageLoaderHelper.getInstance().displayCircleImage(liveBean.getAnchorLogoUrl(), R.drawable.img_default_guider, ivLiveRoomAnchorLogo);
        MaskHelper.apply(itemLiveRoomMaskIv);
        // Concatenating with "" turns the count into text, for example 35 becomes "35".
        TextViewHelper.setText(tvLiveLookingNum, "" + liveBean.getNum());
        TextViewHelper.setText(tvLiveRoomTitle, liveBean.getLiveTitle());
        TextViewHelper.setText(tvLiveRoomAnchorNick, liveBean.getAnchorNick());
        llytLiveRoomHead.setVisibility(liveBean.isShowHead() ? VISIBLE : GONE);
        // The footer follows isShowFoot, just as the header follows isShowHead.
        latestFooter.setVisibility(liveBean.isShowFoot() ? VISIBLE : GONE);
        // Drawable alpha ranges from 0 to 255, so 90 leaves the info strip's background at about
        // 35% opacity while its children stay fully drawn.
        anchorInfoRl.getBackground().setAlpha(90);
        llytLiveRoomContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastClick reports as too soon after the previous one is dropped and
                // opens nothing. Only taps outside that window start the room.
                if (!mFastClickAvoider.isFastClick()) {
                    InvoiceEditNavigator.startLiveRoom(getContext(), liveBean.getLiveId());
                }
            }
        });
    }

}
