/*
 * Full-screen panel shown when a live show has ended, with the cover picture, title, anchor avatar
 * and nickname, and a count. The constructor inflates the layout into this view and binds the
 * child fields. setData fills them from a LiveBean. The close button asks the owning contract view
 * to finish. destroy must be called once the host goes away so the bindings are released.
 */
package app.zalletix.view.liveShow.realtime;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.view.liveShow.LiveShowContract;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.image.ImageUrlUtils;
import com.u1city.androidframe.common.text.TextHelper;

public class LiveShowFinishView extends LinearLayout {
    @Bind(R.id.live_pic_iv)
    ImageView mLivePicIv;
    @Bind(R.id.title_tv)
    TextView mTitleTv;
    @Bind(R.id.head_iv)
    ImageView mHeadIv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.num_tv)
    TextView mNumTv;

    private Context mContext;
    private LiveShowContract.View mView;


    /**
     * The contract view may be null; in that case tapping close does nothing.
     */
    public LiveShowFinishView(Context context, LiveShowContract.View view) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContext = context;
        mView = view;
        inflate(context, R.layout.view_live_show_finish, this);
        // Binding must come after inflate, because the annotated fields are looked up among the
        // children that inflate adds; bound earlier they would stay null.
        ButterKnife.bind(this);

    }


    /**
     * 当Activity销毁时 需要调用此方法
     */
    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * 设置vide数据
     */
    public void setData(LiveBean liveBean) {
        // A null bean leaves whatever was shown before untouched.
        if (liveBean != null) {
            ImageLoader.getInstance().load(liveBean.getLivePicUrl(),R.drawable.ic_default_pro_bg,mLivePicIv);
            TextHelper.setText(mTitleTv, liveBean.getLiveTitle());

            // The avatar is requested through a resized URL at size 100, while the cover picture
            // above is loaded from its URL as given.
            String headUrl = ImageUrlUtils.getResizedUrl(mContext, liveBean.getAnchorLogoUrl(), 100);
            ImageLoader.getInstance().loadAvatar(headUrl, R.drawable.img_default_customer, mHeadIv);
            TextHelper.setText(mNameTv, liveBean.getAnchorNick());
            // Appending to an empty string turns the numeric count into its decimal text before it
            // is set.
            TextHelper.setText(mNumTv, liveBean.getNum()+"");

        }
    }

    @OnClick(R.id.close_iv)
    public void onViewClicked() {
        if (mView!=null){
            mView.finish();
        }
    }
}
