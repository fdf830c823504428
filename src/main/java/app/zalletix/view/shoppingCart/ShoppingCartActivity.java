package app.zalletix.view.shoppingCart;

import app.zalletix.base.PlainScreenActivity;

/**
 * Shopping cart screen: a plain screen that shows its title and what it was given.
 */
public class ShoppingCartActivity extends PlainScreenActivity {

    @Override
    protected String screenTitle() {
        return "购物车";
    }
}
