// Stand-in for Firebase's user-agent record set (Firebase is not available).
package useragent;

import java.util.Set;

public interface HeartBeatEntries {
    Set getRecords();
}
