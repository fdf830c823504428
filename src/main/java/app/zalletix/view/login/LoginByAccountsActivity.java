package app.zalletix.view.login;

import app.zalletix.base.PlainScreenActivity;

/**
 * Account login screen: a plain screen that shows its title and what it was given.
 */
public class LoginByAccountsActivity extends PlainScreenActivity {

    @Override
    protected String screenTitle() {
        return "账号登录";
    }
}
