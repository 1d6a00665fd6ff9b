package app.media;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import common.ListenerHolder;
import host.HostCallback;
import host.HostComponent;
import nsd.NsdDiscoveryListener;
import nsd.NsdHostConfig;
import nsd.NsdRegistrationListener;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Helper class to manage Network Service Discovery (mDNS/DNS-SD) using the Android NSD API.
 * It registers services on the local network and stops service discovery.
 */
public final class NsdHelper {
  /**
   * Single shared instance; the Object fields are cast to different types depending on which
   * constructor built the object.
   */
  public static NsdHelper instance;
  public Object host;
  public Object discoveryListener;
  public Object provider;
  public Object registrationListener;
  public Object context;
  public Object registerTask;
  public Object multicastLock;
  public Object registeredServices;
  public Object foundServices;
  public Object nsdManager;

  // When built through this constructor the fields hold the host wiring instead of NSD state.
  public NsdHelper(HostComponent player, HostCallback callback, ServiceBinder binder, int param, int discover, int resolve, int connect) {
    this.host = player;
    this.discoveryListener = callback;
    this.provider = binder;
    this.registrationListener = new ListenerHolder();
    // The context field keeps whatever the binder returns, not the app context.
    this.context = binder.bind(player.appContext, new StateCallback(1, this));
    this.registerTask = new ServiceRunnable(this, param);
    this.multicastLock = new ConnectRunnable(this, discover);
    this.registeredServices = new ResolveRunnable(this, resolve);
    this.foundServices = new DiscoverRunnable(this, connect);
    this.nsdManager = new HelperObserver(this);
    // The observer is stored in nsdManager, so this object must not reach the NSD methods below.
    player.lifecycle.addObserver((HelperObserver) this.nsdManager);
  }

  /**
   * Gets the singleton instance of NsdHelper.
   */
  public static NsdHelper getInstance(ContextWrapper context) {
    // Only the first call builds the helper; later calls swap the context but keep the registered
    // and found collections.
    if (instance == null) {
      NsdHelper helper = new NsdHelper();
      helper.discoveryListener = null;
      helper.provider = null;
      helper.registrationListener = null;
      helper.registerTask = null;
      helper.multicastLock = null;
      // stopDiscovery and unregisterServices cast these fields, so the helper must come from
      // getInstance.
      helper.registeredServices = new ArrayList<>();
      helper.foundServices = new HashSet<>();
      helper.context = context;
      instance = helper;
    } else {
      instance.context = context;
    }
    return instance;
  }

  /**
   * Register services to be discovered by other devices.
   */
  public void registerServices(ArrayList list) {
    // Each service gets its own listener, kept in the same order as registeredServices.
    if (registrationListener == null) {
      registrationListener = new ArrayList<>();
    }
    NsdManager manager = (NsdManager) ((ContextWrapper) this.context).getSystemService(Context.NSD_SERVICE);
    nsdManager = manager;
    for (Object item : list) {
      NsdHostConfig config = (NsdHostConfig) item;
      String serviceName = config.serviceName;
      String serviceType = config.serviceType;
      int serverPort = config.port;
      NsdServiceInfo serviceInfo = new NsdServiceInfo();
      serviceInfo.setServiceName(serviceName);
      serviceInfo.setServiceType(serviceType);
      serviceInfo.setPort(serverPort);
      try {
        manager = (NsdManager) nsdManager;
        // The service is recorded only if this call does not throw, and one failure does not stop
        // the loop.
        NsdRegistrationListener listener = new NsdRegistrationListener();
        manager.registerService(serviceInfo, NsdManager.PROTOCOL_DNS_SD, listener);
        ((ArrayList) registrationListener).add(listener);
        ((java.util.ArrayList) registeredServices).add(serviceInfo);
      } catch (Exception e) {
        Log.e("NsdHelper", "Failed to register service: " + serviceName, e);
      }
    }
  }

  /**
   * Stop service discovery and clean up resources.
   */
  public void stopDiscovery() {
    ((HashSet) foundServices).clear();
    // First handle the discovery listener
    NsdDiscoveryListener currentListener = (NsdDiscoveryListener) discoveryListener;
    // Without a listener or manager there is nothing to stop.
    if (currentListener != null) {
      NsdManager manager = (NsdManager) nsdManager;
      if (manager != null) {
        try {
          manager.stopServiceDiscovery(currentListener);
        } catch (IllegalArgumentException e) {
          Log.w("NsdHelper", "Failed to stop service discovery: " + e.getMessage());
        } catch (IllegalStateException e) {
          Log.w("NsdHelper", "Service discovery not active: " + e.getMessage());
        } finally {
          // The listener is cleared even when stopping throws, so a later call will not retry it.
          discoveryListener = null;
        }
      }
    }
    // Release multicast lock
    if (multicastLock != null) {
      ((WifiManager.MulticastLock) multicastLock).release();
      multicastLock = null;
    }
  }

  /**
   * Unregister any services that were registered.
   */
  public void unregisterServices() {
    // Unregister service
    ArrayList currentServices = (ArrayList) registeredServices;
    // Both are set only after registerServices has run; otherwise the list is left as is.
    if (registrationListener != null && nsdManager != null) {
      ArrayList servicesToUnregister = new ArrayList(currentServices);
      ArrayList listeners = (ArrayList) registrationListener;
      for (int i = 0; i < servicesToUnregister.size(); i++) {
        NsdServiceInfo serviceInfo = (NsdServiceInfo) servicesToUnregister.get(i);
        try {
          NsdManager manager = (NsdManager) nsdManager;
          manager.unregisterService((NsdRegistrationListener) listeners.get(i));
        } catch (Exception e) {
          Log.e("NsdHelper", "Failed to unregister service: " + serviceInfo.getServiceName(), e);
        }
      }
      // The list is emptied even if some unregistrations failed.
      currentServices.clear();
      listeners.clear();
    }
  }

  public NsdHelper() {}
}
