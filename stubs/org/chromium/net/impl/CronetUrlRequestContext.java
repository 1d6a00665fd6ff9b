// Stand-in for org.chromium.net.impl.CronetUrlRequestContext: a = lock, e = native adapter (none here), z = live contexts.
package org.chromium.net.impl;

import java.util.HashSet;

public class CronetUrlRequestContext {
    public static final HashSet z = new HashSet();
    public final Object a = new Object();
    public long e;
}
