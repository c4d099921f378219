// Stand-in for the Facebook sign-in library, which is not served here: only what Summary calls.
// No network: login signs in at once, and publish logs the feed and hands back a new post id.
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

public class SimpleFacebook {

    private static final String TAG = "SimpleFacebook";

    private static SimpleFacebookConfiguration sConfiguration;
    private static SimpleFacebook sInstance;

    private boolean mLogin = false;
    private int mLastPostId = 0;

    /**
     * A new configuration starts a new, signed-out session.
     */
    public static void setConfiguration(SimpleFacebookConfiguration configuration) {
        sConfiguration = configuration;
        sInstance = null;
    }

    public static SimpleFacebook getInstance(Activity activity) {
        if (sInstance == null) {
            sInstance = new SimpleFacebook();
        }
        return sInstance;
    }

    public boolean isLogin() {
        return mLogin;
    }

    public void login(OnLoginListener onLoginListener) {
        onLoginListener.onThinking();
        mLogin = true;
        Log.i(TAG, "Login to app " + sConfiguration.appId + " (" + sConfiguration.namespace + ")");
        onLoginListener.onLogin();
    }

    /**
     * withDialog is ignored in this stub; the library opens Facebook's feed dialog when it is
     * true.
     */
    public void publish(Feed feed, boolean withDialog, OnPublishListener onPublishListener) {
        Log.i(TAG, "Publish feed: " + feed.getName() + " | " + feed.getDescription() + " | " + feed.getPicture() + " | " + feed.getLink());
        mLastPostId++;
        onPublishListener.onComplete(sConfiguration.appId + "_" + mLastPostId);
    }

    /**
     * Empty in this stub; the library hands the result on to Facebook's sign-in handling.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
