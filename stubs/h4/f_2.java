// Stand-in for the metadata backend registry of a datatransport class (obfuscated; datatransport isn't on the class path). Only the members the app's code calls.
package h4;

import android.content.Context;

public class f_2 {
    public f_2(Context context, d_2 factory) {
    }
}
