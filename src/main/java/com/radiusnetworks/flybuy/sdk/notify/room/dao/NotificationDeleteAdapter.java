package com.radiusnetworks.flybuy.sdk.notify.room.dao;

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase;
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification;

/**
 * Matches on orderedIndex alone. The other fields of the passed Notification play no part in which
 * row is removed.
 */
public final class NotificationDeleteAdapter extends androidx.room.j_2 {
    public NotificationDeleteAdapter(NotifyDatabase notifyDatabase) {
        super(notifyDatabase);
    }

    @Override // androidx.room.j_2
    public final String createQuery() {
        return "DELETE FROM `notifications` WHERE `orderedIndex` = ?";
    }

    @Override
    public final void bind(a1.k_2 statement, Object entity) {
        statement.c0(1, ((Notification) entity).orderedIndex);
    }
}
