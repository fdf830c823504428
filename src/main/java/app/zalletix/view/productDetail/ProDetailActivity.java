package app.zalletix.view.productDetail;

import app.zalletix.base.PlainScreenActivity;

/**
 * Product detail screen: a plain screen that shows its title and what it was given.
 */
public class ProDetailActivity extends PlainScreenActivity {

    @Override
    protected String screenTitle() {
        return "商品详情";
    }
}
