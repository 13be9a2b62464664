package nz.co.garlerex.android.movie.abc.appservice;

import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.db.VistaDbHelper;
import nz.co.garlerex.android.movie.abc.models.persistent.JsonBlob;

import unnamed.RequestSerializer;
import org.joda.time.DateTime;
import unnamed.JsonHelper;

/**
 * handles storing objects to the database
 */
public class StorageService {

    /**
     * Every object is stored as JSON in a JsonBlob row keyed by its type and id, so storing again
     * under the same pair overwrites it.
     */
    private VistaDbHelper mDbHelper;

    /**
     * create a new StorageService
     *
     * @param dbHelper the database helper to link with
     */
    @Inject
    public StorageService(VistaDbHelper dbHelper) {
        this.mDbHelper = dbHelper;
    }

    /**
     * retrieve an object from the database
     * @param typeClass  the class type of the object
     * @param objectId  the unique id of the object
     * @param <T> the type of object
     * @return  the retrieved object or null if the object doesn't exist
     */
    public <T> T retrieveObject(Class<T> typeClass, final String objectId){
        try {
            Dao<JsonBlob, String> dao = this.mDbHelper.getDao(JsonBlob.class);
            // For this lookup to find what storeObject saved, generateId of the class must give
            // the same key as generateId of the stored instance.
            String jsonBlobId = JsonBlob.generateId(typeClass, objectId);
            JsonBlob jsonBlob = dao.queryForId(jsonBlobId);
            if(jsonBlob == null)
                return null;

            return JsonHelper.fromJson(typeClass, jsonBlob.json);

        } catch (java.sql.SQLException e) {
            //noinspection CallToPrintStackTrace
            e.printStackTrace();
        }

        // Also reached on SQLException, so null means either no row or a failed query.
        return null;
    }

    /**
     * retrieve a list of objects from the database
     * @param clazz the class type of the object list
     * @param <T> the type of objects
     * @return  a list of the requested objects or null if the query fails
     */
    public <T> List<T> retrieveObjects(Class<T> clazz){
        List<T> objects = null;
        try {
            Dao<JsonBlob, String> dao = this.mDbHelper.getDao(JsonBlob.class);
            // Matches the exact name storeObject wrote from getClass(), so an object stored as a
            // subclass is not returned when asking for its base class.
            List<JsonBlob> jsonBlobs = dao.queryForEq("objectType", clazz.getName());
            // Created only after the query succeeds: a failed query yields null, and a query with
            // no rows yields an empty list.
            objects = new ArrayList<>();

            for(JsonBlob b : jsonBlobs){
                final T deserializedObject = JsonHelper.fromJson(clazz, b.json);
                objects.add(deserializedObject);
            }
        } catch (java.sql.SQLException e) {
            //noinspection CallToPrintStackTrace
            e.printStackTrace();
        }

        return objects;
    }

    /**
     * store an object into the database
     * @param object  the object to store
     * @param objectId  the unique id for the object
     */
    public void storeObject(Object object, final String objectId){
        // SQL failures are printed and swallowed, so the caller cannot tell whether anything was
        // written.
        try {
            Dao<JsonBlob, String> dao = this.mDbHelper.getDao(JsonBlob.class);
            String jsonBlobId = JsonBlob.generateId(object, objectId);
            JsonBlob jsonBlob = dao.queryForId(jsonBlobId);
            if(jsonBlob == null){
                jsonBlob = new JsonBlob();
                jsonBlob.objectType = object.getClass().getName();
                jsonBlob.objectId = objectId;
                jsonBlob.id = jsonBlobId;
                jsonBlob.json = RequestSerializer.serialize(object);

                dao.create(jsonBlob);
            } else {
                jsonBlob.json = RequestSerializer.serialize(object);
                // Only updates refresh modifiedOn; a newly created row keeps JsonBlob's default.
                jsonBlob.modifiedOn = new DateTime();

                dao.update(jsonBlob);
            }
        } catch (java.sql.SQLException e) {
            //noinspection CallToPrintStackTrace
            e.printStackTrace();
        }
    }
}
