/*
 * Empty class; SessionProxyAdapter's constructor accepts one and does not keep it.
 */
package app.cast.framework;

public final class ReservedHolderA {
}
