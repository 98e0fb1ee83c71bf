package app.pool;

/**
 * Stand-in for an unidentified library-internal object that only a library copy in the app
 * builds.
 */
public class TaggedObject {

    public final Object link;
    public final int kind;

    public TaggedObject(int kind) {
        this(null, kind);
    }

    public TaggedObject(Object link, int kind) {
        this.link = link;
        this.kind = kind;
    }
}
