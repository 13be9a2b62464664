package nz.co.garlerex.android.movie.abc.dataprovider.settings;

public interface BusinessSettings {

    /**
     * Minutes after midnight at which a business day starts.
     */
    int getStartTimeOfDay();

    /**
     * Name of the first day of the business week, for example "Monday".
     */
    String getStartDayOfWeek();
}
