// Stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (an obfuscated name; Firebase can't be
// had here).
package i7;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class a_2 {

    /** The one instance (getInstance). */
    public static a_2 a() {
        return j7.g_2.INSTANCE;
    }

    /** The pending link of an intent (getDynamicLink); the stand-in finds none, so null. */
    public Task<b_2> getDynamicLink(Intent intent) {
        return Tasks.forResult(null);
    }
}
