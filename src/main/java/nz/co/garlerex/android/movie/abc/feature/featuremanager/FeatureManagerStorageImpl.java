/*
 * Keeps the latest feature response as JSON text in one file in the app's cache directory. save
 * serialises the response and overwrites that file, and retrieveFeatureResponse reads it back and
 * parses it. Both do their file work only when subscribed, through RxJava create operators. An
 * exception thrown inside reaches the subscriber as an error.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import android.content.Context;

import androidx.annotation.RequiresApi;

import com.google.inject.Inject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import nz.co.garlerex.android.movie.mobileApi.json.Json;
import nz.co.garlerex.android.movie.mobileApi.models.featuremanager.FeatureResponseEntity;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.internal.operators.completable.CompletableCreate;
import com.google.common.base.Optional;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleCreate;

public final class FeatureManagerStorageImpl implements FeatureManagerStorage {

    /**
     * Kept in the app's cache directory; the process working directory is not writable.
     */
    private static final String CACHE_FILENAME = "features_cache.txt";

    private final File cacheFile;

    @Inject
    public FeatureManagerStorageImpl(Context context) {
        // Only the path is fixed here; the file itself may not exist until the first save.
        this.cacheFile = new File(context.getCacheDir(), CACHE_FILENAME);
    }

    // Emits the stored response, or an absent value when nothing has been stored yet.
    private static void readFeatureResponse(File file, SingleEmitter observer) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder builder = new StringBuilder();
            // Each line is re-joined with the platform line separator, so the parsed text always
            // ends with a separator even if the file did not.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                builder.append(line);
                builder.append(System.lineSeparator());
            }
            FeatureResponseEntity entity = Json.parse(builder.toString(), FeatureResponseEntity.class);
            observer.onSuccess(Optional.of(entity));
        } catch (FileNotFoundException e) {
            observer.onSuccess(Optional.absent());
        }
    }

    private static void writeFeatureResponse(File file, FeatureResponseEntity response, CompletableEmitter observer) throws IOException {
        String json = Json.serialize(response);
        // FileWriter truncates the file, so each save replaces the previous response entirely.
        BufferedWriter writer = new BufferedWriter(new FileWriter(file));
        try {
            writer.write(json);
        } finally {
            writer.close();
        }
        // Completes only after the writer is closed; an exception from write or close skips this
        // and surfaces as an error instead.
        observer.onComplete();
    }

    @Override
    public Completable save(FeatureResponseEntity response) {
        // Nothing is written until the returned Completable is subscribed.
        return new CompletableCreate(observer -> writeFeatureResponse(cacheFile, response, observer));
    }

    @Override
    @RequiresApi(19)
    public Single retrieveFeatureResponse() {
        return new SingleCreate(observer -> readFeatureResponse(cacheFile, observer));
    }
}
