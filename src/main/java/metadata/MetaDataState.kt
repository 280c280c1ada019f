package metadata

enum class MetaDataState {
	STATE_UNKNOWN,
	STATE_ONE,    //Live - track and show
	STATE_TWO,    //Live - track, no show
	/**
	 * Also reached with a show on and no track when not live, since the live flag is not checked
	 * here.
	 */
	STATE_THREE,  //Show, no track, no podcast
	STATE_FOUR,   //Nothing playing
	/**
	 * Requires a show to be on, which STATE_SIX does not.
	 */
	STATE_FIVE,   //Podcast selected while a show is on
	STATE_SIX,    //Podcast selected
}
