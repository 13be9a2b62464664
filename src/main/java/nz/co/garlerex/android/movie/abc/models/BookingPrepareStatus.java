/*
 * Enumerates preparation states, each tied to the integer the backend sends.
 * Companion.mapFromBackend scans the values for a match and returns null for a null or unmatched
 * integer; for example, 3 gives MADE and 9 gives null. getEntries exposes the constants as an
 * EnumEntries list built once.
 */
package nz.co.garlerex.android.movie.abc.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BookingPrepareStatus
{
    UNKNOWN(0),
    NOT_STARTED(1),
    STARTED(2),
    MADE(3),
    COLLECTED(4),
    CANCELLED(5),
    DELIVERED(6);

    private final int backendValue;

    BookingPrepareStatus(int backendValue)
    {
        this.backendValue = backendValue;
    }

    public static final Companion Companion = new Companion(null);
    private final static EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static EnumEntries getEntries() {
        return entries;
    }

    public static final class Companion
    {
        public Companion(DefaultConstructorMarker marker)
        {
            this();
        }

        private Companion()
        {
        }

        /**
         * A linear scan over the seven constants; the Integer is unboxed for the comparison, and
         * that only happens after the null check.
         */
        public final BookingPrepareStatus mapFromBackend(Integer intValue)
        {
            if (intValue != null)
            {
                for (BookingPrepareStatus prepareStatus : BookingPrepareStatus.values())
                {
                    if (prepareStatus.backendValue == intValue)
                    {
                        return prepareStatus;
                    }
                }
            }
            return null;
        }
    }
}
