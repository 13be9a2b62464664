/*
 * Wraps another SupportSQLiteOpenHelper so that opening can survive short-lived failures. Under
 * one lock it creates a missing parent directory and tries the delegate four times, closing it and
 * pausing 350 ms after each failure, then tries a fifth time. If the fifth try fails and
 * deleteOnCorrupt is set, it may delete the database file and then tries once more. The nested
 * factory wraps every helper its delegate factory creates, so it fits into the support library's
 * factory chain.
 */
package unnamed;

import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

public class RetryingOpenHelper implements SupportSQLiteOpenHelper {
    /**
     * When false, or when the database has no name, the fifth failure is rethrown wrapped in
     * RuntimeException and no file is deleted.
     */
    public final boolean deleteOnCorrupt;
    public final SupportSQLiteOpenHelper delegate;
    /**
     * Makes openDatabase run for one thread at a time. Monitors are reentrant, so the public
     * getters can hold the lock and call openDatabase, which takes it again.
     */
    public final Object lock = new Object();

    public static class RetryingOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
        public final SupportSQLiteOpenHelper.Factory delegateFactory;
        public final boolean deleteOnCorrupt;

        public RetryingOpenHelperFactory(@NonNull SupportSQLiteOpenHelper.Factory delegateFactory, boolean deleteOnCorrupt) {
            this.delegateFactory = delegateFactory;
            this.deleteOnCorrupt = deleteOnCorrupt;
        }

        @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
        public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
            // Each helper wraps the delegate factory's helper for the same configuration and takes
            // this factory's deleteOnCorrupt value.
            return new RetryingOpenHelper(this.delegateFactory.create(configuration), this.deleteOnCorrupt);
        }
    }

    public RetryingOpenHelper(@NonNull SupportSQLiteOpenHelper delegate, boolean deleteOnCorrupt) {
        this.delegate = delegate;
        this.deleteOnCorrupt = deleteOnCorrupt;
    }

    public final SupportSQLiteDatabase openDatabase(boolean writable) {
        synchronized (this.lock) {
            String databaseName = this.delegate.getDatabaseName();
            // A null name means an in-memory database, so both the directory step and the file
            // deletion are skipped.
            if (databaseName != null) {
                File parentFile = new File(this.delegate.getDatabaseName()).getParentFile();
                // Creates missing parent folders so that a path in a new directory can open; the
                // mkdirs result is not checked.
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
            }
            // These four tries and the one below give five attempts before any deletion, with 4 ×
            // 350 ms = 1.4 s of sleeping in total.
            for (int i = 0; i < 4; i++) {
                try {
                    if (writable) {
                        return this.delegate.getWritableDatabase();
                    }
                    return this.delegate.getReadableDatabase();
                } catch (Exception ignore) {
                    // Closing after a failed try clears half-open state before the next attempt. A
                    // failure to close is ignored so that retrying goes on.
                    try {
                        close();
                    } catch (Exception closeError) {
                    }
                    SystemClock.sleep(350L);
                }
            }
            try {
                if (writable) {
                    return this.delegate.getWritableDatabase();
                }
                return this.delegate.getReadableDatabase();
            } catch (Exception error) {
                try {
                    close();
                } catch (Exception closeError2) {
                }
                if (databaseName == null || !this.deleteOnCorrupt) {
                    throw new RuntimeException(error);
                }
                // Checks both the error and its direct cause, because the cannot-open or locked
                // exception may arrive wrapped.
                Throwable cause = error.getCause();
                // The file is removed only when it cannot be opened or stays locked
                if (cause instanceof SQLiteCantOpenDatabaseException
                        || error instanceof SQLiteCantOpenDatabaseException
                        || cause instanceof SQLiteDatabaseLockedException
                        || error instanceof SQLiteDatabaseLockedException) {
                    // Reads the name again from the delegate, deletes only when it is not null,
                    // and ignores a failed delete.
                    String currentName = this.delegate.getDatabaseName();
                    if (currentName != null) {
                        try {
                            new File(currentName).delete();
                        } catch (Exception ignore2) {
                        }
                    }
                }
                // This last attempt runs even when neither exception type matched and nothing was
                // deleted. It is not caught, so its failure reaches the caller exactly as the
                // delegate threw it.
                if (writable) {
                    return this.delegate.getWritableDatabase();
                }
                return this.delegate.getReadableDatabase();
            }
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable, androidx.sqlite.db.SupportSQLiteOpenHelper
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper
    public final String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper
    public final SupportSQLiteDatabase getReadableDatabase() {
        SupportSQLiteDatabase openDatabase;
        synchronized (this.lock) {
            openDatabase = openDatabase(false);
        }
        return openDatabase;
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper
    public final SupportSQLiteDatabase getWritableDatabase() {
        SupportSQLiteDatabase openDatabase;
        synchronized (this.lock) {
            openDatabase = openDatabase(true);
        }
        return openDatabase;
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        this.delegate.setWriteAheadLoggingEnabled(enabled);
    }
}
