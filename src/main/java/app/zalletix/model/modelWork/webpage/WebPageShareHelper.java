/*
 * Adjusts a ShareBean before it is shared, according to the page type stored on the WebPageBean.
 * shareByType first applies type-specific changes and analytics events, then appends common params
 * to any non-empty link and fills an empty description from AppConfig.
 */
package app.zalletix.model.modelWork.webpage;

import android.app.Activity;

import app.zalletix.core.AppConfig;
import app.zalletix.model.javabean.H5.WebPageBean;

import com.u1city.androidframe.common.text.StringUtil;
import com.u1city.module.common.Logger;
import com.umeng.analytics.MobclickAgent;

import moncity.umengcenter.share.ShareBean;
import moncity.umengcenter.share.engine.ShareContent;

public class WebPageShareHelper {
    private Activity activity;

    public WebPageShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void shareByType(ShareBean shareBean, WebPageBean webPageBean) {

        switch (webPageBean.getWebPageType()) {
            case 1:
                MobclickAgent.onEvent(activity, "storeInfoEvent");
                // A new ShareContent replaces any content already on shareBean, leaving only this
                // summary.
                ShareContent shareContent = new ShareContent();
                shareContent.setSummary("扫码查看更多资讯信息");
                shareBean.setShareContent(shareContent);
                break;
            case 3:
                MobclickAgent.onEvent(activity, "discoverMainShareEvent");
                // fromFound is added before the common-params step below, so it sits ahead of them
                // in the final link.
                shareBean.setLinkUrl(shareBean.getLinkUrl() + "&fromFound=1");

                shareContent = new ShareContent();
                shareContent.setSummary("扫码查看店铺主页");
                shareBean.setShareContent(shareContent);
                break;
            case 5:
                shareBean.setCustomShare(true);
                shareBean.setTitle("很有意思哟，你也看看~");
                // The shop's business name is used only when no content was supplied.
                if (StringUtil.isEmpty(shareBean.getContent())) {
                    shareBean.setContent(AppConfig.shopInfo.getBusinessName());
                }
                break;
            case 14:
                shareBean.setTitle(webPageBean.getTitle());
                break;
            default:
                break;
        }

        if (!StringUtil.isEmpty(shareBean.getLinkUrl())) {
            shareBean.setLinkUrl(CommonUrlParams.appendCommonParams(shareBean.getLinkUrl()));
        }

        if (StringUtil.isEmpty(shareBean.getDescription())) {
            shareBean.setDescription(AppConfig.getShareDescription());
        }
        Logger.print("shareBean:" + shareBean.toString());
    }
}
