package app.zalletix.view.liveShow;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

/**
 * The bound service that keeps a live session alive while it is watched (also from the
 * floating window): LiveShowManager binds it when a stream starts and unbinds it when the
 * customer leaves. It holds the show's chat room.
 */
public class LiveShowService extends Service {

    /** Extra: who bound the service. */
    public static final String EXTRA_TAG = "tag";
    private static final String TAG = "LiveShowService";

    private final LiveBinder mBinder = new LiveBinder();
    private String mGroupId;

    /** Hands the bound client this service. */
    public class LiveBinder extends Binder {
        public LiveShowService getService() {
            return LiveShowService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "bound by " + (intent == null ? null : intent.getStringExtra(EXTRA_TAG)));
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "unbound, session of " + mGroupId + " ends");
        mGroupId = null;
        return false;
    }

    /** The chat room of the show being watched. */
    public void setGroupId(String groupId) {
        mGroupId = groupId;
    }

    public String getGroupId() {
        return mGroupId;
    }
}
