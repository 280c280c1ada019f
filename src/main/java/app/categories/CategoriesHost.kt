/*
 * Marker type that a hosting context implements to host CategoriesFragment.
 */
package app.categories

interface CategoriesHost
