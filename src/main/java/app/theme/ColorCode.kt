/*
 * Wraps a colour given as a string code, as ThemeProvider returns for the header.
 */
package app.theme

class ColorCode(val color: String)
