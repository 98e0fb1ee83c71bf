// Stand-in for Firebase's HeartBeatInfo interface (Firebase is not available).
package app.heartbeat;

public interface HeartBeatHeaderSource {
}
