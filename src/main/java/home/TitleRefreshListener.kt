/*
 * Implemented by a parent fragment that HomeFragment asks to refresh its title.
 */
package home

interface TitleRefreshListener {
    fun refreshTitle()
}
