/*
 * Refreshes beacon scanning for a BeaconService by stopping BeaconMonitor's scanning and starting
 * it again. It hands over a fresh copy of this action as the callback, so a later refresh repeats
 * the same cycle. If starting fails, scanning is stopped once more and the service stops itself
 * with stopSelf, which ends any further refreshes from this service.
 */
package com.radiusnetworks.flybuy.sdk.notify.beacon;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.sdk.logging.LogExtensionsKt;

public final class BeaconServiceRefreshAction extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
   public final BeaconService service;

   public BeaconServiceRefreshAction(BeaconService service) {
      super(0);
      this.service = service;
   }

   @Override
   public final kotlin.Unit invoke() {
      LogExtensionsKt.logd(this.service, true, "Refreshing beacons...");
      LogExtensionsKt.logd(this.service, true, "Stopping beaconing...");
      BeaconMonitor monitor = BeaconMonitor.INSTANCE;
      monitor.stopBeaconing(this.service);
      if (!monitor.startBeaconing(this.service, new BeaconServiceRefreshAction(this.service))) {
         LogExtensionsKt.logd(this.service, true, "Stopping beacon service...");
         LogExtensionsKt.logd(this.service, true, "Stopping beaconing...");
         monitor.stopBeaconing(this.service);
         this.service.stopSelf();
      }
      return kotlin.Unit.INSTANCE;
   }
}
