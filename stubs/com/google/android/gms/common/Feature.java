// Stand-in for com.google.android.gms.common.Feature: a named API feature and its version.
package com.google.android.gms.common;

public class Feature {
    public final String name;
    public final int oldVersion;
    public final long version;
    public final boolean fullySupported;

    public Feature(String name, int oldVersion, long version, boolean fullySupported) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
        this.fullySupported = fullySupported;
    }

    @Override
    public String toString() {
        // Prints version even when it is -1; the SDK then shows oldVersion.
        return name + "(" + version + ")";
    }
}
