/*
 * Runnable that applies a status payload to a CastClient and tells its listener what changed. Kind
 * 0 treats the payload as an application status string; any other kind treats it as a device
 * status carrying metadata, volume, mute, active input, standby and device info. Each path
 * compares the new values with the fields stored on the client and writes back the differences. It
 * fires listener callbacks on a change or on the first update, then clears the matching
 * first-update flag so later identical updates stay silent.
 */
package cast2;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzac;
import com.google.android.gms.cast.zzao;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import listener.CastListener;

public final class StatusUpdateTask implements Runnable {
    public final int kind;
    public final CastClient client;
    public final AbstractSafeParcelable payload;

    /**
     * The first argument is accepted but not stored.
     */
    public StatusUpdateTask(ControllerListener dismissable, CastClient client, AbstractSafeParcelable payload,
            int kind) {
        this.kind = kind;
        this.client = client;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String str = ((zza) payload).b;
                boolean z = false;
                CastClient client = this.client;
                if (!CastUtils.areEqual(str, client.applicationStatus)) {
                    client.applicationStatus = str;
                    z = true;
                }
                CastClient.LOGGER.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", z,
                        client.firstApplicationStatusUpdate);
                CastListener listener = client.listener;
                // Fires when a listener exists and either the status changed or this is the first
                // status update; an unchanged status on the first update still notifies once.
                if (!(listener == null || (!z && !client.firstApplicationStatusUpdate))) {
                    listener.onApplicationStatusChanged();
                }
                client.firstApplicationStatusUpdate = false;
                return;
            default:
                zzac status = (zzac) payload;
                client = this.client;
                listener = client.listener;
                ApplicationMetadata applicationMetadata = status.j;
                zzao info = status.n;
                if (!CastUtils.areEqual(applicationMetadata, client.applicationMetadata)) {
                    client.applicationMetadata = applicationMetadata;
                    if (listener != null) {
                        listener.onApplicationMetadataChanged();
                    }
                }
                double d = status.b;
                // NaN volumes are ignored and differences of 1e-7 or less count as equal, so 0.5
                // followed by 0.50000005 (difference 5e-8) does not mark a change.
                if (!Double.isNaN(d) && Math.abs(d - client.volume) > 1.0E-7d) {
                    client.volume = d;
                    z = true;
                } else {
                    z = false;
                }
                boolean z2 = status.e;
                // Mute feeds the same flag as volume, so a mute toggle alone still triggers
                // onVolumeChanged.
                if (z2 != client.muted) {
                    client.muted = z2;
                    z = true;
                }
                double d2 = status.t;
                Double.isNaN(d2);
                CastClient.LOGGER.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", z, client.firstDeviceStatusUpdate);
                if (listener != null && (z || client.firstDeviceStatusUpdate)) {
                    listener.onVolumeChanged();
                }
                int i = status.f;
                // z is reassigned here so the active input and standby checks each report only
                // their own change.
                if (i != client.activeInputState) {
                    client.activeInputState = i;
                    z = true;
                } else {
                    z = false;
                }
                CastClient.LOGGER.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", z, client.firstDeviceStatusUpdate);
                if (listener != null && (z || client.firstDeviceStatusUpdate)) {
                    listener.onActiveInputStateChanged();
                }
                i = status.m;
                if (i != client.standbyState) {
                    client.standbyState = i;
                    z = true;
                } else {
                    z = false;
                }
                CastClient.LOGGER.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", z, client.firstDeviceStatusUpdate);
                if (listener != null && (z || client.firstDeviceStatusUpdate)) {
                    listener.onStandbyStateChanged();
                }
                // Device info is stored without any listener callback.
                if (!CastUtils.areEqual(client.deviceInfo, info)) {
                    client.deviceInfo = info;
                }
                client.firstDeviceStatusUpdate = false;
                return;
        }
    }
}
