// Stand-in for the Facebook sign-in library, which is not served here: only what Summary calls.
package com.sromku.simple.fb;

public enum Permission {
    PUBLISH_ACTION;

    public enum Type {
        READ,
        PUBLISH
    }
}
