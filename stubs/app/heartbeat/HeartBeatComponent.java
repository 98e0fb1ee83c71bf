// Stand-in for Firebase's HeartBeatConsumer marker (Firebase is not available).
package app.heartbeat;

public interface HeartBeatComponent {
}
