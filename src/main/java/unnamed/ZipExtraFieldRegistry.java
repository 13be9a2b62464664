/*
 * Maps ZIP extra-field header ids to classes and parses a raw extra-field block into field
 * objects. registerExtraField creates one instance of a class to learn its header id, and the
 * static block registers five classes at load. parseExtraFields reads the block one record at a
 * time. It builds each record from a registered class, or as a GenericExtraField when the id is
 * unknown, and keeps a truncated tail as RawExtraFieldData.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipException;

public class ZipExtraFieldRegistry {
    /**
     * A concurrent map, so lookups can run while new classes are registered. A later class with
     * the same header id replaces the earlier one.
     */
    public static final ConcurrentHashMap<ZipShortValue, Class> registry = new ConcurrentHashMap<>();

    static {
        registerExtraField(zk.class);
        registerExtraField(x03.class);
        registerExtraField(m06.class);
        registerExtraField(l06.class);
        registerExtraField(ib6.class);
    }

    public static ExtraField createExtraField(ZipShortValue headerId) throws IllegalAccessException, InstantiationException {
        Class cl = registry.get(headerId);
        if (cl != null) {
            // Makes a new object for each parsed field. The class needs a public no-argument
            // constructor, or the reflection exceptions are thrown.
            return (ExtraField) cl.newInstance();
        }
        // An unknown id gets a generic field that keeps the header id next to its data.
        GenericExtraField result = new GenericExtraField();
        result.headerId = headerId;
        return result;
    }

    // Each field is a 2-byte header id and a 2-byte length, followed by its data.
    public static ExtraField[] parseExtraFields(byte[] data) throws ZipException {
        ArrayList<ExtraField> v = new ArrayList<>();
        int start = 0;
        while (true) {
            // Fewer than four remaining bytes cannot hold a header and are dropped. For example,
            // with 10 bytes and the next record at 8, 8 > 6 stops the loop. An empty array gives
            // an empty result.
            if (start > data.length - 4) {
                break;
            }
            ZipShortValue headerId = new ZipShortValue(data, start);
            ZipShortValue length = new ZipShortValue(data, start + 2);
            int start2 = start + 4;
            // Example: 10 bytes with a record at 0 that declares length 8 needs bytes 4 to 11.
            // Since 12 > 10, all 10 bytes from 0, header included, become raw data and parsing
            // stops.
            if (start2 + length.value > data.length) {
                RawExtraFieldData rawData = new RawExtraFieldData();
                rawData.parse(start, data.length - start, data);
                v.add(rawData);
                break;
            }
            try {
                ExtraField ze = createExtraField(headerId);
                int k = length.value;
                ze.parse(start2, k, data);
                v.add(ze);
                // Moves past this record's four header bytes and its data to the next header.
                start = start2 + k;
            } catch (InstantiationException e) {
                // A reflection failure becomes a ZipException that keeps only the message.
                throw new ZipException(e.getMessage());
            } catch (IllegalAccessException e2) {
                throw new ZipException(e2.getMessage());
            }
        }
        return (ExtraField[]) v.toArray(new ExtraField[v.size()]);
    }

    public static void registerExtraField(Class c) {
        try {
            // The cast throws ClassCastException when the class does not implement ExtraField, and
            // that exception is reported as a RuntimeException below.
            registry.put(((ExtraField) c.newInstance()).getHeaderId(), c);
        } catch (ClassCastException cc) {
            throw new RuntimeException(((Object) c) + " doesn't implement ZipExtraField");
        } catch (InstantiationException ie) {
            throw new RuntimeException(((Object) c) + " is not a concrete class");
        } catch (IllegalAccessException ie2) {
            throw new RuntimeException(((Object) c) + "'s no-arg constructor is not public");
        }
    }
}
