// Stand-in for an obfuscated androidx.activity holder of a pending action (androidx.activity.n_2; e = the action).
package androidx.activity;

public class n_2 {
    public Runnable e;
}
