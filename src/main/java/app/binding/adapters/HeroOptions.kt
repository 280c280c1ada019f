/*
 * Holds two lists of actions, one for option buttons and one for overflow buttons.
 */
package app.binding.adapters

class HeroOptions(
    val optionButtons: List<ActionType>,
    val overFlowButtons: List<ActionType>
)
