/*
 * Builds the overlay drawn over a live show stream: chat rows, a goods count badge, the goods
 * recommendation and a chat or emoji input bar, inflated from one layout and bound with
 * ButterKnife. A new recommendation first appears as a large floating card, and a handler message
 * switches it to a small goods icon after 20 seconds. hideViews and showViews form a pair that
 * share mChildViewsVisualCache and mIsShowGoodsLayout: the first saves each child's visibility and
 * hides them, and the second restores it. Clicks pass a fast-click guard and are then handed to
 * the LiveShowContract.View given in the constructor. destroy cancels pending handler work before
 * the views are unbound.
 */
package app.zalletix.view.liveShow.realtime;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.RoundBackgroundHelper;
import app.zalletix.center.InvoiceEditNavigator;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.view.liveShow.LiveShowContract;
import app.zalletix.view.liveShow.LiveShowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.u1city.androidframe.Component.emojimaster.EmojiconTextView;
import com.u1city.androidframe.Component.imageLoader.ImageLoadHelper;
import com.u1city.androidframe.common.image.ImageUrlHelper;
import com.u1city.androidframe.common.click.FastClickAvoider;
import com.u1city.androidframe.common.text.TextHelper;
import com.u1city.rongcloud.customview.LiveShowChattingBarFragment;
import com.u1city.rongcloud.message.CustomizeLiveMsg;
import com.u1city.rongcloud.widget.EmojiTextHelper;

