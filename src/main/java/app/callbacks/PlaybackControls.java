package app.callbacks;

/**
 * Controls for the current counter, used by the 
 * {@link MediaButtonCallback} and {@link ProximitySensorListener} classes.
 */
public interface PlaybackControls 
{
    void resetCounting();
    /**
     * Called on a handled media key down or a near proximity reading.
     */
    void startCounting();
    void toggleCounting();
}
