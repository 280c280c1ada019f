/*
 * Implements ServiceSwitchPolicy without adding anything, so it relies only on the interface's
 * default members.
 */
package playback2

import playback3.ServiceSwitchPolicy

class SourceFilter : ServiceSwitchPolicy {

}
