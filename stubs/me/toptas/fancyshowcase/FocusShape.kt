// Stand-in for FancyShowCaseView's FocusShape (me.toptas.fancyshowcase, not served here): the shape of the lit area.
package me.toptas.fancyshowcase

enum class FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
