/*
 * Restarts beacon scanning for a BeaconScanWorker by stopping BeaconMonitor's scanning and then
 * starting it again. It passes a fresh copy of itself as the callback, so the same restart can run
 * later. If starting fails, the worker's latch, when present, is counted down and the scan work is
 * cancelled.
 */
package com.radiusnetworks.flybuy.sdk.notify.beacon;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.concurrent.CountDownLatch;

public final class BeaconScanStartAction extends Lambda<kotlin.Unit> implements Function0<kotlin.Unit> {
   public final BeaconScanWorker worker;

   public BeaconScanStartAction(BeaconScanWorker worker) {
      super(0);
      this.worker = worker;
   }

   @Override
   public final kotlin.Unit invoke() {
      BeaconMonitor monitor = BeaconMonitor.INSTANCE;
      monitor.stopBeaconing(this.worker.getApplicationContext());
      if (!monitor.startBeaconing(this.worker.getApplicationContext(), new BeaconScanStartAction(this.worker))) {
         CountDownLatch latch = this.worker.latch;
         if (latch != null) {
            latch.countDown();
         }

         monitor.cancelScanWork(this.worker.getApplicationContext());
      }

      return kotlin.Unit.INSTANCE;
   }
}
