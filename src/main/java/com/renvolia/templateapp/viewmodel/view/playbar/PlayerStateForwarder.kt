package com.renvolia.templateapp.viewmodel.view.playbar

import share.ShareSheet

/**
 * Forwards each non-null [ShareSheet] to the host of the given play bar view model.
 */
class PlayerStateForwarder(private val vm: PhoneAndTabletPlayBarVM) :
    (ShareSheet?) -> Unit {
    override fun invoke(ss: ShareSheet?) {
        // A null sheet is dropped, and so is any sheet that arrives while the view model has no
        // host.
        if (ss != null) vm.playBarHost?.share(ss)
    }
}
