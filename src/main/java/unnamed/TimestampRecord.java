/*
 * Accumulates per-id state for one package from incoming updates: two bit sets of true and false
 * flags, the latest seen time per id, and lists of event times per id. It then serializes this
 * state into a PairedConfigMessage. applyUpdate changes the sets and maps in place. toProto reads
 * them, but it also sorts the stored lists in place. The second constructor rebuilds a record from
 * saved parts, marks it disabled, and keeps a message that toProto emits as the secondary field.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class TimestampRecord {
    public final MemoryAccessor owner;
    public final String packageName;
    /**
     * True for new records and false for restored ones; the value is written into each serialized
     * message.
     */
    public final boolean enabled;
    public final BitSet trueBits;
    public final BitSet falseBits;
    /**
     * Maps each id to its largest seen time in seconds; applyUpdate only ever moves an entry
     * forward.
     */
    public final ArrayMap lastTimestamps;
    /**
     * Maps each id to its event times in seconds; duplicates are possible unless the dedup flag is
     * on.
     */
    public final ArrayMap timestampLists;
    /**
     * Set only by the restoring constructor and emitted as the secondary field when it is
     * non-null.
     */
    public ProtoListMessage settings;

    public TimestampRecord(MemoryAccessor owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
        this.enabled = true;
        this.trueBits = new BitSet();
        this.falseBits = new BitSet();
        this.lastTimestamps = new ArrayMap();
        this.timestampLists = new ArrayMap();
    }

    /**
     * Builds the outer message from the index, enabled and optional secondary, then a primary list
     * message holding true ids, false ids, one pair per non-null last time, and one int-list
     * message per id.
     */
    public final PairedConfigMessage toProto(int index) {
        ProtoBuilder builder = PairedConfigMessage.newBuilder();
        // Before each write, ensureMutable is called and builder.message is read again rather than
        // reused, so the write goes to whatever object the builder holds after that call.
        builder.ensureMutable();
        PairedConfigMessage message = (PairedConfigMessage) builder.message;
        PairedConfigMessage.setIndex(message, index);
        builder.ensureMutable();
        message = (PairedConfigMessage) builder.message;
        PairedConfigMessage.setEnabled(message, this.enabled);
        ProtoListMessage settings = this.settings;
        if (settings != null) {
            builder.ensureMutable();
            message = (PairedConfigMessage) builder.message;
            PairedConfigMessage.setSecondary(message, settings);
        }
        ProtoBuilder b = ProtoListMessage.newBuilder();
        // True bits feed the primary ids and false bits feed the secondary ids.
        ArrayList trueList = BitSetUtil.toList(this.trueBits);
        b.ensureMutable();
        ProtoListMessage message2 = (ProtoListMessage) b.message;
        ProtoListMessage.addAllPrimaryIds(message2, trueList);
        ArrayList falseList = BitSetUtil.toList(this.falseBits);
        b.ensureMutable();
        message2 = (ProtoListMessage) b.message;
        ProtoListMessage.addAllSecondaryIds(message2, falseList);
        List timestampsList;
        // The restoring constructor stores the caller's map as it is, so this map may be null.
        if (this.lastTimestamps == null) {
            timestampsList = null;
        } else {
            timestampsList = new ArrayList(this.lastTimestamps.size());
            for (Integer key : (Set<Integer>) this.lastTimestamps.keySet()) {
                int keyValue = key;
                Long lastTimestamp = (Long) this.lastTimestamps.get(key);
                // Ids with a null value are skipped rather than emitted with a zero time.
                if (lastTimestamp != null) {
                    ProtoBuilder p = TimestampPair.newBuilder();
                    p.ensureMutable();
                    TimestampPair message3 = (TimestampPair) p.message;
                    TimestampPair.setIndex(message3, keyValue);
                    long timestamp = lastTimestamp;
                    p.ensureMutable();
                    message3 = (TimestampPair) p.message;
                    TimestampPair.setTimestamp(message3, timestamp);
                    timestampsList.add((TimestampPair) p.build());
                }
            }
        }

        // When the map exists, a list is added even if it is empty.
        if (timestampsList != null) {
            b.ensureMutable();
            ProtoListMessage message4 = (ProtoListMessage) b.message;
            ProtoListMessage.addAllItems(message4, timestampsList);
        }

        if (this.timestampLists == null) {
            timestampsList = Collections.emptyList();
        } else {
            // The variable is reused for int-list messages; every id yields one message, carrying
            // only the id when its list is null.
            timestampsList = new ArrayList(this.timestampLists.size());
            for (Integer key : (Set<Integer>) this.timestampLists.keySet()) {
                ProtoBuilder listBuilder = IntListMessage.newBuilder();
                int keyValue = key;
                listBuilder.ensureMutable();
                IntListMessage message5 = (IntListMessage) listBuilder.message;
                IntListMessage.setValue(message5, keyValue);
                List values = (List) this.timestampLists.get(key);
                if (values != null) {
                    // Sorting happens in place, so the stored list stays sorted afterwards, e.g.
                    // [30, 10, 20] becomes [10, 20, 30] in both the message and the map.
                    Collections.sort(values);
                    listBuilder.ensureMutable();
                    message5 = (IntListMessage) listBuilder.message;
                    IntListMessage.addAllValues(message5, values);
                }

                timestampsList.add((IntListMessage) listBuilder.build());
            }
        }

        b.ensureMutable();
        ProtoListMessage message6 = (ProtoListMessage) b.message;
        // Extras are added even when the list is empty; the finished list message then becomes the
        // outer primary field.
        ProtoListMessage.addAllExtras(message6, timestampsList);
        ProtoListMessage primary = (ProtoListMessage) b.build();
        builder.ensureMutable();
        PairedConfigMessage message7 = (PairedConfigMessage) builder.message;
        PairedConfigMessage.setPrimary(message7, primary);
        return (PairedConfigMessage) builder.build();
    }

    /**
     * The id comes from a NameKey when kind is 0 and from an IndexKey otherwise; only the non-null
     * fields of the update take effect.
     */
    public final void applyUpdate(Update update) {
        int id;
        switch (update.kind) {
            case 0:
                id = ((NameKey) update.key).getId();
                break;
            default:
                id = ((IndexKey) update.key).getIndex();
                break;
        }

        if (update.falseValue != null) {
            // BitSet.set with a boolean either sets or clears the bit, so an update can switch a
            // flag off.
            this.falseBits.set(id, update.falseValue.booleanValue());
        }

        if (update.trueValue != null) {
            this.trueBits.set(id, update.trueValue.booleanValue());
        }

        if (update.lastSeenMillis != null) {
            Integer key = id;
            Long currentTimeSeconds = (Long) this.lastTimestamps.get(key);
            // Milliseconds are truncated to seconds, e.g. 1999 ms gives 1; a later 1500 ms also
            // gives 1 and is ignored, because only a strictly larger value replaces the entry.
            long seconds = update.lastSeenMillis / 1000L;
            if (currentTimeSeconds == null || seconds > currentTimeSeconds.longValue()) {
                this.lastTimestamps.put(key, seconds);
            }
        }

        if (update.timestamp != null) {
            Integer key = id;
            // Each id's list is created on first use and stored before use, so later updates
            // append to the same list.
            List list = (List) this.timestampLists.get(key);
            if (list == null) {
                list = new ArrayList();
                this.timestampLists.put(key, list);
            }

            // Any kind other than 0 empties the list first, so index-keyed updates leave only this
            // new time.
            boolean replace = update.kind != 0;
            if (replace) {
                list.clear();
            }

            // With the dedup flag on for this package, a flagged name key also empties the list
            // before the time is added.
            Experiments.load();
            FeatureSettings settings = ((StateProvider) this.owner.target).settings;
            FeatureFlag flag = FeatureFlags.TIMESTAMP_DEDUP;
            String packageName = this.packageName;
            if (settings.isEnabled(packageName, flag)) {
                boolean flagged;
                switch (update.kind) {
                    case 0:
                        flagged = ((NameKey) update.key).isFlagged();
                        break;
                    default:
                        flagged = false;
                        break;
                }

                if (flagged) {
                    list.clear();
                }
            }

            Experiments.load();
            // The flag is read again. When it is on, a time already present is skipped, e.g. 5000
            // ms after 5400 ms both give 5 and only one entry is kept. When it is off, duplicates
            // are appended.
            if (((StateProvider) this.owner.target).settings.isEnabled(packageName, flag)) {
                Long timestamp = update.timestamp / 1000L;
                if (!list.contains(timestamp)) {
                    list.add(timestamp);
                    return;
                }
            } else {
                list.add(Long.valueOf(update.timestamp.longValue() / 1000L));
            }
        }
    }

    /**
     * Restores a record from saved parts; the bit sets and last-time map are kept by reference, so
     * later updates also change the caller's objects.
     */
    public TimestampRecord(MemoryAccessor owner,
                           String packageName,
                           ProtoListMessage legacyProto,
                           BitSet trueBits,
                           BitSet falseBits,
                           ArrayMap lastTimestamps,
                           ArrayMap nestedMap) {
        this.owner = owner;
        this.packageName = packageName;
        this.trueBits = trueBits;
        this.falseBits = falseBits;
        this.lastTimestamps = lastTimestamps;
        this.timestampLists = new ArrayMap();

        // Each nestedMap id becomes a one-element list holding its value cast to Long; nestedMap
        // must be non-null.
        for (Integer extraId : (Set<Integer>) nestedMap.keySet()) {
            ArrayList timestamps = new ArrayList();
            timestamps.add((Long) nestedMap.get(extraId));
            this.timestampLists.put(extraId, timestamps);
        }

        // Restored records serialize with enabled false and carry legacyProto as the secondary
        // message.
        this.enabled = false;
        this.settings = legacyProto;
    }
}
