package stationselection

/**
 * Callback implemented by the host of the default station selection screen.
 */
interface StationSelectionListener {
    /**
     * Called by the default station selection screen with a flag reported by its view model
     * @param onBoarding Flag reported by the screen
     */
    fun onBoardingChanged(onBoarding: Boolean)
}
