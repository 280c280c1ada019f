package ads

/** What a provider's setup reports back for an ad model, once it is done with it. */
open class AdResult
