/*
 * Does heartbeat work on the controller's executor, with taskType choosing the job. Type 0 moves
 * every stored heartbeat into a JSON payload tagged version "2", gzips it and Base64-encodes it,
 * and returns that text as the header. Any other type records one heartbeat for the current time.
 * Both jobs lock on the controller, so a save and a drain never interleave, and each drain returns
 * only what was saved since the previous drain.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import useragent.HeartBeatEntries;
import useragent.HeartBeatRecord;

public final class HeartBeatTask implements Callable {
    public final HeartBeatController controller;

    public HeartBeatTask(HeartBeatController controller, int taskType) {
        this.taskType = taskType;
        this.controller = controller;
    }

    /**
     * Builds the agent string for the new heartbeat. It is the record's agent alone, or, when the
     * record's entries hold dates, the agent followed by a space and those dates as formatted by
     * HeartBeatRecord.formatDates. The time is read inside the lock, so it is ordered with the
     * other saves and drains.
     */
    private final void saveHeartbeat() {
        HeartBeatController heartBeatController = this.controller;
        synchronized (heartBeatController) {
            HeartBeatStorage heartBeatStorage = (HeartBeatStorage) heartBeatController.storage.get();
            long currentTimeMillis = System.currentTimeMillis();
            HeartBeatRecord heartBeatRecord = (HeartBeatRecord) heartBeatController.heartbeatInfo.get();
            HeartBeatEntries entries = heartBeatRecord.entries;
            Set dates = entries.getRecords();
            boolean isEmpty = dates.isEmpty();
            String userAgent = heartBeatRecord.agent;
            if (!isEmpty) {
                userAgent = userAgent + " " + HeartBeatRecord.formatDates(entries.getRecords());
            }
            heartBeatStorage.addHeartbeat(userAgent, currentTimeMillis);
        }
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.taskType) {
            case 0:
                HeartBeatController heartBeatController = this.controller;
                synchronized (heartBeatController) {
                    HeartBeatStorage heartBeatStorage = (HeartBeatStorage) heartBeatController.storage.get();
                    // The read and the clear both happen under the lock, so no save can slip in
                    // between and be wiped without being reported.
                    ArrayList stored = heartBeatStorage.getEntries();
                    heartBeatStorage.clear();
                    JSONArray heartbeats = new JSONArray();
                    // Each entry becomes {"agent": ..., "dates": [...]}. An empty store still
                    // yields {"heartbeats":[],"version":"2"}.
                    for (int i = 0; i < stored.size(); i++) {
                        HeartBeatEntry unsent = (HeartBeatEntry) stored.get(i);
                        JSONObject entry = new JSONObject();
                        entry.put("agent", unsent.agent);
                        entry.put("dates", new JSONArray(unsent.dates));
                        heartbeats.put(entry);
                    }
                    JSONObject payload = new JSONObject();
                    payload.put("heartbeats", heartbeats);
                    payload.put("version", "2");
                    String json = payload.toString();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Gzip, then Base64 (flags 11: URL-safe, no wrap, no padding)
                    Base64OutputStream base64Stream = new Base64OutputStream(byteArrayOutputStream, 11);
                    // Gzip writes into Base64, which writes into the byte buffer. Closing gzip
                    // writes its trailer through Base64, and closing Base64 flushes the last
                    // encoded bytes, so both closes must run, in this order, before the buffer is
                    // read. On failure each stream is still closed, and any close error is
                    // attached to the original exception as suppressed.
                    try {
                        GZIPOutputStream gzipStream = new GZIPOutputStream(base64Stream);
                        try {
                            gzipStream.write(json.getBytes("UTF-8"));
                        } catch (Throwable e) {
                            try {
                                gzipStream.close();
                            } catch (Throwable suppressed) {
                                e.addSuppressed(suppressed);
                            }
                            throw e;
                        }
                        gzipStream.close();
                    } catch (Throwable e) {
                        try {
                            base64Stream.close();
                        } catch (Throwable suppressed) {
                            e.addSuppressed(suppressed);
                        }
                        throw e;
                    }
                    base64Stream.close();
                    // Base64 output is plain ASCII, so reading the bytes as UTF-8 gives the exact
                    // encoded text.
                    return byteArrayOutputStream.toString("UTF-8");
                }
            default:
                saveHeartbeat();
                return null;
        }
    }

    public final int taskType;
}
