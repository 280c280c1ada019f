package sdk.config

import playback3.PlayerEventListener

/**
 * Represents an abstract component that can be configured with a specific type of configuration object.
 * Subclasses provide functionality that requires configuration.
 *
 * @param PConfig The type of configuration object used by this component.
 */
abstract class ConfigurableComponent<PConfig> : PlayerEventListener
