package app.zalletix;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.view.login.LoginActivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's start: the host's part (the server stand-in and the launcher screen as the manifest starts it),
 * printing what the screen shows. The README's run command runs this class alone.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void launcherOpensWithItsViewsBound() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        View loginButton = activity.findViewById(R.id.login_btn);
        assertNotNull(loginButton);
        System.out.println("== " + activity.getClass().getSimpleName() + " (server " + server.baseUrl() + ")");
        System.out.print(screenText(activity.getWindow().getDecorView()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            System.out.print(screenText(dialog.getWindow().getDecorView()));
        }
        assertTrue(loginButton.isShown());
    }
}
