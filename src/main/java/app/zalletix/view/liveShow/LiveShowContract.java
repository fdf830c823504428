package app.zalletix.view.liveShow;

import android.support.v4.app.FragmentManager;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.liveShow.LiveBean;

import com.u1city.androidframe.framework.v1.support.MvpView;

import java.util.List;

/**
 * What the live room's presenter and views ask of the live room.
 */
public class LiveShowContract {

    public interface View extends MvpView {
        void finish();

        /** Shows the floating window; the listener (may be null) hears whether it is up. */
        void showWindow(LiveShowManager.OnShowWindowListener listener);

        void showGoodsLayout(boolean show);

        FragmentManager getSupportFragmentManager();

        void getPlayUrlSuccess(String mediaUrl, String picUrl, int heartBeatIntervals);

        void getLiveInfoResult(LiveBean liveBean);

        /** The customer's info; null when it could not be had. */
        void getCustomerMineInfoResult(NewCustomerMineInfoBean bean);

        void getLiveShowGoodsListSuccess(List<GoodsBean> goods);

        /** The goods the anchor recommends now; null for none. */
        void getRecommondGoodsSuccess(GoodsBean goods);
    }
}
