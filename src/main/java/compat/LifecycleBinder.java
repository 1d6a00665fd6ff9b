/*
 * Stores only the lifecycle owner; the EmojiCompatInitializer argument is not kept.
 */
package compat;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class LifecycleBinder implements androidx.lifecycle.t_2 {

    public final androidx.lifecycle.p_2 owner;

    public LifecycleBinder(EmojiCompatInitializer emojiCompatInitializer, androidx.lifecycle.p_2 lifecycleOwner) {
        this.owner = lifecycleOwner;
    }
}
