/*
 * Supplies the agent configuration, or null when measurement cannot start.
 */
package media.agent

interface AgentConfigProvider {

    val agentConfig: AgentConfig?
}
