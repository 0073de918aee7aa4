package helpers;

/** Holds the context and the "pref" preferences Activity_lang applies a new locale with. */
public class ContentRef {
    public Object context;
    public Object prefs;

    /** kind 16 is the only one; flag is always false. */
    public ContentRef(int kind, boolean flag) {
    }
}
