package app.zalletix.view.productList;

import app.zalletix.base.PlainScreenActivity;

/**
 * Scan screen: a plain screen that shows its title and what it was given.
 */
public class ScannerCameraActivity extends PlainScreenActivity {

    @Override
    protected String screenTitle() {
        return "扫码";
    }
}
