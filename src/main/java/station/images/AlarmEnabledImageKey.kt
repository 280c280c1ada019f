package station.images

import app.resource.RawResource

/**
 * Fixed name with no station or feature part.
 */
internal class AlarmEnabledImageKey : RawResource() {

    override fun getName(): String = "alarm_image_icon_enabled"

}
