/*
 * Carries one consent notification to a ConsentListener: the sender, the event kind, the
 * provider's init state (UNKNOWN unless given) and an optional Bundle payload.
 */
package consent4

import android.os.Bundle
import androidx.annotation.Keep

class ConsentEvent(
  val source : Any,
  val consentEvent: ConsentEventType,
  val consentInitState: ConsentInitState = ConsentInitState.UNKNOWN,
  val data: Bundle? = null
) {

  @Keep
  enum class ConsentInitState (val state : Int){
    UNKNOWN (-1),
    NOT_INITIALISED (0),
    INITIALISED (1),
    ERROR (2)
  }

  @Keep
  enum class ConsentEventType(private val event :Int){
    UNKNOWN(-1),
    INIT (0),
    CONSENT_COMPLETE(1),
    CONSENT_COMPLETE_BLOCK(2),
  }
}
