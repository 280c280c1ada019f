package app.signing;

import errors.SignException;

/**
 * SignatureBuilder.java :
 * <p>
 * API for generating signatures
 */
public interface SignatureBuilder {

    /**
     * Adds the text to the Signature
     *
     * @param signText - text to build in to Signature
     */
    SignatureBuilder from(String signText) throws SignException;

    /**
     * Adds the byte array to the Signature
     *
     * @param signBytes - byte array to build in to Signature
     */
    SignatureBuilder from(byte[] signBytes) throws SignException;

    /**
     * Returns a signed byte array
     */
    byte[] sign() throws SignException;

}
