/*
 * Runtime permission checks on a Context, each reduced to checkSelfPermission plus version gates.
 * On versions that lack a permission, the check falls back to the older one or passes.
 */
package com.radiusnetworks.flybuy.sdk.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

private fun Context.isGranted(permission: String): Boolean =
    checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

fun Context.hasFineLocationPermission(): Boolean = isGranted(Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.hasCoarseLocationPermission(): Boolean = isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * Below Android Q the background permission does not exist, so fine location alone is enough.
 */
fun Context.hasFineAndBackgroundLocationPermissions(): Boolean =
    hasFineLocationPermission() &&
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION))

/**
 * Below Tiramisu posting notifications needs no runtime grant, so this is true.
 */
fun Context.hasPostNotificationsPermissions(): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || isGranted(Manifest.permission.POST_NOTIFICATIONS)

/**
 * From S scanning needs BLUETOOTH_SCAN; earlier versions check BLUETOOTH_ADMIN.
 */
fun Context.hasBluetoothScanPermission(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) isGranted(Manifest.permission.BLUETOOTH_SCAN)
    else isGranted(Manifest.permission.BLUETOOTH_ADMIN)

fun Context.hasBluetoothAdvertiseConnectPermission(): Boolean =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        /**
         * Advertising needs both permissions from S onward.
         */
        isGranted(Manifest.permission.BLUETOOTH_ADVERTISE) && isGranted(Manifest.permission.BLUETOOTH_CONNECT)
    else isGranted(Manifest.permission.BLUETOOTH_ADMIN)

// The same checks called with the context as an argument.

@JvmName("hasFineLocationPermissionOf")
fun hasFineLocationPermission(context: Context): Boolean = context.hasFineLocationPermission()

/**
 * Each JvmName is required because the extension above compiles to a static method with the same
 * name and Context parameter.
 */
@JvmName("hasFineAndBackgroundLocationPermissionsOf")
fun hasFineAndBackgroundLocationPermissions(context: Context): Boolean = context.hasFineAndBackgroundLocationPermissions()

@JvmName("hasPostNotificationsPermissionsOf")
fun hasPostNotificationsPermissions(context: Context): Boolean = context.hasPostNotificationsPermissions()
