// Stand-in for FancyShowCaseView's FancyShowCaseQueue (me.toptas.fancyshowcase, not served here): shows show cases one after the other.
package me.toptas.fancyshowcase

class FancyShowCaseQueue {

    private val queue = ArrayList<FancyShowCaseView>()

    /** adds a show case to the end of the queue */
    fun b(showCaseView: FancyShowCaseView): FancyShowCaseQueue {
        queue.add(showCaseView)
        return this
    }

    /** shows the queue; each show case appears once the one before is closed */
    fun c() {
        showNext()
    }

    private fun showNext() {
        if (queue.isEmpty())
            return
        val next = queue.removeAt(0)
        next.dismissListener = { showNext() }
        next.show()
    }
}
