/*
 * Takes a page description for the register protocol or the privacy policy from WebPageFactory and
 * starts WebPageActivity with it, always from the activity given at construction.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.modelWork.webpage.WebPageFactory;
import app.zalletix.view.H5.WebPageActivity;

/**
 * Opens the in-app web pages in WebPageActivity.
 */
public class H5Launcher {
    private final Activity activity;

    public H5Launcher(Activity activity) {
        this.activity = activity;
    }

    public void openRegisterProtocol(String title) {
        open(WebPageFactory.getUserRegisterPage(title));
    }

    public void openPrivacyPolicy(String title) {
        open(WebPageFactory.getPrivacyPolicyPage(title));
    }

    private void open(WebPageBean page) {
        Intent intent = new Intent(activity, WebPageActivity.class);
        // The bean travels as a Serializable extra under EXTRA_PAGE, the key WebPageActivity reads
        // back.
        intent.putExtra(WebPageActivity.EXTRA_PAGE, page);
        activity.startActivity(intent);
    }
}
