package app.zalletix.view.login;

import app.zalletix.base.PlainScreenActivity;

/**
 * Register screen: a plain screen that shows its title and what it was given.
 */
public class RegisterActivity extends PlainScreenActivity {

    @Override
    protected String screenTitle() {
        return "注册";
    }
}
