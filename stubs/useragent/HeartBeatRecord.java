// Stand-in for Firebase's user-agent publisher record (Firebase is not available).
package useragent;

import java.util.Set;

public final class HeartBeatRecord {
    public HeartBeatEntries entries;
    public String agent;

    public static String formatDates(Set dates) {
        return String.valueOf(dates);
    }
}
