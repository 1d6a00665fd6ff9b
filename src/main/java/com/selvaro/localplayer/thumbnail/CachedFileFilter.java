/*
 * A FileFilter that accepts exactly the files MediaThumbCache.isThumbFile reports as thumbnail
 * files.
 */
package com.selvaro.localplayer.thumbnail;

import java.io.File;
import java.io.FileFilter;

public final class CachedFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        return MediaThumbCache.isThumbFile(file);
    }

}
