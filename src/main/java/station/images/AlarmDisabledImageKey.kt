/*
 * Resource key that always resolves to the fixed disabled-alarm icon name.
 */
package station.images

import app.resource.RawResource

internal class AlarmDisabledImageKey : RawResource() {

    override val name: String get() = "alarm_image_icon_disabled"

}
