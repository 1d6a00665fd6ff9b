// Stand-in for org.chromium.net.RequestFinishedInfo.Listener (obfuscated impl.u1_2).
package org.chromium.net.impl;

public abstract class u1_2 {
    public abstract void onRequestFinished(Object requestInfo);
}
