/*
 * Pairs a success flag with an optional error message, with value equality over both fields.
 */
package debug.commands

class OperationResult (
        val success : Boolean,
        val errorMessage : String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OperationResult) return false

        if (success != other.success) return false
        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: success=true and a null message give 31*1+0 = 31; success=false with a null
        // message gives 0.
        var result = if (success) 1 else 0
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Result(success=$success, errorMessage=$errorMessage)"
    }

}
