/*
 * Holds a multi-level private key: one LevelPrivateKey per level, one LevelSignature for each pair
 * of adjacent levels, two long counters and an initialized flag. parse funnels a byte array or any
 * InputStream into a single DataInputStream reader, and getEncoded writes the same layout back;
 * clone uses that round trip. equals and hashCode cover the same six fields, and getEncoded and
 * getPublicKey lock on the instance.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HssPrivateKey
    extends KeyParameters
{
    /**
     * parse reads exactly this many level keys and one fewer signatures.
     */
    public final int levels;
    private final boolean initialized;
    private final long lifetime;
    private List<LevelPrivateKey> keys;
    private List<LevelSignature> sigKeys;
    private long index = 0;
    public HssPublicKey publicKey;

    private HssPrivateKey(int levels,
                          List<LevelPrivateKey> keys,
                          List<LevelSignature> sigKeys,
                          long index,
                          long lifetime,
                          boolean initialized)
    {
        super(true);
        
        this.levels = levels;
        // Unmodifiable views, so holders of this object cannot add or remove levels through these
        // lists.
        this.keys = Collections.unmodifiableList(keys);
        this.sigKeys = Collections.unmodifiableList(sigKeys);
        this.index = index;
        this.lifetime = lifetime;
        this.initialized = initialized;
    }

    /**
     * A non-Data InputStream is drained to bytes and the loop runs again, taking the byte[]
     * branch, which wraps the bytes and recurses once into the reader branch. Null or any other
     * type ends in IllegalArgumentException.
     */
    public static HssPrivateKey parse(Object keyData)
        throws IOException
    {
        while (true)
        {
            if (keyData instanceof HssPrivateKey)
            {
                return (HssPrivateKey)keyData;
            }

            // Tested before the general InputStream case because a DataInputStream is also an
            // InputStream, so it is read directly rather than drained first.
            if (keyData instanceof DataInputStream)
            {
                DataInputStream keyStream = (DataInputStream)keyData;
                // Only version 0 is accepted, the value getEncoded writes first.
                if (keyStream.readInt() != 0)
                {
                    throw new IllegalStateException("unknown version for hss private key");
                }

                int levels = keyStream.readInt();
                // The first long read ends up in the index field and the second in lifetime, the
                // same order getEncoded writes them.
                long indexLimit = keyStream.readLong();
                long index = keyStream.readLong();
                boolean initialised = keyStream.readBoolean();

                List<LevelPrivateKey> keys = new ArrayList<>();
                List<LevelSignature> sigKeys = new ArrayList<>();

                for (int i = 0; i < levels; i++)
                {
                    keys.add(LevelPrivateKey.getInstance(keyStream));
                }

                // With one level no signatures are read; with zero levels both lists stay empty
                // and getPublicKey then fails on keys.get(0).
                for (int i = 0; i < levels - 1; i++)
                {
                    sigKeys.add(LevelSignature.parse(keyStream));
                }

                return new HssPrivateKey(levels, keys, sigKeys, indexLimit, index, initialised);
            }
            else if (keyData instanceof byte[])
            {
                InputStream keyStream = null;
                try
                {
                    keyStream = new DataInputStream(new ByteArrayInputStream((byte[])keyData));

                    return HssPrivateKey.parse(keyStream);
                }
                finally
                {
                    // Closed in finally, so the stream is released even when the version check or
                    // a read throws.
                    if (keyStream != null)
                    {
                        keyStream.close();
                    }
                }
            }
            else if (keyData instanceof InputStream)
            {
                keyData = StreamUtil.readAll((InputStream)keyData);
            }
            else
            {
                throw new IllegalArgumentException("cannot parse " + keyData);
            }
        }
    }

    /**
     * Builds a new key by decoding this key's own encoding; any failure is wrapped in a
     * RuntimeException because clone declares no checked exceptions.
     */
    private static HssPrivateKey copy(HssPrivateKey copy)
    {
        try
        {
            return HssPrivateKey.parse(copy.getEncoded());
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }
    }
    
    public final synchronized HssPublicKey getPublicKey()
        throws IOException
    {
        // Uses the first level key, the first one parsed, together with the level count.
        return new HssPublicKey(this.levels, keys.get(0).getPublicKey());
    }

    @Override
    public final Object clone()
    {
        return HssPrivateKey.copy(this);
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        HssPrivateKey that = (HssPrivateKey)o;

        if (levels != that.levels)
        {
            return false;
        }
        if (initialized != that.initialized)
        {
            return false;
        }
        if (lifetime != that.lifetime)
        {
            return false;
        }
        if (index != that.index)
        {
            return false;
        }
        if (!keys.equals(that.keys))
        {
            return false;
        }
        return sigKeys.equals(that.sigKeys);
    }

    @Override
    public final synchronized byte[] getEncoded()
    {
        try
        {
            EncodedByteWriter enc = new EncodedByteWriter();
            enc.writeInt(0);
            enc.writeInt(this.levels);
            // Each long goes out as its high 32 bits, then its low 32 bits; an index of 5 writes
            // the ints 0 and 5.
            enc.writeInt((int)(this.index >>> 32));
            enc.writeInt((int)this.index);
            enc.writeInt((int)(this.lifetime >>> 32));
            enc.writeInt((int)this.lifetime);
            // A single byte, which readBoolean in parse turns back into the flag.
            enc.buffer.write(this.initialized ? 1 : 0);

            for (LevelPrivateKey kay : keys)
            {
                enc.writeEncoded(kay);
            }

            for (LevelSignature skay : sigKeys)
            {
                enc.writeEncoded(skay);
            }

            return enc.buffer.toByteArray();
        }
        catch (Throwable t)
        {
            // sneakyThrow throws the original throwable itself, so an IOException reaches the
            // caller unwrapped; the throw keyword only lets the compiler see the method end.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final int hashCode()
    {
        // Uses the same fields as equals, folding each long's two halves with XOR, so keys that
        // are equal also hash equally.
        int result = levels;
        result = 31 * result + (initialized ? 1 : 0);
        result = 31 * result + keys.hashCode();
        result = 31 * result + sigKeys.hashCode();
        result = 31 * result + (int)(lifetime ^ (lifetime >>> 32));
        result = 31 * result + (int)(index ^ (index >>> 32));
        return result;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
        throws T
    {
        // The cast is unchecked and erased, so it cannot fail, and the throwable leaves exactly as
        // it came in.
        throw (T)thrown;
    }
}
