/*
 * Aliases giving the app's R classes local names; ResourceIds is the boolean table.
 */
package app.logging

import com.renvolia.u105.R

// Resource id holders under the names the code uses: the app's R classes.
typealias StringRes = R.string
typealias LayoutRes = R.layout
typealias IdRes = R.id
typealias ResourceIds = R.bool
