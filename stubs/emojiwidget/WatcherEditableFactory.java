// Stand-in for androidx.emoji2.viewsintegration.EmojiEditableFactory.
package emojiwidget;

import android.text.Editable;

/**
 * newEditable is inherited, unlike androidx's watcher-span builder.
 */
public class WatcherEditableFactory extends Editable.Factory {
    public static final Object lock = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class<?> watcherClass;
}
