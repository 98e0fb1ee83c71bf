package app.bridge;

import kotlin.jvm.internal.Intrinsics;

/**
   Couples a string value with a non-null string tag.
*/
public final class TaggedValue {

    public final String tag;
    public final String value;

    public TaggedValue(final String tag, final String value) {
        // The tag must not be null, while the value may be null.
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.tag = tag;
        this.value = value;
    }
}
