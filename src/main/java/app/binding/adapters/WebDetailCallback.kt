/*
 * One object handles web link clicks and collects binding teardowns.
 */
package app.binding.adapters

import app.weblinks.WebLinkListAdapter
import disposable.DisposableHost

interface WebDetailCallback: WebLinkListAdapter.WebLinkClickListener, DisposableHost
