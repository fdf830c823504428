/*
 * Routes app-indexing deep links. isLogin reports the login state from AppConfig, prepare connects
 * the IM manager when it is not already connected, and getAppIndexingIntent turns an itemDetail
 * URI into a product-detail intent.
 */
package app.zalletix.center;

import android.content.Intent;
import android.net.Uri;

import app.zalletix.core.App;
import app.zalletix.core.AppConfig;
import app.zalletix.sdk.rongyun.RongImManager;
import app.zalletix.utils.ConnectTokenProvider;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.u1city.androidframe.Component.AppIndexing.AppIndexingManager;

/**
 * 商品详情 APP-indexing处理
 */
public class ItemDetailIndexingHandler implements AppIndexingManager.AppIndexingHandler {
    public static final String itemIdKey = "itemId";
    private static final String itemDetailHost = "itemDetail";

    @Override
    public boolean isLogin() {
        return AppConfig.isLoggedIn();
    }

    @Override
    public void prepare() {
        // 设置token
        if (!RongImManager.getInstance().isConnected()) {
            RongImManager.getInstance().connect(ConnectTokenProvider.getImToken(), null);
        }
    }

    @Override
    public Intent getAppIndexingIntent(Intent intent) {
        Uri uri = intent.getData();
        String host = uri.getHost();
        Intent returnIntent = new Intent();
        if (itemDetailHost.equals(host)) {
            returnIntent.putExtra(itemIdKey, uri.getQueryParameter(itemIdKey));
            returnIntent.setClass(App.getContext(), ProDetailActivity.class);
        }
        return returnIntent;
    }
}
