/*
 * Holds the outcome of a sign operation: a status that starts as UNKNOWN, plus payload and
 * signature byte arrays. The array getters and setters pass through ByteArrays.copy, while the
 * public fields can also be read and written directly.
 */
package app.signing;

import bytes.ByteArrays;

/**
 * SignResult.java :
 * <p>
 * Object holding result of a Sign operation
 */
public class SignResult {

    // status
    public SignStatus status = SignStatus.UNKNOWN;

    // payload
    public byte[] payload;

    // signature
    public byte[] signature;

    public SignStatus getStatus() {
        return status;
    }

    public byte[] getPayload() {
        return ByteArrays.copy(payload);
    }

    public byte[] getSignature() {
        return ByteArrays.copy(signature);
    }

    public void setStatus(SignStatus status) {
        this.status = status;
    }

    public void setPayload(byte[] payload) {
        this.payload = ByteArrays.copy(payload);
    }

    public void setSignature(byte[] signature) {
        this.signature = ByteArrays.copy(signature);
    }

}
