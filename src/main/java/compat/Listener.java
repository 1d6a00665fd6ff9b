/*
 * Declares one callback, onPreload, taking a com.bumptech.glide.i argument.
 */
package compat;

public interface Listener {
    void onPreload(com.bumptech.glide.i hostPreloadService);
}
