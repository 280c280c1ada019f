package app.events2;

/**
 * InteractiveTrackingKey.java :
 * <p>
 * Interactive Tracking Key with Raw Value Type String.
 */
public enum InteractiveTrackingKey {
    /**
     * Raw values are the strings reported for tracking; changing one changes what is sent, not
     * just the constant.
     */
    DETECTED("detected"),

    NOT_DETECTED("notDetected"),

    ERROR("error"),

    NO_SPEECH("noSpeech"),

    DISPLAYED("displayed"),

    DISMISSED("dismissed"),

    BUTTON1("button1"),

    BUTTON2("button2"),

    BUTTON3("button3"),

    BUTTON4("button4"),

    BUTTON5("button5"),

    BUTTON6("button6"),

    BUTTON7("button7"),

    BUTTON8("button8"),

    BUTTON9("button9"),

    BUTTON10("button10"),

    DIALED("dialed"),

    STARTED("started"),

    STOPPED("stopped"),

    FALLBACK("fallback"),

    DOWNLOADED("downloaded"),

    FAILED("failed"),

    PRESENTED("presented"),

    CANCELLED("cancelled"),

    SENT("sent"),

    SAVED("saved"),

    ADDED("added"),

    GRANTED("granted"),

    DENIED("denied"),

    SEND_TO_SETTINGS("sendToSettings"),

    SKIP("skip"),

    EXTENDED("extended"),

    /**
     * The raw value uses an underscore, unlike the camel case of the other keys; keep it exactly
     * as written.
     */
    STARTED_IOS("started_ios"),

    DETECTED_IOS("detected_ios");

    public final String rawValue;

    /**
     * InteractiveTrackingKey :
     * <p>
     * InteractiveTrackingKey constructor with its String value
     */
    InteractiveTrackingKey(String rawValue) {
        // Each constant keeps the one string given at declaration; it never changes afterwards.
        this.rawValue = rawValue;
    }

    /**
     * getRawValue :
     * <p>
     * Get the String Raw Value for the Interactive Tracking Key
     */
    public final String getRawValue() {
        // Same value as the public rawValue field.
        return this.rawValue;
    }
}
