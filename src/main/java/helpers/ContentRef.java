package helpers;

/** Holds the context and the "pref" preferences Activity_lang applies a new locale with. */
public class ContentRef {
    public final int kind;
    public final boolean flag;
    public Object context;
    public Object prefs;

    public ContentRef(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
