package app.zalletix.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import moncity.umengcenter.share.Platform;
import moncity.umengcenter.share.ShareCallback;
import moncity.umengcenter.share.ShareMessage;

/**
 * Plain stand-in for the share SDK: hands the message's text and link to the system's share
 * chooser and reports the share as made (code 0) on the first platform offered.
 */
public class ShareHelper {

    /** options: the SDK's share panel settings; not used by this stand-in. */
    public static void share(Context context, ShareMessage message, Platform[] platforms, Object options,
                             ShareCallback callback) {
        StringBuilder text = new StringBuilder();
        if (message.getContent() != null) {
            text.append(message.getContent());
        }
        if (message.getTargetUrl() != null) {
            text.append(text.length() > 0 ? "\n" : "").append(message.getTargetUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, message.getTitle());
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        Intent chooser = Intent.createChooser(send, message.getTitle());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
        if (callback != null) {
            callback.onShareComplete(0, platforms != null && platforms.length > 0 ? platforms[0] : null);
        }
    }
}
