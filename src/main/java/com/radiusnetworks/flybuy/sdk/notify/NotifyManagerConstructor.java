/*
 * Kotlin function reference describing NotifyManager's constructor that takes a Unit. Its invoke
 * ignores the argument and returns the companion's shared instance instead of constructing a new
 * manager.
 */
package com.radiusnetworks.flybuy.sdk.notify;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

public final class NotifyManagerConstructor extends FunctionReferenceImpl implements Function1 {
   public static final NotifyManagerConstructor instance = new NotifyManagerConstructor();

   public NotifyManagerConstructor() {
      super(1, NotifyManager.class, "<init>", "<init>(Lkotlin/Unit;)V", 0);
   }

   @Override
   public final Object invoke(Object p1) {
      return NotifyManager.Companion.getInstance();
   }
}
