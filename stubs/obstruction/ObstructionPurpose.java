// Stand-in for a class of the Open Measurement SDK bundled in the ads SDK (it can't be had here): a friendly obstruction's purpose. Only the members the app's code calls.
package obstruction;

public enum ObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
