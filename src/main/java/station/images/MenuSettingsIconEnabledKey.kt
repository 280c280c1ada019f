/*
 * Resource key that always resolves to the fixed enabled settings-menu icon name.
 */
package station.images

import app.resource.RawResource

internal class MenuSettingsIconEnabledKey : RawResource() {

    override val name: String get() = "menu_settings_icon_enabled"

}
