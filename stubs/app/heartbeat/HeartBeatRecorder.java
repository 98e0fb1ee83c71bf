// Stand-in for Firebase's HeartBeatController interface (Firebase is not available).
package app.heartbeat;

public interface HeartBeatRecorder {
}
