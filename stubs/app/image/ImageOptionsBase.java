// Stand-in for com.bumptech.glide.request.BaseRequestOptions: the load options a request carries.
package app.image;

import android.content.res.Resources;

import app.image.cache.CacheStrategy;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class ImageOptionsBase<T extends ImageOptionsBase<T>> implements Cloneable {
    public static final int DISK_CACHE = 4, ERROR_ID = 32, PLACEHOLDER_ID = 128, CACHEABLE = 256, OVERRIDE = 512,
            SIGNATURE = 1024, TRANSFORM = 2048, OPTIONS = 8192, THEME = 32768;
    public int b;
    /**
     * The setters never read locked or autoClone, so they always change this object; Glide's
     * setters work on a clone when autoClone is set and throw when the object is locked.
     */
    public boolean locked, autoClone;
    public int width = -1, height = -1, placeholderId, errorId;
    public boolean fit, skipMemory;
    public CacheStrategy diskStrategy;
    public Object signature;
    public Resources.Theme theme;
    public HashMap<Object, Object> options = new HashMap<>();

    public static boolean isSet(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public T override(int width, int height) {
        this.width = width;
        this.height = height;
        b |= OVERRIDE;
        return (T) this;
    }

    public T centerInside() {
        fit = true;
        b |= TRANSFORM;
        return (T) this;
    }

    public T diskCacheStrategy(CacheStrategy strategy) {
        diskStrategy = strategy;
        b |= DISK_CACHE;
        return (T) this;
    }

    public T skipMemoryCache(boolean skip) {
        skipMemory = skip;
        b |= CACHEABLE;
        return (T) this;
    }

    public T placeholder(int id) {
        placeholderId = id;
        b |= PLACEHOLDER_ID;
        return (T) this;
    }

    public T error(int id) {
        errorId = id;
        b |= ERROR_ID;
        return (T) this;
    }

    /* Copies the options set in other over these. */
    public T apply(ImageOptionsBase<?> o) {
        int f = o.b;
        if (isSet(f, OVERRIDE)) override(o.width, o.height);
        if (isSet(f, TRANSFORM)) fit = o.fit;
        if (isSet(f, DISK_CACHE)) diskStrategy = o.diskStrategy;
        if (isSet(f, CACHEABLE)) skipMemory = o.skipMemory;
        if (isSet(f, PLACEHOLDER_ID)) placeholderId = o.placeholderId;
        if (isSet(f, ERROR_ID)) errorId = o.errorId;
        if (isSet(f, SIGNATURE)) signature = o.signature;
        if (isSet(f, THEME)) theme = o.theme;
        options.putAll(o.options);
        b |= f;
        return (T) this;
    }
}
