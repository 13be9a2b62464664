/*
 * Maps one in-app message to the in_app_messages table through ORMLite: its validity window,
 * version, title and text, its buttons as JSON, whether a dismiss button is offered, and whether
 * the user dismissed it.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;

/**
 * An in-app message as stored, and whether the user dismissed it.
 */
@DatabaseTable(tableName = "in_app_messages")
public class InAppMessageDao {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField
    public String type;

    @DatabaseField(dataType = DataType.DATE_TIME)
    public DateTime effectiveFrom;

    @DatabaseField(dataType = DataType.DATE_TIME)
    public DateTime effectiveTo;

    @DatabaseField
    public String version;

    @DatabaseField
    public String title;

    /**
     * Message and buttons use LONG_STRING text columns, so their length is not capped by the
     * default string column.
     */
    @DatabaseField(dataType = DataType.LONG_STRING)
    public String message;

    @DatabaseField(dataType = DataType.LONG_STRING)
    public String buttonsJson;

    @DatabaseField
    public boolean showDismissButton;

    @DatabaseField
    public boolean dismissed;
}
