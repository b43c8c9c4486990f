/*
 * Reads the target SDK level the app declares in its ApplicationInfo.
 */
package com.radiusnetworks.flybuy.sdk.util

import android.content.Context

fun Context.targetSdkVersion(): Int = applicationInfo.targetSdkVersion
