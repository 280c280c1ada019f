/*
 * Declares a marker interface that the fragment's attaching context must implement.
 */
package app.newsdetail

interface NewsDetailHost