import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class LiveShowPlayingView extends LinearLayout {
    @Bind(R.id.base_cl)
    ConstraintLayout mBaseCl;
    @Bind(R.id.chat_rv)
    RecyclerView mChatRv;
    @Bind(R.id.top_view)
    LiveShowHeadView mTopView;
    @Bind(R.id.goods_float_iv)
    ImageView mGoodsFloatIv;
    @Bind(R.id.goods_float_title_tv)
    TextView mGoodsFloatTitleTv;
    @Bind(R.id.goods_float_price_tv)
    TextView mGoodsFloatPriceTv;
    @Bind(R.id.goods_iv)
    ImageView mGoodsIv;
    @Bind(R.id.goods_price_tv)
    TextView mGoodsPriceTv;
    @Bind(R.id.face_fl)
    FrameLayout mFaceFl;
    @Bind(R.id.options_ll)
    LinearLayout mOptionsLl;
    @Bind(R.id.goods_float_rl)
    RelativeLayout mGoodsFloatRl;
    @Bind(R.id.goods_collection_iv)
    ImageView mGoodsCollectionIv;
    private Context mContext;
    private LiveShowContract.View mView;
    /**
     * The guard is built with 1000; onViewClicked drops any click for which isFastClick returns
     * true.
     */
    private FastClickAvoider mFastClickAvoider = new FastClickAvoider(1000);
    private ChatAdapter mChatAdapter;
    private Badge mGoodsBadge;
    /**
     * Created on the first non-null showFloatGoods call. Only message 0 is ever sent, delayed by
     * 20 s, and it turns the floating card into the small recommendation.
     */
    private Handler mFloatGoodsHandler;
    /**
     * True from hideViews until showViews. While it is set, showFloatGoods only stores the bean
     * and draws nothing.
     */
    private boolean mIsShowGoodsLayout;
    /**
     * The latest recommendation passed to showFloatGoods, and it may be null. showViews, the
     * delayed handler message and the goods click handlers all read it.
     */
    private GoodsBean mRecommendGoodsBean;
    private LiveShowChattingBarFragment mReplyBarFragment;
    /**
     * Maps a child view id to whether it was VISIBLE. hideViews fills it and showViews reads it. A
     * child with no entry is treated as not visible.
     */
    private SparseArray<Boolean> mChildViewsVisualCache = new SparseArray<>();
    private boolean mIsShowFaceView;
    private LiveBean mLiveBean;

    public LiveShowPlayingView(Context context, LiveShowContract.View view) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContext = context;
        mView = view;
        // Inflates into this view itself, so the bound views are children of this LinearLayout.
        inflate(context, R.layout.view_live_show_playing, this);
        ButterKnife.bind(this);

        mTopView.setView(view);

        // Width is two thirds of the value from ScreenUtils.getScreenWidth(); the height stays free until updateChat
        // fixes it at the fifth message.
        mChatRv.getLayoutParams().width = ScreenUtils.getScreenWidth() * 2 / 3;
        mChatRv.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no items; updateChat appends messages one at a time.
        mChatAdapter = new ChatAdapter(null);
        mChatRv.setAdapter(mChatAdapter);
    }

    public void destroy() {
        if (mTopView != null) {
            mTopView.destroy();
        }
        if (mFloatGoodsHandler != null) {
            // Clearing with null drops every pending message, so the 20 s timer cannot fire after
            // the views are unbound.
            mFloatGoodsHandler.removeCallbacksAndMessages(null);
        }
        // After unbinding, the handler's null check on mGoodsFloatRl is what guards a message that
        // is already being handled.
        ButterKnife.unbind(this);
    }

    public LiveShowHeadView getTopView() {
        return mTopView;
    }

    public boolean isShowFaceView() {
        return mIsShowFaceView;
    }

    public void setData(LiveBean bean) {
        // A null bean is ignored and the previous one is kept. mLiveBean supplies the live id when
        // goods detail is opened.
        if (bean != null) {
            mLiveBean = bean;
            mTopView.setData(bean);
        }
    }

    public void showViews() {
        if (mBaseCl == null) {
            return;
        }
        // Cleared before the recommendation is redrawn, so showFloatGoods works again from here
        // on. The floating card is not restored and stays GONE.
        mIsShowGoodsLayout = false;
        showRecommendGoods(mRecommendGoodsBean);
        for (int i = 0; i < mBaseCl.getChildCount(); i++) {
            View view = mBaseCl.getChildAt(i);
            // The three goods views get their visibility from showRecommendGoods, not from the
            // cache, so the loop skips them.
            if (view.getId() == R.id.goods_float_rl
                    || view.getId() == R.id.goods_iv
                    || view.getId() == R.id.goods_price_tv) {
                continue;
            }
            Boolean isVisible = mChildViewsVisualCache.get(view.getId());
            if (isVisible != null && isVisible) {
                view.setVisibility(VISIBLE);
            } else {
                // INVISIBLE, not GONE, keeps each child's space in the ConstraintLayout, so
                // constrained siblings do not move.
                view.setVisibility(INVISIBLE);
            }
        }
    }

    public void hideViews(int viewId) {
        if (mBaseCl == null) {
            return;
        }
        mIsShowGoodsLayout = true;
        if (mFloatGoodsHandler != null) {
            // Stops the pending 20 s switch, so the small goods icon is not shown while the other
            // views are hidden.
            mFloatGoodsHandler.removeMessages(0);
        }
        for (int i = 0; i < mBaseCl.getChildCount(); i++) {
            View view = mBaseCl.getChildAt(i);
            if (view.getId() == R.id.goods_float_rl) {
                // The floating card is hidden without being recorded. showViews skips it, so it
                // stays hidden after restore.
                view.setVisibility(GONE);
                continue;
            }
            // The visibility of viewId is recorded as well, but that view is left as it is so it
            // stays on screen.
            mChildViewsVisualCache.put(view.getId(), view.getVisibility() == VISIBLE);
            if (view.getId() != viewId) {
                view.setVisibility(INVISIBLE);
            }
        }
    }

    public void updateChat(CustomizeLiveMsg customizeLiveMsg) {
        // Checked before adding: this runs only while the sixth message is being added. The height
        // is fixed to the five rows above it, and later messages scroll instead of growing the
        // list.
        if (mChatAdapter.getItemCount() == 5) {
            int contentHeight = 0;
            for (int i = 0; i < 5; i++) {
                View view = mChatRv.getChildAt(i);
                if (view == null) {
                    // A row with no child view counts as a fixed 36 dp. Each measured row adds 10
                    // dp. For example, at density 3, five measured 40 px rows give 5 × (40 + 30) =
                    // 350 px.
                    contentHeight += SizeUtils.dp2px(36);
                } else {
                    // measure(0, 0) passes UNSPECIFIED for both sizes, so each row reports its
                    // natural height.
                    view.measure(0, 0);
                    contentHeight += view.getMeasuredHeight() + SizeUtils.dp2px(10);
                }
            }
            mChatRv.getLayoutParams().height = contentHeight;
            mChatRv.setVerticalFadingEdgeEnabled(true);
            mChatRv.setFadingEdgeLength(100);
        }

        mChatAdapter.addData(customizeLiveMsg);
        // Scrolling starts only once the height is fixed, at six or more items, and moves to the
        // newest message.
        if (mChatAdapter.getItemCount() >= 6) {
            mChatRv.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
        }
    }

    public void updateGoodsCount(int count) {
        // The badge is created on the first call and tied to the goods collection icon at its top
        // end.
        if (mGoodsBadge == null) {
            mGoodsBadge = new QBadgeView(mContext)
                    .bindTarget(mGoodsCollectionIv)
                    .setBadgeGravity(Gravity.TOP | Gravity.END)
                    .setBadgeTextSize(8, true);
        }
        // A count of zero hides the badge. Any other value, including a negative one, is passed to
        // setBadgeNumber.
        if (count == 0) {
            mGoodsBadge.hide(false);
        } else {
            mGoodsBadge.setBadgeNumber(count);
        }
    }

    public void showFloatGoods(GoodsBean goodsBean) {
        if (mFloatGoodsHandler != null) {
            // Cancelled first, so each new recommendation gets a full 20 s on the floating card.
            mFloatGoodsHandler.removeMessages(0);
        }

        // Stored even while the goods layout is shown, so showViews can display it later.
        mRecommendGoodsBean = goodsBean;

        if (mIsShowGoodsLayout) {
            return;
        }
        if (goodsBean == null) {
            // A null bean hides both the small recommendation and the floating card.
            showRecommendGoods(null);
            mGoodsFloatRl.setVisibility(GONE);
        } else {
            mGoodsFloatRl.setVisibility(VISIBLE);
            String imageUrl = ImageUrlHelper.getThumbnailUrl(mContext, goodsBean.getPicUrl(), 100);
            ImageLoadHelper.getInstance().loadImage(imageUrl, mGoodsFloatIv, 2);
            TextHelper.setText(mGoodsFloatTitleTv, goodsBean.getTitle());
            // The member price is shown only when it is above zero; otherwise the regular price is
            // shown. Both get a "¥" prefix.
            if (goodsBean.getMemberPrice() > 0) {
                mGoodsFloatPriceTv.setText("¥" + goodsBean.getMemberPriceText());
            } else {
                mGoodsFloatPriceTv.setText("¥" + goodsBean.getPriceText());
            }
            if (mFloatGoodsHandler == null) {
                // The no-argument Handler uses the looper of the thread that creates it, so the
                // message runs on that thread.
                mFloatGoodsHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // After destroy has unbound the views, this field can be null.
                        if (mGoodsFloatRl != null) {
                            mGoodsFloatRl.setVisibility(GONE);
                            showRecommendGoods(mRecommendGoodsBean);
                        }
                    }
                };
            }
            mFloatGoodsHandler.sendEmptyMessageDelayed(0, 20 * 1000);
        }
    }

    /**
     * Fills or hides the small goods icon and its price label. INVISIBLE keeps their layout space
     * when there is no recommendation.
     */
    private void showRecommendGoods(GoodsBean goodsBean) {
        if (goodsBean == null) {
            mGoodsIv.setVisibility(INVISIBLE);
            mGoodsPriceTv.setVisibility(INVISIBLE);
        } else {
            mGoodsIv.setVisibility(VISIBLE);
            mGoodsPriceTv.setVisibility(VISIBLE);
            String imageUrl = ImageUrlHelper.getThumbnailUrl(mContext, goodsBean.getPicUrl(), 100);
            ImageLoadHelper.getInstance().loadImage(imageUrl, mGoodsIv, 2);
            if (goodsBean.getMemberPrice() > 0) {
                mGoodsPriceTv.setText("¥" + goodsBean.getMemberPriceText());
            } else {
                mGoodsPriceTv.setText("¥" + goodsBean.getPriceText());
            }

            // The price label gets a rounded background with a 2 dp radius in translucent black.
            RoundBackgroundHelper.getInstance().setRoundBackground(mGoodsPriceTv, SizeUtils.dp2px(2), Color.parseColor("#80000000"));
        }
    }

    private void showFaceView(boolean isShowEmoji) {
        FragmentTransaction fragmentTransaction = mView.getSupportFragmentManager().beginTransaction();
        // The first call adds the bar fragment into face_fl under its class name. Later calls
        // reuse it, switch its mode and show it again.
        if (mReplyBarFragment == null) {
            mReplyBarFragment = LiveShowChattingBarFragment.newInstance(isShowEmoji);
            fragmentTransaction.add(R.id.face_fl, mReplyBarFragment, LiveShowChattingBarFragment.class.getName());
        } else {
            mReplyBarFragment.showEmojiView(isShowEmoji);
            fragmentTransaction.show(mReplyBarFragment);
        }
        fragmentTransaction.commit();
        // The soft keyboard is opened only in text mode. Emoji mode leaves it as it is.
        if (!isShowEmoji) {
            KeyboardUtils.showSoftInput(this);
        }
        changeFaceViewVisible(VISIBLE);
    }

    public void changeFaceViewVisible(int visible) {
        mFaceFl.setVisibility(visible);
        // Only GONE counts as closed. Any other value, INVISIBLE included, marks the face view as
        // shown and hides the options row.
        if (visible == GONE) {
            mIsShowFaceView = false;
            if (mReplyBarFragment != null) {
                mReplyBarFragment.showEmojiView(false);
                // The keyboard is hidden only once the bar fragment exists.
                KeyboardUtils.hideSoftInput(this);
            }

            mOptionsLl.setVisibility(VISIBLE);
        } else {
            mIsShowFaceView = true;
            mOptionsLl.setVisibility(GONE);
            if (mReplyBarFragment != null) {
                mReplyBarFragment.inputRequestFocus();
            }
        }
    }

    @OnClick({R.id.window_iv, R.id.goods_collection_iv, R.id.emoji_iv, R.id.chat_enter_iv,
            R.id.goods_iv, R.id.goods_float_rl})
    public void onViewClicked(View view) {
        if (mFastClickAvoider.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.window_iv:
                // The window is requested with no listener, so nothing follows once it is shown.
                mView.showWindow(null);
                break;
            case R.id.goods_collection_iv:
                mView.showGoodsLayout(true);
                break;
            case R.id.chat_enter_iv:
                showFaceView(false);
                break;
            case R.id.emoji_iv:
                showFaceView(true);
                break;
            case R.id.goods_iv:
            case R.id.goods_float_rl:
                // Goods detail opens only after showWindow reports shown as true. It needs a
                // recommendation and relies on setData having stored a LiveBean.
                if (mRecommendGoodsBean != null) {
                    mView.showWindow(new LiveShowManager.OnShowWindowListener() {
                        @Override
                        public void onShow(boolean shown) {
                            if (shown) {
                                InvoiceEditNavigator.startGoodsDetail(mContext, mLiveBean.getLiveId(), "1", mRecommendGoodsBean.getLocalItemId(),
                                        String.valueOf(mRecommendGoodsBean.getStoreId()));
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds each chat row as one span string: an anchor icon for sender type 1, the nick coloured
     * by sender type, then the content styled by message type.
     */
    private class ChatAdapter extends BaseQuickAdapter<CustomizeLiveMsg, BaseViewHolder> {
        public ChatAdapter(@Nullable List<CustomizeLiveMsg> data) {
            super(R.layout.item_live_show_chat, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CustomizeLiveMsg item) {
            EmojiconTextView contentTv = helper.getView(R.id.msg_etv);
            SpanUtils spanUtils = new SpanUtils();
            // Sender type 1 gets the ic_anchor image and a 3 dp space in front of the nick.
            if (item.getSenderType() == 1) {
                spanUtils.appendImage(R.drawable.ic_anchor, 2);
                spanUtils.appendSpace(SizeUtils.dp2px(3));
            }

            String nickName = TextHelper.formatDisplayText(item.getNick());

            if (!TextHelper.isEmpty(nickName)) {
                spanUtils
                        .append(nickName)
                        .setForegroundColor(ContextCompat.getColor(mContext,
                                item.getSenderType() == 1 ? R.color.color_80E9FF : R.color.color_FDFF2B));

            }
            // The raw nick is used for filtering, not the formatted one.
            String content = filterContent(item.getNick(), item.getContent());

            // Type 0 adds a full-width colon and converts emoji at the text size. Types 1 and 7
            // get a rounded red background. Types 8 and 6 get a fixed colour. Every other type is
            // plain text.
            switch (item.getMessageType()) {
                case 0:
                    spanUtils
                            .append("：")
                            .setForegroundColor(ContextCompat.getColor(mContext,
                                    item.getSenderType() == 1 ? R.color.color_80E9FF : R.color.color_FDFF2B));
                    spanUtils.append(EmojiTextHelper.toEmojiText(content, contentTv.getTextSize()));
                    contentTv.setText(spanUtils.create());
                    // The background is reset in every case except 1 and 7, because recycled rows
                    // could keep the rounded background from an earlier row.
                    helper.itemView.setBackground(null);
                    break;
                case 1:
                case 7:
                    spanUtils.append(content);
                    contentTv.setText(spanUtils.create());
                    RoundBackgroundHelper.getInstance().setRoundBackground(helper.itemView, SizeUtils.dp2px(10), Color.parseColor("#80ff5252"));
                    break;
                case 8:
                    spanUtils
                            .append(content)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_80E9FF));
                    contentTv.setText(spanUtils.create());
                    helper.itemView.setBackground(null);
                    break;
                case 6:
                    spanUtils
                            .append(content)
                            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_FF96C2));
                    contentTv.setText(spanUtils.create());
                    helper.itemView.setBackground(null);
                    break;
                default:
                    spanUtils.append(content);
                    contentTv.setText(spanUtils.create());
                    helper.itemView.setBackground(null);
                    break;
            }
        }

        // 去掉消息内容中的发送者昵称
        private String filterContent(String account, String content) {
            // If either the account or the content is empty, the content is returned unchanged.
            if (TextHelper.isEmpty(account) || TextHelper.isEmpty(content)) {
                return content;
            }
            if (!isMobileNO(account)) {
                // A non-phone account has every occurrence of its text removed, wherever it
                // appears.
                content = content.replace(account, "");
            } else {
                // A phone-like account is 11 characters; its last 3 are searched for. With account
                // "138****5678" and content "138****5678进入了直播间", "678" is at index 8, so the first
                // 11 characters are cut, leaving "进入了直播间". A match at index 0 or beyond 8, or a
                // content shorter than 11 characters, leaves the content unchanged.
                String endStr = account.substring(account.length() - 3, account.length());
                int index = content.indexOf(endStr);
                if (index > 0 && index < 9 && content.length() >= 11) {
                    content = content.substring(11, content.length());
                }
            }

            return content;
        }

        /**
         * 验证是否为手机号（可含*）
         */
        private boolean isMobileNO(String account) {
            // An empty account is never treated as a phone number.
            if (TextHelper.isEmpty(account))
                return false;
            // Matches a 1 followed by exactly ten digits or asterisks, 11 characters in all. For
            // example, "138****5678" matches but "12345" does not.
            String mobileReg = "^1[\\*\\d]{10}$";
            return account.matches(mobileReg);
        }
    }
}
