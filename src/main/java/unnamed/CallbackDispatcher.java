package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;

import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.ThreeDSecureResult;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Single;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManagerImpl;
import nz.co.garlerex.android.movie.abc.feature.dialog.ValidDateRange;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsApiImpl;
import nz.co.garlerex.android.movie.abc.service.MobileApiImpl;
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataApiImpl;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoCollapsingToolbarOverlayView;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single callback object for many interfaces. `type` selects the branch inside each multi-branch
 * method, and what owner, ref and extra hold depends on that type. Swapping them breaks the casts
 * below with a ClassCastException.
 */
public final class CallbackDispatcher
implements ErrorCallback, DatabaseFunction, HttpResponseCallback, io.reactivex.CompletableOnSubscribe, GuardedWork, CallbackToFutureAdapter.Resolver, TaskContinuation, ThreeDSecureCallback, ConfigurationCallback, ValueTransformer, PaymentConfigurationCallback, ErrorListener, io.reactivex.SingleOnSubscribe {
    public final int type;
    public final Object ref;
    public final Object owner;
    public final Object extra;

	/**
	 * This constructor stores the client in ref and the string in owner. The four-argument
	 * constructor below takes owner first and ref third, so argument order differs between the
	 * two.
	 */
	public CallbackDispatcher(PaymentClient client, String string2, Object object, int n) {
		this.type = n;
		this.ref = client;
		this.owner = string2;
		this.extra = object;
	}

	@Override
	public void onError2(String response, Exception exception) {
		switch (this.type) {
			case 0: {
				ApiClient.Companion companion = ApiClient.companion;
				Checks.checkParameterNotNull((ApiClient)this.owner, "this$0");
				PaymentClient client = (PaymentClient)this.ref;
				Checks.checkParameterNotNull(client, "$this_run");
				TokenizeCallback callback = (TokenizeCallback)this.extra;
				JSONObject jSONObject;
				// A body that is not valid JSON is treated like a missing one. It reports the
				// exception if there is one; with neither a parsed body nor an exception, the
				// callback is not invoked.
				if (response != null) {
					try {
						jSONObject = new JSONObject(response);
					}
					catch (JSONException jSONException) {
						jSONObject = null;
					}
				} else {
					jSONObject = null;
				}
				if (jSONObject != null) {
					PaymentClient.sendAnalyticsEventDefault(client, "card.rest.tokenization.success");
					callback.onResult(jSONObject, null);
				} else if (exception != null) {
					PaymentClient.sendAnalyticsEventDefault(client, "card.rest.tokenization.failure");
					callback.onResult(null, exception);
				}
				return;
			}
			default: {
				PaymentMethodsApi api = (PaymentMethodsApi)((PaymentMethodClient)this.owner).secondary;
				DropInCallback callback = (DropInCallback)this.ref;
				PaymentMethodNonce paymentMethodNonce = (PaymentMethodNonce)this.extra;
				// Any non-null response counts as a successful delete, whatever its content. On
				// failure the nonce travels inside the exception and the result nonce is null.
				if (response != null) {
					callback.onDeleteResult(paymentMethodNonce, null);
					api.client.sendAnalyticsEvent("delete-payment-methods.succeeded");
				} else {
					callback.onDeleteResult(null, new PaymentMethodDeleteException(paymentMethodNonce, exception));
					api.client.sendAnalyticsEvent("delete-payment-methods.failed");
				}
				return;
			}
		}
	}

	@Override
    public Object apply(Object object) {
        switch (this.type) {
            // Runs inside the transaction opened by execute(). It returns the new event row id, or
            // -1 when the store is full.
            case 18: {
                SQLiteDatabase database = (SQLiteDatabase)object;
                PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
                EventStore store = (EventStore)this.owner;
                long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                // Storage in use is page size times page count. For example, 4096 bytes × 250
                // pages = 1,024,000 bytes.
                long byteSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                EventStoreConfig config = (EventStoreConfig)store.config;
                long maxSize = config.maxStorageSizeInBytes;
                LoggedEvent event = (LoggedEvent)this.ref;
                Long result;
                // At or above the limit the event is not written and one CACHE_FULL drop is
                // recorded. execute() only treats ids of 1 or more as stored.
                if (byteSize >= maxSize) {
                    store.recordLogEventDropped(1L, DropReason.CACHE_FULL, event.getTransportName());
                    result = -1L;
                } else {
                    EventContext context = (EventContext)this.extra;
                    Long existingId = EventStore.getTransportContextId(database, context);
                    long contextId;
                    // Each transport context gets one row, reused across events. A new one starts
                    // with next_request_ms 0.
                    if (existingId != null) {
                        contextId = existingId;
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", context.getBackendName());
                        contextValues.put("priority", Integer.valueOf(PriorityMapping.toInt(context.getPriority())));
                        contextValues.put("next_request_ms", Integer.valueOf(0));
                        if (context.getExtras() != null) {
                            contextValues.put("extras", Base64.encodeToString(context.getExtras(), 0));
                        }
                        contextId = database.insert("transport_contexts", null, contextValues);
                    }
                    byte[] byArray = event.getEncodedPayload().bytes;
                    int length = byArray.length;
                    // This field is the largest payload kept inline in the events row. Anything
                    // longer goes to event_payloads.
                    int maxRowSize = config.criticalSectionEnterTimeoutMs;
                    boolean inline = length <= maxRowSize;
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("context_id", Long.valueOf(contextId));
                    eventValues.put("transport_name", event.getTransportName());
                    eventValues.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
                    eventValues.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
                    eventValues.put("payload_encoding", event.getEncodedPayload().encoding.name);
                    eventValues.put("code", event.getCode());
                    eventValues.put("num_attempts", Integer.valueOf(0));
                    eventValues.put("inline", Boolean.valueOf(inline));
                    // Non-inline rows keep an empty payload. The real bytes are the chunks
                    // inserted below.
                    eventValues.put("payload", inline ? byArray : new byte[0]);
                    long eventId = database.insert("events", null, eventValues);
                    if (!inline) {
                        // Payloads larger than one row are stored in numbered chunks.
                        int chunkCount = (int)Math.ceil((double)byArray.length / maxRowSize);
                        for (int n = 1; n <= chunkCount; ++n) {
                            byte[] chunk = Arrays.copyOfRange(byArray, (n - 1) * maxRowSize, Math.min(n * maxRowSize, byArray.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(eventId));
                            // Sequence numbers start at 1. Readers reassemble chunks ordered by
                            // this column.
                            chunkValues.put("sequence_num", Integer.valueOf(n));
                            chunkValues.put("bytes", chunk);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Writes one event_metadata row per metadata entry. An empty map writes none.
                    for (Iterator iterator = Collections.unmodifiableMap(event.getMetadata()).entrySet().iterator(); iterator.hasNext();) {
                        Map.Entry entry = (Map.Entry)iterator.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", (String)entry.getKey());
                        metadataValues.put("value", (String)entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    result = eventId;
                }
                return result;
            }
            // Each cursor row becomes a PersistedEvent appended to the list in ref, all tagged
            // with the context in extra. Column order is 0 id, 1 transport name, 2 timestamp, 3
            // uptime, 4 encoding, 5 inline payload, 6 code, 7 inline flag.
            case 19: {
                Cursor cursor = (Cursor)object;
                PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
                EventStore store = (EventStore)this.owner;
                store.getClass();
                while (cursor.moveToNext()) {
                    long l = cursor.getLong(0);
                    boolean bl = cursor.getInt(7) != 0;
                    EventBuilder builder = new EventBuilder();
                    builder.metadata = new HashMap<>();
                    String transportName = cursor.getString(1);
                    // A row without a transport name aborts the whole read with an exception.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.transportName = transportName;
                    builder.eventMillis = cursor.getLong(2);
                    builder.uptimeMillis = cursor.getLong(3);
                    if (bl) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to the default encoding.
                        PayloadEncoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.encodedPayload = new EventPayload(encoding, blob);
                    } else {
                        String encodingName = cursor.getString(4);
                        PayloadEncoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new PayloadEncoding(encodingName);
                        // Chunks are read in sequence_num order so concatenation restores the
                        // original byte order.
                        Cursor chunkCursor = store.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(l)}, null, null, "sequence_num");
                        byte[] byArray;
                        try {
                            PayloadEncoding unusedEncoding = EventStore.DEFAULT_ENCODING;
                            ArrayList chunks = new ArrayList<>();
                            int n = 0;
                            // The first pass sums chunk lengths to size the array exactly. The
                            // second pass copies each chunk at its running offset.
                            while (chunkCursor.moveToNext()) {
                                byte[] blob = chunkCursor.getBlob(0);
                                chunks.add(blob);
                                n += blob.length;
                            }
                            byArray = new byte[n];
                            int offset = 0;
                            for (int i = 0; i < chunks.size(); ++i) {
                                byte[] chunk = (byte[])chunks.get(i);
                                System.arraycopy(chunk, 0, byArray, offset, chunk.length);
                                offset += chunk.length;
                            }
                        }
                        finally {
                            // The chunk cursor is closed even if reading or copying fails.
                            chunkCursor.close();
                        }
                        builder.encodedPayload = new EventPayload(encoding, byArray);
                    }
                    // A null code column leaves the builder's code unset, not zero.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6);
                    }
                    EventRecord record = builder.build();
                    EventContext context = (EventContext)this.extra;
                    PersistedEvent persistedEvent = new PersistedEvent(l, context, record);
                    ((ArrayList)this.ref).add(persistedEvent);
                }
                return null;
            }
            // Groups dropped-event counts by log source, then assembles a MetricsReport. It also
            // adds the upload window, current storage use and the app namespace.
            default: {
                Cursor cursor = (Cursor)object;
                PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
                EventStore store = (EventStore)this.owner;
                store.getClass();
                HashMap map = (HashMap)this.ref;
                while (cursor.moveToNext()) {
                    String source = cursor.getString(0);
                    int n = cursor.getInt(1);
                    DropReason reason = DropReason.REASON_UNKNOWN;
                    // Any reason number not listed here is logged and counted as REASON_UNKNOWN.
                    if (n != reason.getNumber()) {
                        if (n == DropReason.MESSAGE_TOO_OLD.getNumber()) {
                            reason = DropReason.MESSAGE_TOO_OLD;
                        } else if (n == DropReason.CACHE_FULL.getNumber()) {
                            reason = DropReason.CACHE_FULL;
                        } else if (n == DropReason.PAYLOAD_TOO_BIG.getNumber()) {
                            reason = DropReason.PAYLOAD_TOO_BIG;
                        } else if (n == DropReason.MAX_RETRIES_REACHED.getNumber()) {
                            reason = DropReason.MAX_RETRIES_REACHED;
                        } else if (n == DropReason.INVALID_PAYLOD.getNumber()) {
                            reason = DropReason.INVALID_PAYLOD;
                        } else if (n == DropReason.SERVER_ERROR.getNumber()) {
                            reason = DropReason.SERVER_ERROR;
                        } else {
                            DebugLog.debug("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", n);
                        }
                    }
                    long count = cursor.getLong(2);
                    // A source's list is created on its first row, so repeated sources accumulate
                    // several DroppedEvent entries.
                    if (!map.containsKey(source)) {
                        map.put(source, new ArrayList<>());
                    }
                    ((List)map.get(source)).add(new DroppedEvent(count, reason));
                }
                Iterator iterator = map.entrySet().iterator();
                MultiPurposeCallback metrics = (MultiPurposeCallback)this.extra;
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry)iterator.next();
                    int defaultValue = SourceMetrics.DEFAULT_VALUE;
                    new ArrayList<>();
                    String key = (String)entry.getKey();
                    List list = Collections.unmodifiableList((List)entry.getValue());
                    SourceMetrics sourceMetrics = new SourceMetrics(key, list);
                    ((ArrayList)metrics.logSourceMetrics).add(sourceMetrics);
                }
                long time = store.clock.getTime();
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                MetricsWindow window;
                try {
                    PayloadEncoding unusedEncoding = EventStore.DEFAULT_ENCODING;
                    // The metrics window is read with the current clock time, inside its own
                    // transaction.
                    window = (MetricsWindow)EventStore.tryWithCursor(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new WindowReader(time));
                    database.setTransactionSuccessful();
                }
                finally {
                    database.endTransaction();
                }
                metrics.window = window;
                long pageCount = store.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long byteSize = store.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // Capacity here comes from StoreDefaults.CONFIG, not from the store's own config.
                long maxSize = StoreDefaults.CONFIG.maxStorageSizeInBytes;
                Payload payload = new Payload(byteSize, maxSize);
                metrics.globalMetrics = new ValueHolder2(payload);
                metrics.appNamespace = (String)store.namespaceProvider.get();
                return new MetricsReport((MetricsWindow)metrics.window, Collections.unmodifiableList((ArrayList)metrics.logSourceMetrics), (ValueHolder2)metrics.globalMetrics, (String)metrics.appNamespace);
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // In both branches extra is the map and ref the dynamic range. Type 5 goes to the default
        // processor; every other type goes to the dual processor.
        Map map = (Map)this.extra;
        switch (this.type) {
            case 5: {
                return DefaultSurfaceProcessor.i((DefaultSurfaceProcessor)this.owner, (DynamicRange)this.ref, map, completer);
            }
            default: {
                return DualSurfaceProcessor.i((DualSurfaceProcessor)this.owner, (DynamicRange)this.ref, map, completer);
            }
        }
    }

	@Override
	public void onHttpResponse(HttpResponse response, Exception exception) {
		PaymentClient client = (PaymentClient)this.ref;
		Checks.checkParameterNotNull(client, "this$0");
		String url = (String)this.owner;
		Checks.checkParameterNotNull(url, "$url");
		ErrorCallback callback = (ErrorCallback)this.extra;
		Checks.checkParameterNotNull(callback, "$responseCallback");
		// recordResponse runs before the callback sees the body. If both response and exception
		// are null, no callback is made.
		if (response != null) {
			try {
				// recordResponse may throw JSONException without declaring it
				if (false) {
					throw (JSONException)null;
				}
				client.recordResponse(url, response.metadata);
				callback.onError2(response.body, null);
			}
			catch (JSONException jSONException) {
				callback.onError2(null, jSONException);
			}
		} else if (exception != null) {
			callback.onError2(null, exception);
		}
	}

    @Override
    public void subscribe(io.reactivex.CompletableEmitter emitter) {
        // Type 1 drives the payment-success animation; any other type subscribes a completable
        // GET.
        switch (this.type) {
            case 1: {
                BookingInfoCollapsingToolbarOverlayView view = (BookingInfoCollapsingToolbarOverlayView)this.extra;
                BookingInfoCollapsingToolbarOverlayView.runPaymentSuccessAnimation((BookingInfoCollapsingToolbarOverlayView)this.owner, (ViewTreeObserver)this.ref, view, emitter);
                return;
            }
            default: {
                Map map = (Map)this.extra;
                MobileApiImpl.subscribeGetCompletable((MobileApiImpl)this.owner, (String)this.ref, map, emitter);
                return;
            }
        }
    }

    /**
     * Caches the fetched token and announces it if it changed, then returns an already-completed
     * task holding the token.
     */
    @Override
    public Single transform(Object object) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging)this.owner;
        String scope = (String)this.ref;
        TokenRecord tokenRecord = (TokenRecord)this.extra;
        String token = (String)object;
        TokenStore tokenStore = FirebaseMessaging.c(firebaseMessaging.b);
        AppInstance app = firebaseMessaging.a;
        app.ensureNotDeleted();
        // The default app uses an empty prefix, so its cache key starts with "|T|".
        String subtype = "[DEFAULT]".equals(app.name) ? "" : app.persistenceKey();
        String appVersion = firebaseMessaging.i.a();
        // The write is serialized on the token store. commit() writes synchronously before the
        // lock is released.
        synchronized (tokenStore) {
            long currentTimeMillis = System.currentTimeMillis();
            int version = TokenRecord.VERSION;
            String json;
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("token", token);
                jSONObject.put("appVersion", appVersion);
                jSONObject.put("timestamp", currentTimeMillis);
                json = jSONObject.toString();
            }
            catch (JSONException jSONException) {
                jSONException.toString();
                json = null;
            }
            // If the JSON cannot be built, no cache entry is written, but the token is still
            // returned.
            if (json != null) {
                SharedPreferences.Editor editor = ((SharedPreferences)tokenStore.preferences).edit();
                editor.putString(subtype + "|T|" + scope + "|*", json);
                editor.commit();
            }
        }
        // A broadcast goes out only when no record exists or the token differs. It is sent for the
        // default app only.
        if (tokenRecord == null || !token.equals(tokenRecord.token)) {
            AppInstance defaultApp = firebaseMessaging.a;
            defaultApp.ensureNotDeleted();
            if ("[DEFAULT]".equals(defaultApp.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    defaultApp.ensureNotDeleted();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new TokenBroadcaster(firebaseMessaging.b).send(intent);
            }
        }
        return TaskUtils.completed(token);
    }

    @Override
    public void onError(Exception exception) {
        Worker worker = (Worker)this.owner;
        worker.getClass();
        ResultSource resultSource = (ResultSource)this.ref;
        // A failure is passed on at once, without starting the worker thread.
        if (exception != null) {
            resultSource.setException(exception);
            return;
        }
        // The started thread is handed the latch, and the wait below ends early once the latch
        // reaches zero.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        new Thread(new TaskRunnable2(6, worker, countDownLatch)).start();
        TimeUnit unit = TimeUnit.SECONDS;
        ExecutorService executor = BackgroundExecutors.DEFAULT;
        boolean interrupted = false;
        // Wait up to two seconds for the worker, restoring the interrupt flag afterwards.
        try {
            long remainingNanos = unit.toNanos(2L);
            long end = System.nanoTime() + remainingNanos;
            while (true) {
                try {
                    countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                    break;
                }
                catch (InterruptedException interruptedException) {
                    interrupted = true;
                    remainingNanos = end - System.nanoTime();
                }
            }
        }
        finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
        // The result is set after the wait whether or not the latch reached zero, because the
        // await outcome is not checked.
        resultSource.setResult((OperationResult)this.extra);
    }

	@Override
	public Object execute() {
		TaskCallable taskCallable = (TaskCallable)this.owner;
		EventStore store = (EventStore)taskCallable.eventStore;
		store.getClass();
		EventContext context = (EventContext)this.ref;
		EventPriority priority = context.getPriority();
		LoggedEvent event = (LoggedEvent)this.extra;
		event.getTransportName();
		if (Log.isLoggable(DebugLog.tag("SQLiteEventStore"), 3)) {
			new StringBuilder("Storing event with priority=").append(priority);
		}
		long l = (Long)store.inTransaction(new CallbackDispatcher(store, 18, event, context));
		if (l >= 1L) {
			new PersistedEvent(l, context, event);
		}
		taskCallable.scheduler.schedule(context, 1);
		return null;
	}

	@Override
	public Object continueWithTask(Single asyncResult) {
		ConfigLoader configLoader = (ConfigLoader)this.owner;
		configLoader.getClass();
		Single current = (Single)this.ref;
		Single result;
		// A failed fetch or a null snapshot completes with FALSE.
		if (current.isSuccessful() && current.getResult() != null) {
			ConfigSnapshot snapshot = (ConfigSnapshot)current.getResult();
			Single previous = (Single)this.extra;
			if (previous.isSuccessful()) {
				ConfigSnapshot previousSnapshot = (ConfigSnapshot)previous.getResult();
				// A snapshot with the same timestamp as the previous one counts as unchanged. It
				// is not written again.
				if (previousSnapshot != null && snapshot.timestamp.equals(previousSnapshot.timestamp)) {
					return TaskUtils.completed(Boolean.FALSE);
				}
			}
			ConfigStore configStore = configLoader.configStore;
			configStore.getClass();
			ConfigWriteTask writeTask = new ConfigWriteTask(1, configStore, snapshot);
			Executor executor = configStore.executor;
			// The snapshot is written first, then the cache is updated, and activation runs last
			// on the loader's executor.
			Single written = TaskUtils.call(executor, writeTask).onSuccessTask(executor, new ConfigCacheUpdate(10, configStore, snapshot));
			ActivationContinuation continuation = new ActivationContinuation(configLoader);
			result = written.continueWith(configLoader.executor, continuation);
		} else {
			result = TaskUtils.completed(Boolean.FALSE);
		}
		return result;
	}

	@Override
	public void onResult(ThreeDSecureResult threeDSecureResult, Exception exception) {
		DropInClientCore core = (DropInClientCore)this.owner;
		core.getClass();
		DropInCallback callback = (DropInCallback)this.ref;
		// An exception takes priority over any result. If both are null, the callback is not
		// invoked.
		if (exception != null) {
			callback.onDropInResult(null, exception);
		} else if (threeDSecureResult != null) {
			DropInResult dropInResult = new DropInResult();
			dropInResult.a(threeDSecureResult.a);
			boolean vault = core.request.vaultOnSuccess;
			ResultForwarder forwarder = new ResultForwarder(dropInResult, callback);
			core.finishWithResult((FragmentActivity)this.extra, vault, forwarder);
		}
	}

	@Override
	public void onEventSent(GatewayConfiguration configuration, BraintreeException braintreeException) {
		PaymentClient client = (PaymentClient)this.ref;
		Checks.checkParameterNotNull(client, "this$0");
		String eventName = (String)this.owner;
		Checks.checkParameterNotNull(eventName, "$eventName");
		EventParams params = (EventParams)this.extra;
		Checks.checkParameterNotNull(params, "$params");
		// The analytics event is queued only when configuration is available. Any exception passed
		// here is ignored.
		if (configuration != null) {
			DeferredAction action = new DeferredAction(eventName, params, client, configuration);
			client.enqueue(new AnalyticsTask(client, action));
		}
	}

    @Override
    public void onPaymentMethodFetched(FetchedConfiguration configuration, Exception exception) {
        switch (this.type) {
            // Type 8 answers the drop-in request; any other type fetches the stored payment
            // methods.
            case 8: {
                DropInCallback callback = (DropInCallback)this.ref;
                DropInClientCore core = (DropInClientCore)this.owner;
                if (exception != null) {
                    core.getClass();
                    callback.onPaymentMethodResult(null, exception);
                } else {
                    boolean skipCollector = core.request.skipCollector;
                    FragmentActivity fragmentActivity = (FragmentActivity)this.extra;
                    // Unless skipCollector is set, data collection runs first and the result is
                    // delivered from its action. With skipCollector the result is built
                    // immediately with false.
                    if (!skipCollector) {
                        DeferredAction action = new DeferredAction(core, fragmentActivity, configuration, callback, 9);
                        core.dataCollector.collect(fragmentActivity, action);
                    } else {
                        callback.onPaymentMethodResult(core.buildResult(fragmentActivity, configuration, false), null);
                    }
                }
                return;
            }
            default: {
                DropInClientCore core = (DropInClientCore)this.owner;
                core.getClass();
                PaymentMethodsListener listener = (PaymentMethodsListener)this.ref;
                if (exception != null) {
                    listener.onResult(null, exception);
                } else {
                    DeferredAction action = new DeferredAction(core, listener, (FragmentActivity)this.extra, configuration, 6);
                    PaymentMethodsApi api = core.paymentMethodsApi;
                    api.getClass();
                    ApiClient.companion.getClass();
                    // The query sets default_first to false and adds the client session id.
                    Uri.Builder builder = Uri.parse(ApiClient.Companion.versionedPath("payment_methods")).buildUpon()
                            .appendQueryParameter("default_first", String.valueOf(false));
                    PaymentClient client = api.client;
                    String url = builder.appendQueryParameter("session_id", client.sessionId).build().toString();
                    ResponseHandler handler = new ResponseHandler(3, api, action);
                    Checks.checkParameterNotNull(url, "url");
                    client.enqueue(new GetRequestTask(client, handler, url));
                }
                return;
            }
        }
    }

	@Override
	public void subscribe(io.reactivex.SingleEmitter subscriber) {
		// Type selects which API the single-value subscription calls. Types other than 6, 14 and
		// 17 go to the settings API.
		switch (this.type) {
			case 6: {
				Activity activity = (Activity)this.owner;
				io.reactivex.SingleEmitter emitter = subscriber;
				DialogManagerImpl.launchDatePicker(activity, (DateTime)this.ref, (ValidDateRange)this.extra, emitter);
				return;
			}
			case 14: {
				MobileApiImpl mobileApi = (MobileApiImpl)this.owner;
				io.reactivex.SingleEmitter emitter = subscriber;
				MobileApiImpl.subscribeRequest(mobileApi, (String)this.ref, (String)this.extra, emitter);
				return;
			}
			case 17: {
				RestDataApiImpl restDataApi = (RestDataApiImpl)this.owner;
				io.reactivex.SingleEmitter emitter = subscriber;
				RestDataApiImpl.subscribeGet(restDataApi, (String)this.ref, (Class)this.extra, emitter);
				return;
			}
			default: {
				SettingsApiImpl settingsApi = (SettingsApiImpl)this.owner;
				io.reactivex.SingleEmitter emitter = subscriber;
				SettingsApiImpl.startSettingsRequest(settingsApi, (String)this.ref, (HashMap)this.extra, emitter);
				return;
			}
		}
	}

    /**
     * Takes owner first and ref third, unlike the constructor above.
     */
    public CallbackDispatcher(Object object, int n, Object object2, Object object3) {
        this.type = n;
        this.owner = object;
        this.ref = object2;
        this.extra = object3;
    }
}
