/*
 * Declares a single no-argument hook a() that subclasses must supply.
 */
package androidx.media3.session.legacy;

public abstract class n_2 {
    public abstract void a();
}
