/*
 * Groups three device identifiers, any of which may be null, into a value object with
 * field-by-field equality and a copy constructor.
 */
package com.smart.system.commonlib.bean;

import androidx.annotation.Nullable;

import java.util.Objects;

public class UniqueId {
    @Nullable
    public String imei;
    @Nullable
    public String oaid;
    @Nullable
    public String androidId;

    public UniqueId() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Needs an exact class match, so a subclass instance never equals a UniqueId even when its
        // fields match.
        if (o == null || UniqueId.class != o.getClass()) {
            return false;
        }
        UniqueId uniqueId = (UniqueId)o;
        // Objects.equals treats two nulls as equal, so two empty instances are equal and hash
        // alike.
        return Objects.equals(imei, uniqueId.imei) &&
            Objects.equals(oaid, uniqueId.oaid) &&
            Objects.equals(androidId, uniqueId.androidId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imei, oaid, androidId);
    }

    @Override
    public String toString() {
        return "UniqueId{" +
            "imei='" + imei + '\'' +
                ", oaid='" + oaid + '\'' +
                ", androidId='" + androidId + '\'' +
                '}';
    }

    /**
     * Copies the three references; other must be non-null.
     */
    public UniqueId(UniqueId other) {
        this.imei = other.imei;
        this.oaid = other.oaid;
        this.androidId = other.androidId;
    }
}
