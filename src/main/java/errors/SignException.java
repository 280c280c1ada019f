package errors;

/**
 * SignException.java :
 * <p>
 * Thrown when a signature cannot be built
 */
public class SignException extends Exception {

}
