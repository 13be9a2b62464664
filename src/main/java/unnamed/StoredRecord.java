/*
 * Plain holder for a JSON object, a timestamp, a JSON array and a metadata object. The second
 * constructor assigns a RecordSource's four references, so both objects share the same instances.
 */
package unnamed;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoredRecord {
    public JSONObject jsonObject;
    public Date timestamp;
    public JSONArray jsonArray;
    public JSONObject metadata;

    public StoredRecord() {
    }
    public StoredRecord(RecordSource event) {
        this.jsonObject = event.jsonObject;
        this.timestamp = event.timestamp;
        this.jsonArray = event.jsonArray;
        this.metadata = event.metadata;
    }
}
