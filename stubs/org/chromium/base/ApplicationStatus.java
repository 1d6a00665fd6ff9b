// Stand-in for org.chromium.base.ApplicationStatus: b = the native side's application-state listener, c = all registered listeners.
package org.chromium.base;

public class ApplicationStatus {
    public static callbacks.StateListener b;
    public static base.ListenerList c;
}
