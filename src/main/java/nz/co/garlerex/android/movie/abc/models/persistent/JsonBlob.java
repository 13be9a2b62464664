/*
 * Maps any object serialized as JSON into one shared ORMLite table, with a key built from the
 * object's class name and its own id, and the class name also kept in an indexed column.
 */
package nz.co.garlerex.android.movie.abc.models.persistent;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;

/**
 * Any object kept as JSON, keyed by its type and its own id.
 */
@DatabaseTable
public class JsonBlob {

    @DatabaseField(id = true)
    public String id;

    @DatabaseField(index = true)
    public String objectType;

    @DatabaseField
    public String objectId;

    @DatabaseField(dataType = DataType.LONG_STRING)
    public String json;

    /**
     * Both timestamps default to the moment the instance is built.
     */
    @DatabaseField(dataType = DataType.DATE_TIME)
    public DateTime createdOn = new DateTime();

    @DatabaseField(dataType = DataType.DATE_TIME)
    public DateTime modifiedOn = new DateTime();

    /**
     * With a class named a.B and object id 7 the key is "a.B:7", so the same object id under two
     * classes gives two separate rows.
     */
    public static String generateId(Class<?> type, String objectId) {
        return type.getName() + ":" + objectId;
    }

    /**
     * Uses the runtime class, so a subclass instance gets a different key from its base class.
     */
    public static String generateId(Object object, String objectId) {
        return generateId(object.getClass(), objectId);
    }
}
