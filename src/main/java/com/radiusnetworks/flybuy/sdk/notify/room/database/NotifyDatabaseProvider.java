/*
 * Hands out the process-wide NotifyDatabase held in NotifyDatabase.instance and builds it when
 * absent. createDatabase builds the Room database with its two manual migrations and opens it at
 * once, so any open or migration failure shows up here. On failure it deletes the file and builds
 * the database once more.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.database;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.radiusnetworks.flybuy.sdk.logging.LogExtensionsKt;

public final class NotifyDatabaseProvider {
    public final NotifyDatabase getInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The instance is checked once without the lock as a fast path and again under it, so two
        // threads racing on first use build only one database.
        NotifyDatabase notifyDatabase = NotifyDatabase.instance;
        if (notifyDatabase == null) {
            synchronized (this) {
                notifyDatabase = NotifyDatabase.instance;
                if (notifyDatabase == null) {
                    NotifyDatabase created = NotifyDatabase.Companion.createDatabase(context);
                    NotifyDatabase.instance = created;
                    notifyDatabase = created;
                }
            }
        }
        return notifyDatabase;
    }


    public final NotifyDatabase createDatabase(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Migrations 1→2 and 2→3 are supplied here; for any version gap with no path, Room drops
        // and recreates the tables instead of failing.
        NotifyDatabase notifyDatabase = Room.databaseBuilder(applicationContext, NotifyDatabase.class, "notify_db")
                .addMigrations(NotifyDatabase.migration1To2).addMigrations(NotifyDatabase.migration2To3).fallbackToDestructiveMigration().build();
        NotifyDatabase.instance = notifyDatabase;

        try {
            Intrinsics.checkNotNull(notifyDatabase);
            // Asking for a writable connection makes Room run its open callbacks and migrations
            // now rather than on the first query.
            notifyDatabase.getOpenHelper().getWritableDatabase();
        } catch (Exception ex) {

            LogExtensionsKt.loge(this, true, ex, "Database there was an error during DB opening => trying to destroy and recreate");


            RoomDatabase openedDatabase = NotifyDatabase.instance;
            Intrinsics.checkNotNull(openedDatabase);
            openedDatabase.getOpenHelper().close();


            // The rebuild happens only when the file was deleted, and it is opened outside the
            // try, so a second failure reaches the caller. If deletion fails, the first instance
            // stays in place.
            if (SQLiteDatabase.deleteDatabase(context.getDatabasePath("notify_db"))) {

                applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                notifyDatabase = Room.databaseBuilder(applicationContext, NotifyDatabase.class, "notify_db")
                        .addMigrations(NotifyDatabase.migration1To2).addMigrations(NotifyDatabase.migration2To3).fallbackToDestructiveMigration().build();
                NotifyDatabase.instance = notifyDatabase;
                Intrinsics.checkNotNull(notifyDatabase);
                notifyDatabase.getOpenHelper().getWritableDatabase();
            }
        }

        notifyDatabase = NotifyDatabase.instance;
        Intrinsics.checkNotNull(notifyDatabase);
        return notifyDatabase;
    }
}
