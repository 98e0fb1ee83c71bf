// Stand-in for a class of the Open Measurement SDK bundled in the ads SDK (it can't be had here): the device-volume state the volume observer updates. Only the members the app's code calls.
package app.ui;

public class VolumeState {
    public float deviceVolume;
    public Object registry;
}
