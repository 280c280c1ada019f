package feedserver

import androidx.appcompat.app.AppCompatActivity
import app.event.AppMarker

/** A screen of the app as the lifecycle manager sees one (AppMarker), for tests of view models whose parts are made from its activity. */
class HostActivity : AppCompatActivity(), AppMarker
