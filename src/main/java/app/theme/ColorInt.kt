/*
 * Wraps a colour as an Int value, as ThemeProvider returns for the primary colour.
 */
package app.theme

class ColorInt(val color: Int)
