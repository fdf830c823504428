package app.zalletix.core;

import android.app.Application;

import app.zalletix.center.ItemDetailIndexingHandler;
import app.zalletix.view.liveShow.LiveShowManager;

import com.u1city.androidframe.Component.AppIndexing.AppIndexingManager;

/**
 * The application: registers the deep-link handlers, loads the saved session and keeps the
 * customer's position and the live-show manager.
 */
public class App extends Application {
    private static App instance;

    /** The customer's position; 0 while unknown. */
    public double customerLat;
    public double customerLng;

    private LiveShowManager liveShowManager;

    public static App getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppIndexingManager.getInstance().registerHandler(new ItemDetailIndexingHandler());
        AppConfig.refresh();
    }

    public LiveShowManager getLiveShowManager() {
        if (liveShowManager == null) {
            liveShowManager = new LiveShowManager();
        }
        return liveShowManager;
    }
}
