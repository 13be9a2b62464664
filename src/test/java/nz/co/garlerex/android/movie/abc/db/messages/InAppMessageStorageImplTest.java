/*
 * Checks that InAppMessageStorageImpl remembers a dismissed message across a clear and a later
 * store of the same messages. The remembered message is left out of what load returns. The test
 * uses the app's VistaDbHelper database under Robolectric, and the helper is closed after each
 * test.
 */
package nz.co.garlerex.android.movie.abc.db.messages;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import nz.co.garlerex.android.movie.abc.db.VistaDbHelper;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageButton;
import nz.co.garlerex.android.movie.abc.models.InAppMessageType;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppMessageStorageImplTest {

    private final VistaDbHelper dbHelper = new VistaDbHelper(RuntimeEnvironment.getApplication());

    @After
    public void tearDown() {
        dbHelper.close();
    }

    /**
     * Messages built from the same id compare equal, so the list assertions compare fresh
     * instances against what was loaded.
     */
    private static InAppMessage message(String id) {
        return new InAppMessage(id, InAppMessageType.Update, null, null, "1.0", "Title " + id, "Text " + id,
                Collections.singletonList(new InAppMessageButton("Update", "https://example.com/app")), true);
    }

    @Test
    public void aDismissedMessageStaysHiddenWhenFetchedAgain() throws Exception {
        InAppMessageStorage storage = new InAppMessageStorageImpl(dbHelper);
        storage.store(Arrays.asList(message("a"), message("b")));
        // Messages come back in the order they were stored.
        assertEquals(Arrays.asList(message("a"), message("b")), storage.load());

        storage.markDismissed(message("a"));
        // The dismissal set just before must survive this clear.
        storage.clear(true);
        storage.store(Arrays.asList(message("a"), message("b"), message("c")));

        // "a" is left out as dismissed, "b" is kept, and "c" is new.
        assertEquals(Arrays.asList(message("b"), message("c")), storage.load());
    }
}
