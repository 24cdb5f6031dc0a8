/*
 * Shows a dialog-themed screen with a title, a message or a list of messages, and an optional
 * button. launch passes title, info and button text through Tools.c and stores them as intent
 * extras. onCreate reads the extras back into the layout. Pressing the button posts a
 * FeedbackActivityEvent through the event manager and closes the screen.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseActivity
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityFeedbackBinding
import com.michaelflisar.swissarmy.utils.Tools

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>(R.style.ThemeDialog, R.style.ThemeDialogDark) {

    companion object {

        private const val TITLE_KEY = "title"
        private const val INFO_KEY = "info"
        private const val BUTTON_ID_KEY = "buttonId"
        private const val BUTTON_KEY = "button"
        private const val BUTTON_DATA_KEY = "buttonData"

        fun launch(title: Any, info: Any, buttonId: Int = -1, button: Any? = null, buttonData: String? = null) {
            val intent = Intent(AppProvider.app.getContext(), FeedbackActivity::class.java)
            // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // launch works without an activity at hand.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(TITLE_KEY, Tools.c(AppProvider.app.getContext(), title))
            intent.putExtra(INFO_KEY, Tools.c(AppProvider.app.getContext(), info))
            // -1 means no button: with the default, no button extras are written, so onCreate
            // finds no button text and hides the button.
            if (buttonId != -1) {
                intent.putExtra(BUTTON_ID_KEY, buttonId)
                intent.putExtra(BUTTON_KEY, Tools.c(AppProvider.app.getContext(), button))
                intent.putExtra(BUTTON_DATA_KEY, buttonData)
            }
            AppProvider.app.getContext().startActivity(intent)
        }
    }

    /**
     * Posted when the button is pressed, carrying the buttonId passed to launch.
     */
    class FeedbackActivityEvent(val buttonId: Int, data: String?)

    override val layoutId: Int = R.layout.activity_feedback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title = intent.getStringExtra(TITLE_KEY)
        val info = intent.getStringExtra(INFO_KEY)
        val buttonId = intent.getIntExtra(BUTTON_ID_KEY, -1)
        val buttonText = intent.getStringExtra(BUTTON_KEY)
        val data = intent.getStringExtra(BUTTON_DATA_KEY)
        // Button visibility depends only on the button text extra, which launch writes only when
        // buttonId is not -1.
        if (buttonText == null)
            binding!!.btButton.visibility = View.GONE
        else {
            binding!!.btButton.text = buttonText
            binding!!.btButton.setOnClickListener {
                EventManagerProvider.eventManager.post(FeedbackActivityEvent(buttonId, data))
                finish()
            }
        }
        // launch never sets this extra, so the list branch below can only run for an intent built
        // elsewhere with info absent.
        val infos = intent.getStringArrayListExtra("infos")

        binding!!.toolbar.title = title
        // A single info text takes precedence over the list; with neither, the text view is
        // cleared and the list is hidden.
        if (info != null) {
            binding!!.tvFeedback.text = info
            binding!!.lvFeedback.visibility = View.GONE
        } else if (infos != null) {
            val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, infos)
            binding!!.lvFeedback.adapter = adapter
            val colorDrawable = ColorDrawable(ThemeProvider.instance.getSecondaryTextColor())
            binding!!.lvFeedback.divider = colorDrawable
            // The divider is 1dp converted to pixels, drawn in the theme's secondary text color.
            binding!!.lvFeedback.dividerHeight = AppProvider.app.convertDpToPixel(1f)
            // Hides svFeedback so that only the list shows.
            binding!!.svFeedback.visibility = View.GONE
        } else {
            binding!!.tvFeedback.text = ""
            binding!!.lvFeedback.visibility = View.GONE
        }
    }
}
