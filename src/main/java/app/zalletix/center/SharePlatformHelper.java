package app.zalletix.center;

import moncity.umengcenter.share.Platform;

/**
 * The platforms a share offers: type 0 all of them, any other type the WeChat ones.
 */
public class SharePlatformHelper {

    public static Platform[] getPlatforms(int type) {
        if (type == 0) {
            return new Platform[]{new Platform("微信"), new Platform("朋友圈"), new Platform("QQ"),
                    new Platform("QQ空间"), new Platform("微博")};
        }
        return new Platform[]{new Platform("微信"), new Platform("朋友圈")};
    }
}
