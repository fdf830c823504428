package app.zalletix.view.liveShow;

import app.zalletix.base.PlainScreenActivity;

/**
 * Live replay screen: a plain screen that shows its title and what it was given.
 */
public class LivePlaybackActivity extends PlainScreenActivity {

    @Override
    protected String screenTitle() {
        return "直播回放";
    }
}
