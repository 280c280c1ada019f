package station.images

import app.resource.RawResource

internal class MenuSettingsIconEnabledKey : RawResource() {

    /**
     * Fixed name with no station or feature part.
     */
    override fun getName(): String = "menu_settings_icon_enabled"

}
