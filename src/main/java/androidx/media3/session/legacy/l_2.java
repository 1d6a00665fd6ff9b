/*
 * A Runnable that carries four untyped slots plus a kind selector b, and run() branches on that
 * kind. Kinds 0 and 2 look up the caller's connection by its Messenger binder in a browser
 * service's map and remove a subscription. Kind 1 closes an open nested menu and then performs a
 * submenu item's action. Any other kind dispatches an insets animation start and then starts the
 * animator. The four-argument constructor always selects that last branch.
 */
package androidx.media3.session.legacy;

import android.animation.ValueAnimator;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.chromium.net.impl.l1_2;

import app.codec.TaggedWrapper;
import app.media.DrmSupport;
import menu.CascadingPopup;
import menu.MenuEntry;
import menu.MenuGroup;
import menu.MenuInfo;

import browser.BrowserConnection;

import callback.CallbackEntry;

import insets.InsetsAnimation;
import insets.InsetsDispatcher;

public final class l_2 implements Runnable {
    public final Object f;
    public final Object j;
    public final Object m;
    public final Object e;

    /**
     * General constructor: the slots are filled as owner into m, target into e, argument into f
     * and extra into j, and run() casts each slot back according to kind.
     */
    public l_2(Object owner, Object target, Object argument, Object extra, int kind) {
        this.b = kind;
        this.m = owner;
        this.e = target;
        this.f = argument;
        this.j = extra;
    }

    @Override
    public final void run() {
        // Becomes 1 once at least one subscription entry is removed, and decides whether the "not
        // subscribed" warning is logged.
        int state = 0;
        if (b == 0) {
            String str = (String) f;
            // The caller's Messenger binder is the key into the service's connection map, so an
            // unknown binder means the caller never registered.
            IBinder iBinder = ((Messenger) ((t_2) e).a).getBinder();
            t_2 holder = (t_2) m;
            f_2 connection = (f_2) ((MediaBrowserServiceCompat) holder.a).m.get(iBinder);
            if (connection == null) {
                DrmSupport.warn("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + str);
                return;
            }
            HashMap hashMap = connection.e;

            IBinder token = (IBinder) j;

            // With no token, the whole subscription for the id is dropped at once, and it counts
            // as removed only if the id was present.
            if (token == null) {
                if (hashMap.remove(str) != null) {
                    state = 1;
                }
            } else {
                List list = (List) hashMap.get(str);
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // Matching uses reference identity, not equals, and the loop does not stop
                        // at the first hit, so every entry holding this same binder is removed.
                        if (token == ((CallbackEntry) it.next()).binder) {
                            it.remove();
                            state = 1;
                        }
                    }
                    // An empty list is dropped so that the id no longer appears as subscribed.
                    if (list.isEmpty()) {
                        hashMap.remove(str);
                    }
                }
            }
            // A successful removal returns quietly; only a removal that matched nothing falls
            // through to the warning.
            if (state != 0) {
                return;
            }
            DrmSupport.warn("MBServiceCompat", "removeSubscription called for " + str + " which is not subscribed");
        } else if (b == 1) {
            CascadingPopup ApplyTarget = (CascadingPopup) ((app.playback.PlayerDelegate) m).target;
            MenuEntry destination2 = (MenuEntry) f;
            MenuInfo args = (MenuInfo) e;

            if (args != null) {
                // The flag is true only while close(false) runs, so code that reads it sees the
                // nested close and nothing else.
                ApplyTarget.closingNested = true;
                args.menu.close(false);
                ApplyTarget.closingNested = false;
            }
            // The action runs only for an enabled item that has a submenu, and it runs after any
            // previous nested menu has been closed.
            if (destination2.isEnabled() && destination2.hasSubMenu()) {
                ((MenuGroup) j).performAction(destination2, null, 4);
            }
        } else if (b == 2) {
            String str2 = (String) f;
            IBinder target = ((Messenger) ((TaggedWrapper) e).payload).getBinder();
            TaggedWrapper holder = ((TaggedWrapper) m);
            BrowserConnection conn = (BrowserConnection) ((androidx.media.MediaBrowserServiceCompat) holder.payload).m.get(target);
            if (conn == null) {
                Log.w("MBServiceCompat", "removeSubscription for callback that isn't registered id=" + str2);
                return;
            }
            HashMap hashMap = conn.subscriptions;

            // Same removal rules as kind 0, but against BrowserConnection.subscriptions and logged
            // through android.util.Log.
            if ((IBinder) j == null) {
                if (hashMap.remove(str2) != null) {
                    state = 1;
                }
            } else {
                List list2 = (List) hashMap.get(str2);
                if (list2 != null) {
                    Iterator it2 = list2.iterator();
                    while (it2.hasNext()) {
                        if (((IBinder) j) == ((CallbackEntry) it2.next()).binder) {
                            it2.remove();
                            state = 1;
                        }
                    }
                    // Removing the emptied list keeps a later lookup of this id from finding a
                    // stale, empty subscription.
                    if (list2.size() == 0) {
                        hashMap.remove(str2);
                    }
                }
            }
            if (state == 0) {
                Log.w("MBServiceCompat", "removeSubscription called for " + str2 + " which is not subscribed");
            }
        } else {
            {
                // The start is dispatched before the animator starts, so the start notification
                // comes ahead of any update the animator drives.
                InsetsDispatcher.dispatchStart((View) e, (InsetsAnimation) f, (l1_2) j);
                ((ValueAnimator) this.m).start();
            }
        }
    }

    /**
     * Insets-animation constructor: it fixes kind 3, so run() takes its final branch.
     */
    public l_2(View view, InsetsAnimation animation, l1_2 insetsInfo, ValueAnimator animator) {
        this.b = 3;
        this.e = view;
        this.f = animation;
        this.j = insetsInfo;
        this.m = animator;
    }

    // Selects which task run() performs.
    public final int b;

}
