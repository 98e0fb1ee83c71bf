// Stand-in for the databinding runtime's DataBinderMapper (androidx.databinding runtime is not
// available). No layout is bound through it: the app's bindings are plain view holders.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
