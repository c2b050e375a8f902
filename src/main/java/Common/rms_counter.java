/*
 * Stores string values under string keys in one MIDP record store, with each record holding the
 * text "#key#value". Get scans every record and returns the text after the marker of the last
 * record that contains it. Set rewrites each matching record in place and falls back to Add when
 * none matched, while Add appends a new record. Each call opens and closes the store itself, so
 * the shared static rs is only meaningful during a call.
 */
package Common;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class rms_counter {

    static String rsName = "counter";
    private static RecordStore rs;

    private rms_counter() {
    }

    public static String Get(String param) {
        String tmpParam = null;
        String tmpVal = null;
        byte[] dataRecord = null;
        String valueRecord = "";
        try {
            rs = RecordStore.openRecordStore(rsName, true);
            // Record IDs in a RecordStore start at 1, so the loop runs from 1 up to
            // getNumRecords().
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                tmpParam = "#" + param + "#";
                dataRecord = rs.getRecord(i);
                tmpVal = new String(dataRecord);
                if (tmpVal.indexOf(tmpParam) > -1) {
                    // The value is everything after the marker, wherever it sits in the record:
                    // "#HighScore#1200" with param "HighScore" gives "1200". A missing key leaves
                    // the result as "", and null comes back only on a store error.
                    valueRecord = tmpVal.substring(tmpVal.indexOf(tmpParam) + (tmpParam.length()));
                }
            }
            rs.closeRecordStore();
            return valueRecord;
        } catch (RecordStoreException ex) {

            return null;
        }
    }

    public static String Set(String param, String val) {
        String tmpParam = null;
        String tmpVal = null;
        byte[] dataRecord = null;
        String valueRecord = "";
        try {
            rs = RecordStore.openRecordStore(rsName, true);
            for (int i = 1; i <= rs.getNumRecords(); i++) {
                tmpParam = "#" + param + "#";
                dataRecord = rs.getRecord(i);
                tmpVal = new String(dataRecord);
                if (tmpVal.indexOf(tmpParam) > -1) {
                    valueRecord = "#" + param + "#" + val;
                    rs.setRecord(i, valueRecord.getBytes(), 0, valueRecord.getBytes().length);
                }
            }
            rs.closeRecordStore();
            // This is a reference comparison, and it holds only while valueRecord is still the ""
            // literal. Any match assigns a new concatenated string, so Add runs only when no
            // record matched, reopening the already closed store.
            if (valueRecord == "") {
                Add(param, val);
            }
            // Success is signalled by "" and failure by the exception message.
            return "";
        } catch (RecordStoreException ex) {
            return ex.getMessage();
        }
    }

    public static String Add(String param, String val) {
        try {
            rs = RecordStore.openRecordStore(rsName, true);
            val = "#" + param + "#" + val;
            rs.addRecord(val.getBytes(), 0, val.getBytes().length);
            rs.closeRecordStore();
            return "";
        } catch (RecordStoreException ex) {
            // A failed add still closes the store it opened.
            try {
                rs.closeRecordStore();
            } catch (RecordStoreException e) {
            }
            return ex.getMessage();
        }
    }
}
