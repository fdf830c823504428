package com.u1city.androidframe.Component.AppIndexing;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the u1city framework's AppIndexingManager: small working replacement written from its
 * callers. Deep links are handed to the registered handlers: a logged-in user is prepared and sent to
 * the screen the handler names; a user who is not logged in is sent to the login screen.
 */
public class AppIndexingManager {
    private static final String TAG = "AppIndexingManager";
    /** Named as text so the framework needs no compile dependency on the app. */
    private static final String LOGIN_ACTIVITY = "app.zalletix.view.login.LoginActivity";
    private static final AppIndexingManager INSTANCE = new AppIndexingManager();

    private final List<AppIndexingHandler> handlers = new ArrayList<>();

    /** One deep-link target family (e.g. item detail). */
    public interface AppIndexingHandler {
        boolean isLogin();

        void prepare();

        Intent getAppIndexingIntent(Intent intent);
    }

    private AppIndexingManager() {
    }

    public static AppIndexingManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerHandler(AppIndexingHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /** Opens what the link asks for; the first handler that names a screen wins. */
    public void handle(Activity activity, Intent intent) {
        if (intent == null || intent.getData() == null) {
            Log.w(TAG, "no link to handle");
            return;
        }
        List<AppIndexingHandler> copy;
        synchronized (this) {
            copy = new ArrayList<>(handlers);
        }
        for (AppIndexingHandler handler : copy) {
            if (!handler.isLogin()) {
                Intent login = new Intent();
                login.setClassName(activity, LOGIN_ACTIVITY);
                activity.startActivity(login);
                return;
            }
            handler.prepare();
            Intent target = handler.getAppIndexingIntent(intent);
            if (target != null && target.getComponent() != null) {
                activity.startActivity(target);
                return;
            }
        }
        Log.w(TAG, "no handler for " + intent.getData());
    }
}
