/*
 * Each of the five public methods sends one ApiService request whose callback parses
 * response.getResult() and hands the parsed value to the view. The play URL, the show info and the
 * goods list share ToastingCallback, so their failures only toast. The customer info instead
 * passes null to the view on any failure, and leaving ignores the answer. The presenter keeps no
 * state of its own beyond the context and view it inherits from BasePresenter.
 */
package app.zalletix.view.liveShow;

import android.content.Context;

import app.zalletix.api.ApiService;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.liveShow.LiveBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.u1city.androidframe.framework.v1.support.base.BasePresenter;
import com.u1city.androidframe.utils.json.JsonHelper;
import com.u1city.module.common.ApiResponse;
import com.u1city.module.common.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's server calls: the stream, the show, its goods, the customer, and leaving.
 * Answers reach the view on the main thread; failures show the server's message.
 */
public class LiveShowPresenter extends BasePresenter<LiveShowContract.View> {


    public LiveShowPresenter(Context context) {
        super(context);
    }

    public void getPlayUrl(String liveId) {
        ApiService.getInstance().getLivePlayUrl(liveId, new ToastingCallback() {
            @Override
            public void onResult(ApiResponse response) throws Exception {
                // The result is a JSON object; fastjson's getIntValue gives 0 when
                // heartBeatIntervals is absent, and getString gives null for a missing mediaUrl or
                // picUrl.
                JSONObject play = JSON.parseObject(response.getResult());
                // The view is checked on every answer because the room may have been detached
                // before the request came back; the parsed data is then dropped.
                if (getView() != null) {
                    getView().getPlayUrlSuccess(play.getString("mediaUrl"), play.getString("picUrl"),
                            play.getIntValue("heartBeatIntervals"));
                }
            }
        });
    }

    public void getLiveInfo(String liveId) {
        ApiService.getInstance().getLiveInfo(liveId, new ToastingCallback() {
            @Override
            public void onResult(ApiResponse response) throws Exception {
                LiveBean bean = JsonHelper.getInstance().fromJson(response.getResult(), LiveBean.class);
                if (getView() != null) {
                    getView().getLiveInfoResult(bean);
                }
            }
        });
    }

    /** The goods list, then the recommended goods (null for none). */
    public void getLiveShowGoodsList(String liveId) {
        ApiService.getInstance().getLiveGoodsList(liveId, new ToastingCallback() {
            @Override
            public void onResult(ApiResponse response) throws Exception {
                JSONObject answer = JSON.parseObject(response.getResult());
                // An answer without a goodsList key yields null here.
                List<GoodsBean> goods = answer.containsKey("goodsList")
                        ? JSON.parseArray(answer.getString("goodsList"), GoodsBean.class)
                        : null;
                // getObject gives null when recommendGoods is absent, which the view reads as no
                // recommendation.
                GoodsBean recommend = answer.getObject("recommendGoods", GoodsBean.class);
                if (getView() != null) {
                    // A null list is replaced by an empty one, so the view never gets null for the
                    // goods; it hears the list before the recommendation.
                    getView().getLiveShowGoodsListSuccess(goods == null ? new ArrayList<GoodsBean>() : goods);
                    getView().getRecommondGoodsSuccess(recommend);
                }
            }
        });
    }

    /** The customer's info; without it the room still goes on (null reaches the view). */
    public void getCustomerMineInfo() {
        ApiService.getInstance().getCustomerMineInfo(new RequestCallback(mContext) {
            @Override
            public void onResult(ApiResponse response) throws Exception {
                NewCustomerMineInfoBean bean = JsonHelper.getInstance()
                        .fromJson(response.getResult(), NewCustomerMineInfoBean.class);
                if (getView() != null) {
                    getView().getCustomerMineInfoResult(bean);
                }
            }

            @Override
            public void onFailure(ApiResponse response) {
                // The base failure handling still runs before null is passed on, unlike onError,
                // which does not call super.
                super.onFailure(response);
                if (getView() != null) {
                    getView().getCustomerMineInfoResult(null);
                }
            }

            // A network error also passes null without a toast, so the room carries on without the
            // customer's info.
            @Override
            public void onError(int code) {
                if (getView() != null) {
                    getView().getCustomerMineInfoResult(null);
                }
            }
        });
    }

    /** Tells the server the customer left; the room is closing, so nothing is shown. */
    public void leaveLive(String liveId) {
        // The empty onResult discards the answer; failures and errors fall to RequestCallback's
        // own handling since neither is overridden here.
        ApiService.getInstance().leaveLive(liveId, new RequestCallback(mContext) {
            @Override
            public void onResult(ApiResponse response) throws Exception {
            }
        });
    }

    /** Shows a failure's message, or the network error, as a toast. */
    private abstract class ToastingCallback extends RequestCallback {
        /**
         * Being an inner, non-static class lets it reach the presenter's mContext and getView.
         */
        ToastingCallback() {
            super(mContext);
        }

        @Override
        public void onFailure(ApiResponse response) {
            super.onFailure(response);
            if (getView() != null) {
                // The server's own message is shown.
                getView().showToast(response.getMessage());
            }
        }

        @Override
        public void onError(int code) {
            if (getView() != null) {
                // onError only gets a code, so the fixed ApiService.NETWORK_ERROR text is shown
                // instead of a server message.
                getView().showToast(ApiService.NETWORK_ERROR);
            }
        }
    }
}
