/*
 * One-argument Kotlin lambda that casts its argument to SdkError and resumes the stored
 * continuation with it. A null argument therefore resumes with null, and each call returns Unit.
 */
package com.radiusnetworks.flybuy.sdk.notify.analytics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class AnalyticsErrorResumer extends Lambda implements Function1 {
   public final Continuation continuation;

   public AnalyticsErrorResumer(Continuation continuation) {
      super(1);
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object value) {
      SdkError error = (SdkError) value;
      this.continuation.resumeWith(error);
      return Unit.INSTANCE;
   }
}
