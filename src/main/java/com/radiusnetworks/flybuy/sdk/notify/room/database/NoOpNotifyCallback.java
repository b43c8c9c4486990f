/*
 * Auto-migration spec with no custom steps; it inherits the default post-migrate hook unchanged.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

public final class NoOpNotifyCallback implements androidx.room.migration.AutoMigrationSpec {
}
