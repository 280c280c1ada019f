/*
 * An enum with one constant, UNKNOWN, as its only status value.
 */
package app.signing;

/**
 * SignStatus.java :
 * <p>
 * Status of a Sign operation
 */
public enum SignStatus {

    UNKNOWN

}
