package com.radiusnetworks.flybuy.sdk.notify.analytics;

import Fa.l_2;

import Ga.o_2;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

import sa.B_2;

import kotlin.coroutines.Continuation;

/**
 * Resumes the continuation with the error it receives, which may be null.
 */
public final class AnalyticsErrorResumer extends o_2 implements l_2 {
   public final Continuation continuation;

   public AnalyticsErrorResumer(Continuation continuation) {
      super(1);
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object it) {
      SdkError error = (SdkError) it;
      this.continuation.resumeWith(error);
      return B_2.a;
   }
}
