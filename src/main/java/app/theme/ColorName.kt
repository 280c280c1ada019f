/*
 * Wraps a colour string that may be null, as ThemeProvider returns for the secondary colour.
 */
package app.theme

class ColorName(val color: String?)
