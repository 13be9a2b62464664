/*
 * Serves four roles: a keyed file cache over LruDiskCache, a counter-based segment encrypter, an
 * hourly event batcher, and a preference timestamp reset. The cache maps keys through a
 * SafeKeyGenerator in first, serializes writes per safe key through a WriteLocker in third, and
 * opens the disk cache lazily into fourth. The encrypter reads a Cipher from second, a key from
 * first and a byte array from third that, with the counter, feeds SegmentNonces; the batcher keeps
 * events in third beside their row ids in second.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// The fields are shared between several roles: disk cache, segment encryption and event batching.
public final class DiskCacheWrapper implements SegmentEncrypter, DiskCache {
  /**
   * Segment counter for the encrypter, running byte total for the batcher, and second argument to
   * LruDiskCache.open for the cache.
   */
  public long number;
  public Object first;
  public Object second;
  public Object third;
  public Object fourth;

  public DiskCacheWrapper(ServiceContext service) {
    this.fourth = service;
  }

  // Get a file that maps the given key.
  @Override
  public File get(CacheKey key) {
    String safeKey = ((SafeKeyGenerator) first).getSafeKey(key);
    if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
      Objects.toString(key);
    }
    File result = null;
    try {
      // An IOException while opening or reading leaves the result null, so a failure looks the
      // same as a miss to the caller.
      ObjectHolder value = getDiskCache().get(safeKey);
      if (value != null) {
        result = ((File[]) value.second)[0];
      }
    } catch (IOException e) {
      Log.isLoggable("DiskLruCacheWrapper", 5);
    }
    return result;
  }

  // Add an entry to the cache.
  @Override
  public void put(CacheKey key, MultiTypeHolder2 writer) {
    String safeKey = ((SafeKeyGenerator) first).getSafeKey(key);
    WriteLocker writeLocker = (WriteLocker) third;
    WriteLock writeLock;
    // The lock is found and its holder count raised under the WriteLocker monitor, but it is
    // locked outside that monitor, so a slow write on one key does not block lock lookups for
    // other keys.
    synchronized (writeLocker) {
      writeLock = (WriteLock) ((HashMap) writeLocker.locks).get(safeKey);
      if (writeLock == null) {
        LockPool pool = (LockPool) writeLocker.pool;
        synchronized ((ArrayDeque) pool.queue) {
          writeLock = (WriteLock) ((ArrayDeque) pool.queue).poll();
        }
        if (writeLock == null) {
          writeLock = new WriteLock();
        }
        ((HashMap) writeLocker.locks).put(safeKey, writeLock);
      }
      writeLock.holders++;
    }
    writeLock.lock.lock();
    try {
      if (Log.isLoggable("DiskLruCacheWrapper", 2)) {
        Objects.toString(key);
      }
      try {
        LruDiskCache diskCache = getDiskCache();
        // Someone else already wrote this key.
        if (diskCache.get(safeKey) != null) {
          return;
        }

        // A null editor means another edit on this key is open; this IllegalStateException is not
        // caught below, though release still runs.
        CacheEditor editor = diskCache.edit(safeKey);
        if (editor == null) {
          throw new IllegalStateException("Had two simultaneous puts for: ".concat(safeKey));
        }
        try {
          File file = editor.getFile();
          Object data = writer.data;
          Options options = (Options) writer.options;
          if (((Encoder) writer.encoder).encode(data, file, options)) {
            LruDiskCache.completeEdit((LruDiskCache) editor.owner, editor, true);
            editor.committed = true;
          }
        } finally {
          // If the encoder returned false or threw, the half-written entry is aborted so nothing
          // partial stays in the cache.
          if (!editor.committed) {
            try {
              editor.abort();
            } catch (IOException ignored) {
            }
          }
        }
      } catch (IOException e) {
        Log.isLoggable("DiskLruCacheWrapper", 5);
      }
    } finally {
      ((WriteLocker) third).release(safeKey);
    }
  }

  @Override
  public synchronized void encryptSegment(ByteBuffer part1, ByteBuffer part2, ByteBuffer output)
      throws GeneralSecurityException {
    ((Cipher) second).init(1, (SecretKeySpec) first, SegmentNonces.forSegment((byte[]) third, number, false));
    number += 1L;
    // part1 and part2 are encrypted as one continuous input; an empty part2 skips the update step.
    if (part2.hasRemaining()) {
      ((Cipher) second).update(part1, output);
      ((Cipher) second).doFinal(part2, output);
    } else {
      ((Cipher) second).doFinal(part1, output);
    }
  }

  @Override
  public synchronized void encryptLastSegment(ByteBuffer plaintext, ByteBuffer output)
      throws GeneralSecurityException {
    ((Cipher) second).init(1, (SecretKeySpec) first, SegmentNonces.forSegment((byte[]) third, number, true));
    number += 1L;
    ((Cipher) second).doFinal(plaintext, output);
  }

  public synchronized LruDiskCache getDiskCache() throws IOException {
    if (fourth == null) {
      fourth = LruDiskCache.open((File) second, number);
    }
    return (LruDiskCache) fourth;
  }

  // Adds the event to the batch if it falls in the same hour and the batch limits allow it.
  public boolean tryAdd(long rowId, QueuedEvent event) {
    if (third == null) {
      third = new ArrayList<>();
    }
    if (second == null) {
      second = new ArrayList<>();
    }
    // Timestamps are bucketed by integer division into hours: 7,200,000 and 10,799,999 ms both
    // give 2, while 10,800,000 gives 3 and is rejected against a batch started in bucket 2.
    if (!((ArrayList) third).isEmpty()
        && ((QueuedEvent) ((ArrayList) third).get(0)).getTimestamp() / 1000L / 60L / 60L
            != event.getTimestamp() / 1000L / 60L / 60L) {
      return false;
    }
    long total = number + event.getSize();
    ServiceContext service = (ServiceContext) fourth;
    service.prepare();
    // A rejected event changes no state; a negative limit is raised to 0, so any non-negative
    // total is rejected.
    if (total >= Math.max(0, ((Integer) ConfigFlags.maxBatchBytes.get(null)).intValue())) {
      return false;
    }
    number = total;
    ((ArrayList) third).add(event);
    ((ArrayList) second).add(Long.valueOf(rowId));
    int size = ((ArrayList) third).size();
    service.prepare();
    // false here means the event was stored but the batch hit its count limit: with a limit of 3
    // the third add returns false; a limit below one counts as one.
    return size < Math.max(1, ((Integer) ConfigFlags.maxBatchCount.get(null)).intValue());
  }

  public void resetTimestamp() {
    PreferenceStore store = (PreferenceStore) fourth;
    store.ensureReady();
    long currentTimeMillis = System.currentTimeMillis();
    SharedPreferences.Editor editor = store.getPreferences().edit();
    // apply writes asynchronously; the two cleared keys and the timestamp key are the strings in
    // second, third and first.
    editor.remove((String) second);
    editor.remove((String) third);
    editor.putLong((String) first, currentTimeMillis);
    editor.apply();
  }

  @Override
  public ByteBuffer getHeader() {
    // The view shares the header bytes but has its own position and limit.
    return ((ByteBuffer) fourth).asReadOnlyBuffer();
  }

  public DiskCacheWrapper() {}
}
