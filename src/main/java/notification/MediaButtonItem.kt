/*
 * Adapts a button name, an optional action string and an icon resource id to ActionDescriptor,
 * storing each once at construction.
 */
package notification

import playback2.R

import playback3.ActionDescriptor

class MediaButtonItem constructor(buttonName: String, buttonAction: String?, buttonImageResourceId: Int) : ActionDescriptor {

    private val name: String
    private val action: String?
    private val imageResId: Int

    /**
     * Every instance gets the media_button id resource as its type.
     */
    private val type: Int

    init {
        this.name = buttonName
        this.action = buttonAction
        this.imageResId = buttonImageResourceId
        this.type = R.id.media_button
    }

    override fun getName(): String = name

    /**
     * A null action is reported as the empty string, so callers always get a non-null String.
     */
    override fun getAction(): String = action ?: ""

    override fun getIconRes(): Int = imageResId

}
