package app.zalletix.view.customer.addressmanage.profileaddressmanage;

import app.zalletix.base.PlainScreenActivity;

/**
 * Delivery address screen: a plain screen that shows its title and what it was given.
 */
public class ProfileAddressManagerActivity extends PlainScreenActivity {

    @Override
    protected String screenTitle() {
        return "收货地址";
    }
}
