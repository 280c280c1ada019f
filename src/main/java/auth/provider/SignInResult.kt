package auth.provider

// Sign-in result in a common form, whatever provider produced it.
class SignInResult(private val token : String?,
                   private val signInAttempted : Boolean,
                   private val providerSpecificResponse : Any?)
