package com.radiusnetworks.flybuy.sdk.notify;

import Fa.l_2;

import Ga.j_2;

import sa.B_2;

public final class NotifyManagerConstructor extends j_2 implements l_2 {
   public static final NotifyManagerConstructor instance = new NotifyManagerConstructor();

   public NotifyManagerConstructor() {
      super(1, NotifyManager.class, "<init>", "<init>(Lkotlin/Unit;)V", 0);
   }

   @Override
   public final Object invoke(Object p1) {
      return NotifyManager.Companion.getInstance();
   }
}
