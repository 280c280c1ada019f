/*
 * The reified overload takes the class from its type argument and passes it to the class-based
 * overload.
 */
package core

import androidx.appcompat.app.AppCompatActivity
import app.core.internal.ActivityViewModelLazy
import app.livedata.BaseViewModel
import kotlin.reflect.KClass

/**
 * The activity's view model of type [VM], from the activity's store, made by its default factory.
 */
inline fun <reified VM : BaseViewModel> AppCompatActivity.viewModelLazy(): Lazy<VM> = viewModelLazy(VM::class)

/**
 * The factory sits inside a lambda, so it is read only when that lambda is invoked.
 */
fun <VM : BaseViewModel> AppCompatActivity.viewModelLazy(viewModelClass: KClass<VM>): Lazy<VM> =
    ActivityViewModelLazy(this, viewModelClass, null) { defaultViewModelProviderFactory }
