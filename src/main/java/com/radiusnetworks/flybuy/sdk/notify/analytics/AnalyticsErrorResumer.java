package com.radiusnetworks.flybuy.sdk.notify.analytics;

import Fa.l_2;

import Ga.o_2;

import com.radiusnetworks.flybuy.sdk.data.common.SdkError;

import sa.B_2;

import wa.d_2;
import wa.i_2;

/**
 * Resumes the continuation with the error it receives, which may be null.
 */
public final class AnalyticsErrorResumer extends o_2 implements l_2 {
   public final d_2 continuation;

   public AnalyticsErrorResumer(i_2 continuation) {
      super(1);
      this.continuation = continuation;
   }

   @Override
   public final Object invoke(Object it) {
      SdkError error = (SdkError) it;
      this.continuation.resumeWith(sa.o_2.b(error));
      return B_2.a;
   }
}
