/*
 * Empty abstract type marked deprecated, so the compiler warns wherever it is used.
 */
package agconnect.instance;

@Deprecated
public abstract class LegacyInstance {
}
