/*
 * Bundles the service that NotificationHelper uses as its context with an optional activity host.
 */
package notifications

import android.app.Service
import app.lifecycle4.ActivityHost

class ServiceContext(
        val context: Service,
        private var lifecycleManager: ActivityHost?
)
