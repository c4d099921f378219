// Stand-in for the Facebook sign-in library, which is not served here: only what Summary calls.
package com.sromku.simple.fb.listeners;

public interface OnPublishListener {
    void onComplete(String postId);
}
