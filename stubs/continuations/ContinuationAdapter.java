// Stand-in for Firebase Remote Config's fetch continuations (Firebase is not available): they
// yield no result.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ContinuationAdapter implements Continuation {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ContinuationAdapter(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object then(Task task) {
        return null;
    }
}
