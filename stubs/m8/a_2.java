package m8;

/**
 * Stand-in for the OMID SDK's debug-logging switch (the SDK can't be had here); logging stays off.
 */
public final class a_2 {

    public static boolean a = false;
}
