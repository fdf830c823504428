/*
 * Bottom sheet that lists the goods attached to a live show. It is half the screen tall and hidden
 * until show(true) is called. setData stores the live id and replaces the adapter's list. Tapping
 * a row opens goods detail and the cart button opens the shopping cart. When a contract view was
 * given, both go through its showWindow callback and proceed only if it reports shown; otherwise
 * they navigate at once. The cart is opened with the store id of the first listed item, and
 * destroy releases the view bindings.
 */
package app.zalletix.view.liveShow.realtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.InvoiceEditNavigator;
import app.zalletix.center.RoundBackgroundHelper;
import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.view.liveShow.LiveShowContract;
import app.zalletix.view.liveShow.LiveShowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.imageLoader.ImageLoader;
import com.u1city.androidframe.common.collection.CollectionUtils;
import com.u1city.androidframe.common.image.ImageUrlUtils;
import com.u1city.androidframe.common.text.TextHelper;

import java.util.List;

public class LiveShowGoodsView extends LinearLayout {

    @Bind(R.id.goods_rv)
    RecyclerView mGoodsRv;
    @Bind(R.id.go_shopping_cart_btn)
    Button mGoShoppingCartBtn;
    @Bind(R.id.space_view)
    Space mSpaceView;

    private GoodsAdapter mGoodsAdapter;
    private LiveShowContract.View mView;
    private Context mContext;
    /**
     * Starts empty so that row taps are ignored until setData supplies a live id.
     */
    private String mLiveId = "";


    public LiveShowGoodsView(Context context, LiveShowContract.View view) {
        super(context);
        // The height is fixed once, at construction, to half of the screen height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() / 2));
        mContext = context;
        mView = view;
        setVisibility(GONE);
        inflate(context, R.layout.view_live_show_goods, this);
        ButterKnife.bind(this);

        mGoodsRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data, so the empty view set below is what the list shows
        // until setData brings items.
        mGoodsAdapter = new GoodsAdapter(null);
        View emptyViewNormal = LayoutInflater.from(context).inflate(R.layout.empty_goods_category_level_fragment, null);
        ((TextView) emptyViewNormal.findViewById(R.id.empty_tv)).setText("暂时未获取到主播推荐的商品哦~");

        mGoodsAdapter.setEmptyView(emptyViewNormal);
        mGoodsRv.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without a live id the detail screen cannot be addressed, so the tap is dropped.
                if (!TextHelper.isEmpty(mLiveId)) {

                    GoodsBean goodsBean = mGoodsAdapter.getItem(position);
                    if (mView!=null){
                        // Navigation is deferred to the showWindow callback and happens only when
                        // it reports shown as true; the tapped item is captured for use there.
                        mView.showWindow(new LiveShowManager.OnShowWindowListener() {
                            @Override
                            public void onShow(boolean shown) {
                                if (shown){
                                    // The detail screen gets the live id, a fixed "1", the item's
                                    // local id and its store id as text.
                                    InvoiceEditNavigator.startGoodsDetail(mContext, mLiveId, "1", goodsBean.getLocalItemId(), String.valueOf(goodsBean.getStoreId()));
                                }
                            }
                        });
                    }else {
                        InvoiceEditNavigator.startGoodsDetail(mContext, mLiveId, "1", goodsBean.getLocalItemId(), String.valueOf(goodsBean.getStoreId()));

                    }

                }
            }
        });

        RoundBackgroundHelper.getInstance().setRoundBackgroundRes(mGoShoppingCartBtn, SizeUtils.dp2px(16), R.color.main_color);
        // 显示导航栏时，底部留出导航栏高度的空白
        if (BarUtils.isNavBarVisible((Activity) mContext)) {
            int navBarHeight = BarUtils.getNavBarHeight();
            // If the reported bar height is zero or less, 45dp is used instead so the list still
            // ends above the bar.
            if (navBarHeight <= 0) {
                navBarHeight = SizeUtils.dp2px(45);
            }
            mSpaceView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, navBarHeight));
            mSpaceView.setVisibility(VISIBLE);
        }

    }


    public void destroy() {
        ButterKnife.unbind(this);
    }

    /**
     * Only toggles visibility; the list content and the live id stay as they were.
     */
    public void show(boolean isShow) {
        setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * A null bean keeps the previous live id, while the goods list is always replaced with
     * whatever is passed.
     */
    public void setData(LiveBean liveBean, List<GoodsBean> goodsBeanList) {
        if (liveBean != null) {
            mLiveId = liveBean.getLiveId();
        }
        if (mGoodsAdapter != null) {
            mGoodsAdapter.setNewData(goodsBeanList);
        }
    }

    /**
     * Binds one GoodsBean per row of the goods list.
     */
    private class GoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

        public GoodsAdapter(@Nullable List<GoodsBean> data) {
            super(R.layout.item_live_show_goods_new, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, GoodsBean item) {
            TextView numberTv = holder.getView(R.id.number_tv);
            numberTv.setText(item.getRange());
            RoundBackgroundHelper.getInstance().setRoundBackground(numberTv, SizeUtils.dp2px(10), Color.parseColor(""));

            ImageView goodsIv = holder.getView(R.id.goods_iv);
            // The picture is requested at a resized URL of size 200, with a default goods drawable
            // while loading or on failure.
            ImageLoader.getInstance().load(ImageUrlUtils.getResizedUrl(LiveShowGoodsView.this.getContext(), item.getPicUrl(), 200), R.drawable.ic_goods_default, goodsIv);
            holder.setText(R.id.title_tv, item.getTitle());
            holder.setText(R.id.member_price_tv, item.getMemberPriceText());
            TextView originalPriceTv = holder.getView(R.id.original_price_tv);
            // The struck-through original price appears only when price exceeds member price; for
            // example 100 against 80 shows a crossed-out 100, and equal prices blank the field so
            // a recycled row keeps no old price.
            if (item.getPrice() > item.getMemberPrice()) {
                originalPriceTv.setText(item.getPriceText());
                originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                originalPriceTv.setText("");
            }
            // The divider is hidden only on the last row; with 3 items, positions 0 and 1 show it
            // and position 2 does not.
            holder.setVisible(R.id.divide_v, holder.getAdapterPosition() != getItemCount() - 1);
        }
    }

    @OnClick(R.id.go_shopping_cart_btn)
    public void onViewClicked() {
        if (mView != null) {
            mView.showWindow(new LiveShowManager.OnShowWindowListener() {
                @Override
                public void onShow(boolean shown) {
                    if (shown){
                        // The business id comes from the global user info and the store id from
                        // the first listed goods item.
                        InvoiceEditNavigator.startShoppingCart((Activity) mContext, String.valueOf(AppConfig.userInfo.getBusinessId()), getStoreId());
                    }
                }
            });
        } else {
            InvoiceEditNavigator.startShoppingCart((Activity) mContext, String.valueOf(AppConfig.userInfo.getBusinessId()), getStoreId());
        }
    }

    /**
     * Returns the first item's store id as text, or an empty string when the list is empty, for
     * example when the cart is opened before any goods have loaded.
     */
    private String getStoreId() {
        return !CollectionUtils.isEmpty(mGoodsAdapter.getData()) ? String.valueOf(mGoodsAdapter.getItem(0).getStoreId()) : "";
    }
}
