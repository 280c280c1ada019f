/*
 * TypeToken subclass that captures ServiceSnapshot's generic type for Gson deserialization.
 */
package com.renvolia.framework.player

import app.player2.ServiceSnapshot
import com.google.gson.reflect.TypeToken

class LastKnownServiceCompanionDeSerializeInlinedFromJsonDefaultClosure : TypeToken<ServiceSnapshot>()
