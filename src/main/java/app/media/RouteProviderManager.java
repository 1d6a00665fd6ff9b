/*
 * Serves two unrelated roles, chosen by the constructor, and the same fields are reused with
 * different types in each. Built with a Context and RouteRegistry, it keeps a list of
 * ProviderController objects in step with the installed media route provider services and reports
 * added and removed providers to the registry. Built with a thread, it queues events for a
 * copy-on-write set of listeners and runs them in order through flush. Each method casts the
 * fields to the types of one role, so methods from the other role must not be called.
 */
package app.media;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import mediaroute.ProviderController;
import mediaroute.RouteRecord;
import mediaroute.RouteRegistry;
import mediaroute.RouteSupport;
import checks.Assertions;

public final class RouteProviderManager {
    public final Object owner;
    public boolean checkThread;
    public final Object handler;
    public final Object listeners;
    public final Object lock;
    public final AbstractCollection routes;
    public final Object pendingEvents;
    public boolean released;
    public final Object dispatcher;

    public RouteProviderManager(Context context, RouteRegistry routeRegistry) {
        // In the route role, routes is the ordered provider list, owner is the Context, dispatcher
        // is the RouteRegistry and listeners holds the PackageManager. checkThread starts false,
        // and updateRouteProviders does nothing until it is set to true.
        this.routes = new ArrayList();
        this.pendingEvents = new ActionReceiver(7, this);
        this.lock = new org.chromium.net.u_2(3, this);
        this.owner = context;
        this.dispatcher = routeRegistry;
        this.handler = new Handler();
        this.listeners = context.getPackageManager();
    }

    public void addListener(Object obj) {
        // getClass rejects a null listener with NullPointerException. Adding under the lock means
        // no listener can be added once release has set released.
        obj.getClass();
        synchronized (this.lock) {
            if (this.released) {
                return;
            }
            ((CopyOnWriteArraySet) this.listeners).add(new ListenerHolder(obj));
        }
    }

    public void flush() {
        HandlerHolder handlerHolder = (HandlerHolder) this.dispatcher;
        ArrayDeque arrayDeque = (ArrayDeque) this.routes;
        // When thread checking is on, flush, enqueue and release must run on the owner thread, or
        // checkState fails.
        if (this.checkThread) {
            Assertions.checkState(Thread.currentThread() == ((Thread) this.owner));
        }
        ArrayDeque arrayDeque2 = (ArrayDeque) this.pendingEvents;
        if (!arrayDeque2.isEmpty()) {
            // Message 1 is placed at the front of the queue only if one is not already waiting, so
            // repeated flushes queue at most one message.
            if (this.handler != null) {
                handlerHolder.getClass();
                Handler handler = handlerHolder.handler;
                if (!handler.hasMessages(1)) {
                    MessageHolder obtainMessage = handlerHolder.obtainMessage(1);
                    Message message = obtainMessage.message;
                    message.getClass();
                    handler.sendMessageAtFrontOfQueue(message);
                    obtainMessage.markSent();
                }
            }
            boolean isEmpty = arrayDeque.isEmpty();
            arrayDeque.addAll(arrayDeque2);
            arrayDeque2.clear();
            // Only the outermost call drains the queue; nested calls just append to it.
            if (isEmpty) {
                while (!arrayDeque.isEmpty()) {
                    ((Runnable) arrayDeque.peekFirst()).run();
                    arrayDeque.removeFirst();
                }
            }
        }
    }

    public void enqueueAndFlush(int i, ListenerEvent listenerEvent) {
        enqueue(i, listenerEvent);
        flush();
    }

    public void enqueue(int i, ListenerEvent listenerEvent) {
        if (this.checkThread) {
            Assertions.checkState(Thread.currentThread() == ((Thread) this.owner));
        }
        // The listener set is copied when the event is queued, so listeners added or removed later
        // do not change who receives this event.
        CopyOnWriteArraySet copyOnWriteArraySet = new CopyOnWriteArraySet((CopyOnWriteArraySet) this.listeners);
        ((ArrayDeque) this.pendingEvents).add(new QueuedEvent(copyOnWriteArraySet, i, listenerEvent, 0));
    }

    public void release() {
        if (this.checkThread) {
            Assertions.checkState(Thread.currentThread() == ((Thread) this.owner));
        }
        synchronized (this.lock) {
            // Setting released under the same lock as addListener stops new listeners from being
            // added during the loop below.
            this.released = true;
        }
        for (ListenerHolder listenerHolder : (CopyOnWriteArraySet<ListenerHolder>) this.listeners) {
            EventSink eventSink = (EventSink) this.handler;
            ListenerHolder listenerHolder2 = listenerHolder;
            // Each holder is marked released, and a holder that still had an undelivered event
            // gets it now through the event sink, if a sink exists.
            listenerHolder2.released = true;
            if (eventSink != null && listenerHolder2.pending) {
                listenerHolder2.pending = false;
                eventSink.dispatch(listenerHolder2.eventType, listenerHolder2.event.invoke());
            }
        }
        ((CopyOnWriteArraySet) this.listeners).clear();
    }

