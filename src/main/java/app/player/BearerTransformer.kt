package app.player

/**
 * Set on a PlayerConfig to change the bearer a player is handed.
 */
interface BearerTransformer
