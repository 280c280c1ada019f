/*
 * Holds the endpoint URL and media id needed to create a measurement agent.
 */
package media.agent

data class AgentConfig(val url: String, val mediaId: String)
