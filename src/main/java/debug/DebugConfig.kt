package debug

open class DebugConfig(

    /**
     * How many times the screen needs to be shaken
     */
    private var shakeTriggerCount: Int = 2,

    /**
     * Who to email debug logs to
     */
    open var debugEmailRecipients: Array<String> = arrayOf("qa@mail.example"),

    /**
     * Subject for email
     */
    open var debugEmailSubject: String? = null,

) {
    companion object
}
