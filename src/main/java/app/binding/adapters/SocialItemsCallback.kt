/*
 * Joins SocialActionListener and DisposableHost so one object handles social actions and disposal.
 */
package app.binding.adapters

import disposable.DisposableHost
import social3.SocialAdapter.SocialActionListener

interface SocialItemsCallback: SocialActionListener, DisposableHost
