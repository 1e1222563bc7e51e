/*
 * Holds the text of the unreported counts. load reads it from the store's first record into a
 * static string that read returns, and save writes the given text back. readRecord and writeRecord
 * each open the store, creating it when absent, use record 1 and close it. A failure is printed,
 * and a read then gives null.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * Banner counts not yet reported, kept in a record store across starts.
 */
public final class SavedData {

    private static final String STORE = "bannerstats";

    private static String data = "";

    public static void load() {
        byte[] record = readRecord(STORE);
        data = record == null ? "" : new String(record);
    }

    public static String read() {
        return data;
    }

    public static void save(String text) {
        writeRecord(STORE, text.getBytes());
    }

    /**
     * The first record of the store, or null when there is none.
     */
    static byte[] readRecord(String store) {
        try {
            RecordStore rs = RecordStore.openRecordStore(store, true);
            // Record 1 is the only record used: writeRecord adds it when the store is empty and
            // overwrites it afterwards.
            byte[] record = rs.getNumRecords() > 0 ? rs.getRecord(1) : null;
            rs.closeRecordStore();
            return record;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    static void writeRecord(String store, byte[] record) {
        try {
            RecordStore rs = RecordStore.openRecordStore(store, true);
            if (rs.getNumRecords() > 0) {
                rs.setRecord(1, record, 0, record.length);
            } else {
                rs.addRecord(record, 0, record.length);
            }
            rs.closeRecordStore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
