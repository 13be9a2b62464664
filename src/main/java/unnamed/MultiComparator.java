/*
 * One Comparator type serves many orderings, chosen by the id passed to the constructor. compare
 * switches on that id and casts both arguments to the type its case expects, so objects of the
 * wrong type throw ClassCastException. The cases cover timestamped records ordered by reversed
 * timestamp comparison, file names, entry keys, doubles, view layout orders, and delegation to
 * static comparison helpers defined elsewhere. Any id outside 0 to 11 falls through to the
 * primary-order view case.
 */
package unnamed;

import android.view.View;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.appservice.TicketingServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel;
import nz.co.garlerex.android.movie.abc.feature.filter.cinemas.CinemaFilterPresenterImpl;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity;

public final class MultiComparator implements Comparator {
    /**
     * Selects which comparison compare performs and stays fixed for the comparator's lifetime.
     */
    public final int $r8$classId;

    public MultiComparator(int classId) {
        this.$r8$classId = classId;
    }

    @Override
    public final int compare(Object arg0, Object arg1) {
        // Case 0 returns this 0 when the crash guard is active or the comparison throws.
        int result = 0;
        // Cases 3 and 6 return this -1 when the first timestamp is null.
        int order = -1;
        switch ($r8$classId) {
            case 0:
                {
                    TimedRecord first = (TimedRecord) arg0;
                    TimedRecord second = (TimedRecord) arg1;
                    // While the guard reports RecordRanking as crashing, no comparison runs and
                    // every pair compares as equal.
                    if (!CrashGuard.isCrashing(RecordRanking.class)) {
                        try {
                            Checks.checkNotNullParameter(second, "");
                            Long timestamp = first.timestamp;
                            if (timestamp != null) {
                                long longValue = timestamp;
                                Long otherTimestamp = second.timestamp;
                                // A non-null first with a null second gives 1; otherwise the
                                // arguments are passed in swapped order, e.g. first 5 and second 9
                                // call compareLongs(9, 5), so under the usual sign convention the
                                // later timestamp sorts first.
                                result = otherTimestamp != null ? Checks.compareLongs(otherTimestamp.longValue(), longValue) : 1;
                            } else {
                                result = -1;
                            }
                        } catch (Throwable e) {
                            // Any throwable raised in the try is passed to the guard and the
                            // result stays 0 rather than propagating.
                            CrashGuard.handleThrowable(e, RecordRanking.class);
                        }
                    }
                    return result;
                }
            case 1:
                // Cases 1, 2, 7 and 10 delegate to static helpers, and the ordering is defined
                // there.
                return CinemaFilterPresenterImpl.compareSiteGroups((SiteGroupEntity) arg0, (SiteGroupEntity) arg1);
            case 2:
                return ConcessionDeliveryModeSelectionViewModel.compareBookings((Booking) arg0, (Booking) arg1);
            case 3:
                {
                    TimedRecord first = (TimedRecord) arg0;
                    TimedRecord second = (TimedRecord) arg1;
                    // Same ordering as case 0 but without the crash guard, so any failure reaches
                    // the caller.
                    Checks.checkNotNullParameter(second, "");
                    Long timestamp = first.timestamp;
                    if (timestamp != null) {
                        long longValue = timestamp;
                        Long otherTimestamp = second.timestamp;
                        if (otherTimestamp != null) {
                            order = Checks.compareLongs(otherTimestamp.longValue(), longValue);
                        } else {
                            order = 1;
                        }
                    }
                    return order;
                }
            case 4:
                {
                    File file = (File) arg0;
                    File otherFile = (File) arg1;
                    Charset charset = ReportFileStore.CHARSET;
                    // Compares the second name against the first, so files sort by descending
                    // name.
                    return otherFile.getName().compareTo(file.getName());
                }
            case 5:
                {
                    File file = (File) arg0;
                    File otherFile = (File) arg1;
                    Charset charset = ReportFileStore.CHARSET;
                    String name = file.getName();
                    int idLength = ReportFileStore.ID_LENGTH;
                    // Compares only the first ID_LENGTH characters of each name, ascending; a name
                    // shorter than that makes substring throw StringIndexOutOfBoundsException.
                    return name.substring(0, idLength).compareTo(otherFile.getName().substring(0, idLength));
                }
            case 6:
                {
                    // Same null handling and reversed timestamp order as case 3, applied to
                    // TimedEntry.
                    TimedEntry first = (TimedEntry) arg0;
                    TimedEntry second = (TimedEntry) arg1;
                    Checks.checkNotNullParameter(second, "");
                    Long timestamp = first.timestamp;
                    if (timestamp != null) {
                        long longValue = timestamp;
                        Long otherTimestamp = second.timestamp;
                        if (otherTimestamp != null) {
                            order = Checks.compareLongs(otherTimestamp.longValue(), longValue);
                        } else {
                            order = 1;
                        }
                    }
                    return order;
                }
            case 7:
                return OptionsBundle.b((Config.Option) arg0, (Config.Option) arg1);
            case 8:
                {
                    FileRecords.Entry first = (FileRecords.Entry) arg0;
                    FileRecords.Entry second = (FileRecords.Entry) arg1;
                    // Orders entries by the natural order of their keys; a null key in the first
                    // entry throws NullPointerException.
                    return first.getKey().compareTo(second.getKey());
                }
            case 9:
                // Double.compareTo places NaN above every other value and -0.0 below 0.0.
                return ((Double) arg0).compareTo((Double) arg1);
            case 10:
                return TicketingServiceImpl.compareTicketItems((TicketItem) arg0, (TicketItem) arg1);
            case 11:
                {
                    View view = (View) arg0;
                    View otherView = (View) arg1;
                    int unset = OrderedLayout.UNSET;
                    // Orders views by secondaryOrder in their layout params; a view whose params
                    // are not OrderedLayout.LayoutParams throws ClassCastException.
                    return Float.compare(((OrderedLayout.LayoutParams) view.getLayoutParams()).secondaryOrder, ((OrderedLayout.LayoutParams) otherView.getLayoutParams()).secondaryOrder);
                }
            default:
                {
                    // Every id not matched above, including negatives and 12 or more, orders views
                    // by primaryOrder in the same way.
                    View view = (View) arg0;
                    View otherView = (View) arg1;
                    int unset = OrderedLayout.UNSET;
                    return Float.compare(((OrderedLayout.LayoutParams) view.getLayoutParams()).primaryOrder, ((OrderedLayout.LayoutParams) otherView.getLayoutParams()).primaryOrder);
                }
        }
    }
}
