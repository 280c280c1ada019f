package mercury.metadata

/** The Mercury analytics metadata source that its dependencies hold; nothing reads from it yet. */
internal class MetadataProvider
