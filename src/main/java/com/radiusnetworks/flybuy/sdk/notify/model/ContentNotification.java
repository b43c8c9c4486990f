/*
 * Value pairing a required title and body; equality and hashing use both, in that order, so
 * instances with equal text are interchangeable.
 */
package com.radiusnetworks.flybuy.sdk.notify.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * The content of the notification.
 *
 * @see CampaignContent
 */
public final class ContentNotification {
    public final String title;
    public final String body;

    /**
     * Both arguments are checked and construction fails on null, which is why hashCode can call
     * them without null guards.
     */
    public ContentNotification(String title, String body) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(body, "body");
        this.title = title;
        this.body = body;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContentNotification)) {
            return false;
        }
        ContentNotification other = (ContentNotification) o;
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(body, other.body)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is title * 31 + body, so order matters: title hash 1 and body hash 2 give 33, while
        // 2 and 1 give 63.
        int result = title.hashCode() * 31;
        return body.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ContentNotification(title=" + title + ", body=" + body + ")";
    }
}
