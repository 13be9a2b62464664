/*
 * Detects at class load whether java.sql.Date can be loaded and, if so, fills the five adapter
 * fields; otherwise every field stays null.
 */
package unnamed;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Holds the java.sql date and time adapters; they stay null when java.sql is not available.
 */
public abstract class SqlTypes {

	public static SqlDateAdapter dateAdapter;

	public static SqlTimestampAdapter timestampAdapter;

	public static TimeAdapter timeAdapter;

	public static DateTimeAdapter dateTimeAdapter;

	public static BlobAdapter blobAdapter;

	public static final boolean sqlTypesAvailable;

	static {
		boolean available;
		try {
			// Probing by name lets a missing class be caught as ClassNotFoundException.
			Class.forName("java.sql.Date");
			available = true;
		} catch (ClassNotFoundException e) {
			available = false;
		}
		sqlTypesAvailable = available;
		// Callers should test sqlTypesAvailable, or null-check, before using any adapter.
		if (available) {
			dateAdapter = new SqlDateAdapter(Date.class);
			timestampAdapter = new SqlTimestampAdapter(Timestamp.class);
			timeAdapter = SqlTimeAdapters.TIME;
			dateTimeAdapter = SqlTimeAdapters.DATE_TIME;
			blobAdapter = SqlBlobAdapters.BLOB;
		} else {
			dateAdapter = null;
			timestampAdapter = null;
			timeAdapter = null;
			dateTimeAdapter = null;
			blobAdapter = null;
		}
	}

}
