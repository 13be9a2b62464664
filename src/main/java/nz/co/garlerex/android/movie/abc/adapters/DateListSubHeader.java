/*
 * A list sub-header that carries a date, so date headers sort by date among themselves.
 */
package nz.co.garlerex.android.movie.abc.adapters;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.models.ListSubHeader;

import org.joda.time.DateTime;

/**
 * Date sub header to be used for sorting
 */
class DateListSubHeader extends ListSubHeader{

    private final DateTime dateTime;

    public DateListSubHeader(String headerText, @NonNull DateTime dateTime) {
        super(headerText, Integer.MAX_VALUE);
        this.dateTime = dateTime;
    }


    /**
     * When only one side is a date header, the order falls back to the base ListSubHeader
     * comparison.
     */
    @Override
    public int compareTo(@NonNull ListSubHeader another) {
        if(another instanceof DateListSubHeader)
           return dateTime.compareTo(((DateListSubHeader) another).dateTime);

        return super.compareTo(another);
    }
}
