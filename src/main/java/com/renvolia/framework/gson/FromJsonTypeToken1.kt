/*
 * Subclass of TypeToken whose generic superclass gives Gson the type Any.
 */
package com.renvolia.framework.gson

import com.google.gson.reflect.TypeToken

class FromJsonTypeToken1 : TypeToken<Any>()
