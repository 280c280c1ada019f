package app.auth

/** Config implementation without any settings of its own. */
class EmptyConfig : Config