    public void updateRouteProviders() {
        RouteRegistry routeRegistry = (RouteRegistry) this.dispatcher;
        Context context = (Context) this.owner;
        PackageManager packageManager = (PackageManager) this.listeners;
        ArrayList arrayList = (ArrayList) this.routes;
        if (this.checkThread) {
            ArrayList arrayList2;
            ArrayList arrayList3 = new ArrayList();
            // MediaRoute2 provider services are only queried on API 30 and above. Once released is
            // set, only services from this app's own package are collected.
            if (Build.VERSION.SDK_INT >= 30) {
                Iterator it = packageManager.queryIntentServices(new Intent("android.media.MediaRoute2ProviderService"), 0).iterator();
                while (it.hasNext()) {
                    ServiceInfo serviceInfo = ((ResolveInfo) it.next()).serviceInfo;
                    if (!this.released || TextUtils.equals(context.getPackageName(), serviceInfo.packageName)) {
                        arrayList3.add(serviceInfo);
                    }
                }
                arrayList2 = arrayList3;
            } else {
                arrayList2 = arrayList3;
            }
            Iterator it2 = packageManager.queryIntentServices(new Intent("android.media.MediaRouteProviderService"), 0).iterator();
            // Entries before nextIndex are the providers matched in this pass, in the order their
            // services were found. Each match is inserted or swapped into the slot at nextIndex.
            int nextIndex = 0;
            services:
            while (it2.hasNext()) {
                ResolveInfo resolveInfo = (ResolveInfo) it2.next();
                ServiceInfo serviceInfo2 = resolveInfo.serviceInfo;
                if (serviceInfo2 == null) {
                    continue;
                }
                // Skip services that are already offered as MediaRoute2 providers.
                if ((RouteSupport.instance == null ? false : RouteSupport.getInstance().isSupported()) && !arrayList2.isEmpty()) {
                    Iterator it3 = arrayList2.iterator();
                    while (it3.hasNext()) {
                        ServiceInfo serviceInfo3 = (ServiceInfo) it3.next();
                        if (serviceInfo2.packageName.equals(serviceInfo3.packageName) && serviceInfo2.name.equals(serviceInfo3.name)) {
                            continue services;
                        }
                    }
                }
                String str = serviceInfo2.packageName;
                String str2 = serviceInfo2.name;
                int size = arrayList.size();
                int existingIndex = 0;
                while (true) {
                    if (existingIndex >= size) {
                        existingIndex = -1;
                        break;
                    }
                    ComponentName componentName = ((ProviderController) arrayList.get(existingIndex)).componentName;
                    if (componentName.getPackageName().equals(str) && componentName.getClassName().equals(str2)) {
                        break;
                    }
                    existingIndex++;
                }
                // A service with no controller gets a new one. It is started, inserted at
                // nextIndex and then reported to the registry.
                if (existingIndex < 0) {
                    ProviderController provider = new ProviderController(context, new ComponentName(serviceInfo2.packageName, serviceInfo2.name));
                    provider.callback = new factory.ExtractorFactory(this, provider);
                    if (!provider.started) {
                        provider.started = true;
                        provider.refreshConnection();
                    }
                    arrayList.add(nextIndex, provider);
                    nextIndex++;
                    routeRegistry.addRoute(provider, false);
                } else if (existingIndex >= nextIndex) {
                    ProviderController provider = (ProviderController) arrayList.get(existingIndex);
                    if (!provider.started) {
                        provider.started = true;
                        provider.refreshConnection();
                    }
                    if (provider.binding == null && (provider.started && (provider.descriptor != null || !provider.routeList.isEmpty()))) {
                        provider.reset();
                        provider.start();
                    }
                    nextIndex++;
                    Collections.swap(arrayList, existingIndex, nextIndex - 1);
                }
            }
            // Providers past the last matched index no longer have a service and are dropped.
            if (nextIndex < arrayList.size()) {
                // Removal runs from the end of the list so earlier indices stay valid. For
                // example, with list [A, B, C] and services B and D found, the list becomes [B, D,
                // A, C] with nextIndex 2, and then C and A are removed.
                for (int index = arrayList.size() - 1; index >= nextIndex; index--) {
                    ProviderController provider = (ProviderController) arrayList.get(index);
                    RouteRecord routeRecord = routeRegistry.findRecord(provider);
                    // A provider known to the registry has its session and descriptor cleared and
                    // its record updated with null. The registry handler then gets event 514 for
                    // the record, and the record is removed from pendingRoutes.
                    if (routeRecord != null) {
                        provider.getClass();
                        RouteSupport.refresh();
                        provider.session = null;
                        provider.setDescriptor(null);
                        routeRegistry.updateRecord(routeRecord, null);
                        routeRegistry.handler.dispatch(514, routeRecord);
                        routeRegistry.pendingRoutes.remove(routeRecord);
                    }
                    arrayList.remove(provider);
                    provider.callback = null;
                    if (provider.started) {
                        provider.started = false;
                        provider.refreshConnection();
                    }
                }
            }
        }
    }

    public RouteProviderManager(Thread thread) {
        // With no looper, binder or sink, no dispatcher is created. Thread checking is on, so
        // every queue operation must come from the given thread.
        this(new CopyOnWriteArraySet(), (Looper) (Object) null, thread, (ServiceBinder) null, (EventSink) null, true);
    }

    public RouteProviderManager(CopyOnWriteArraySet copyOnWriteArraySet, Looper looper, Thread thread, ServiceBinder serviceBinder, EventSink eventSink, boolean checkThread) {
        this.owner = thread;
        this.listeners = copyOnWriteArraySet;
        this.handler = eventSink;
        this.lock = new Object();
        this.routes = new ArrayDeque();
        this.pendingEvents = new ArrayDeque();
        // The dispatcher handler is created only when a looper, binder and sink are all supplied.
        // Otherwise it stays null.
        if (looper == null || serviceBinder == null || eventSink == null) {
            this.dispatcher = null;
        } else {
            this.dispatcher = serviceBinder.createHandler(looper, new StateCallback(0, this));
        }
        this.checkThread = checkThread;
    }

}
