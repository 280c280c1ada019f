/*
 * Lazily builds one shared anonymous Utf8 instance on the first getInstance call.
 */
package app.flatbuffers;

public abstract class Utf8 {
    private static Utf8 instance;

    public static Utf8 getInstance() {
        if (instance == null) {
            instance = new Utf8() { };
        }
        return instance;
    }
}
