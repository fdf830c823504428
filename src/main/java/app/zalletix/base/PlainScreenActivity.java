package app.zalletix.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import app.zalletix.R;

import java.util.TreeSet;

/**
 * The plainest screen: opens with its title in the toolbar and lists what it was given, one
 * "key: value" line per intent extra.
 */
public abstract class PlainScreenActivity extends LdyBaseActivity {

    /** The title shown in the toolbar. */
    protected abstract String screenTitle();

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void onCreate() {
        setU1cityBaseToolBar((Toolbar) findViewById(R.id.toolbar), screenTitle());
        StringBuilder lines = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                if (lines.length() > 0) {
                    lines.append('\n');
                }
                lines.append(key).append(": ").append(extras.get(key));
            }
        }
        ((TextView) findViewById(R.id.plain_content_tv)).setText(lines);
    }
}
