/*
 * Settings screen for a plugin action, with four spinners whose positions live in four int fields:
 * type, pause/resume action, handle and trigger. Saved state is restored before the layout is
 * bound, so setupSpinners ends by selecting the restored positions. The a(Bundle, String) override
 * refills the fields from a bundle and re-syncs the views, m() packs the fields into a bundle, and
 * b(Bundle) turns a bundle into a summary string. Type 0 shows only the pause/resume spinner, and
 * every other type shows the handle and trigger spinners.
 */
package com.valdano.everywherelauncher.tasker.ui;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.databinding.ActivityTaskerBinding;
import com.valdano.everywherelauncher.tasker.bundle.PluginBundleValues;
import com.evernote.android.state.State;
import com.evernote.android.state.StateSaver;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.HandleTriggerEnumHelper;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.recyclerviewpreferences.classes.SimpleSpinnerListener;
import com.twofortyfouram.locale.sdk.client.ui.activity.AbstractAppCompatPluginActivity;

import java.util.ArrayList;
import java.util.List;

public final class EditActivity extends AbstractAppCompatPluginActivity {

    // -----------------------
    // all layout elements
    // -----------------------
    ActivityTaskerBinding binding;

    // -----------------------
    // data
    // -----------------------
    @State int selectedType = 0;
    /**
     * Position in the toggle, pause, resume list; b maps the same numbers 0, 1 and 2 to its three
     * summary strings.
     */
    @State int selectedPauseResume = 0;
    /**
     * Zero-based spinner position; the labels and the summary in b show it plus one, so 0 appears
     * as handle 1.
     */
    @State int selectedHandle = 0;
    /**
     * b uses this same number as an index into HandleTrigger.values(), so the spinner position is
     * read as that enum's ordinal.
     */
    @State int selectedTrigger = 0;

    // ---------------------
    // Android + Lifecycle
    // ---------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setupSpinners so that the restored fields, not the zero defaults, are
        // selected at the end of setup and the handle list is sized to fit them.
        StateSaver.restoreInstanceState(this, savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tasker);
        setupActionBar();
        setupSpinners();
        // Applies the visibility for the restored type right away instead of waiting for spType's
        // listener to fire.
        updateSpinnerVisibility();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        StateSaver.saveInstanceState(this, outState);
    }

    // ---------------------
    // Setup Logic
    // ---------------------

    private void setupActionBar() {
        // Stays null when the calling package can't be looked up, and the window title is then
        // left unchanged.
        CharSequence callingApplicationLabel = null;

        try
        {
            final PackageManager pm = getPackageManager();
            ApplicationInfo callingApplicationInfo = pm.getApplicationInfo(getCallingPackage(), 0);
            callingApplicationLabel = pm.getApplicationLabel(callingApplicationInfo);
        }
        catch (final PackageManager.NameNotFoundException e) {
            L2.b("Calling package couldn't be found%s", e);
        }

        if (callingApplicationLabel != null) {
            setTitle(callingApplicationLabel);
        }
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(R.string.app_name);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setupSpinners() {
        // setup spinner 1
        List<String> sp1Items = new ArrayList<>();
        sp1Items.add(getString(R.string.pause_app));
        sp1Items.add(getString(R.string.open_sidebar_sidepage));
        ArrayAdapter<String> sp1Adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sp1Items);
        sp1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spType.setAdapter(sp1Adapter);
        binding.spType.setOnItemSelectedListener(new SimpleSpinnerListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the type swaps the visible spinners at once; the other listeners only
                // store their position.
                selectedType = position;
                updateSpinnerVisibility();
            }
        });

        // setup spinner 2
        List<String> sp2Items = new ArrayList<>();
        sp2Items.add(getString(R.string.toggle));
        sp2Items.add(getString(R.string.pause));
        sp2Items.add(getString(R.string.resume));
        ArrayAdapter<String> sp2Adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sp2Items);
        sp2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spActionPauseResume.setAdapter(sp2Adapter);
        binding.spActionPauseResume.setOnItemSelectedListener(new SimpleSpinnerListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedPauseResume = position;
            }
        });

        // setup spinner 4
        setupHandleSpinner();

        // setup spinner 3
        List<String> triggers = HandleTriggerEnumHelper.INSTANCE.getTriggerNames();
        ArrayAdapter<String> sp3Adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, triggers);
        sp3Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spTriggers.setAdapter(sp3Adapter);
        binding.spTriggers.setOnItemSelectedListener(new SimpleSpinnerListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedTrigger = position;
            }
        });

        // set selection
        restoreSpinnerSelections();
    }

    /**
     * Gives the handle spinner one entry per stored handle, never fewer than one and never too few
     * to hold selectedHandle. For example, with no stored handles and selectedHandle 2, size goes
     * from 0 to 1 and then to 3, giving entries numbered 1 to 3.
     */
    private void setupHandleSpinner() {
        int size = RxDBDataManagerImpl.INSTANCE.getDataManager().getHandles().size();
        // An empty handle list still offers one entry, so position 0 stays selectable.
        if (size == 0) {
            size = 1;
        }
        // Keeps a stored index reachable after handles are removed: with 2 handles and
        // selectedHandle 4, size becomes 5.
        if (selectedHandle > size - 1) {
            size = selectedHandle + 1;
        }

        // Rebuilds only when the entry count changes, so a second call with the same count keeps
        // the current adapter and its listener.
        if (binding.spHandles.getAdapter() == null || binding.spHandles.getAdapter().getCount() != size) {
            List<String> sp4Items = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                sp4Items.add(getString(R.string.handle) + " " + (i + 1));
            }
            ArrayAdapter<String> sp4Adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, sp4Items);
            sp4Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            binding.spHandles.setAdapter(sp4Adapter);
            binding.spHandles.setOnItemSelectedListener(new SimpleSpinnerListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedHandle = position;
                }

            });
        }
    }

    private void updateSpinnerVisibility() {
        // selectedType 0 shows only the pause/resume spinner; every other value hides it and shows
        // the handle and trigger spinners.
        binding.spActionPauseResume.setVisibility(selectedType == 0 ? View.VISIBLE : View.GONE);
        binding.spHandles.setVisibility(selectedType == 0 ? View.GONE : View.VISIBLE);
        binding.spTriggers.setVisibility(selectedType == 0 ? View.GONE : View.VISIBLE);
    }

    private void restoreSpinnerSelections() {
        // spType goes first; a changed selection there can fire its listener, which runs
        // updateSpinnerVisibility again.
        binding.spType.setSelection(selectedType);
        binding.spActionPauseResume.setSelection(selectedPauseResume);
        binding.spTriggers.setSelection(selectedTrigger);
        binding.spHandles.setSelection(selectedHandle);
    }

    // -----------------------
    // Tasker
    // -----------------------

    @Override
    public boolean a(final Bundle bundle) {
        return PluginBundleValues.verify(bundle);
    }

    /**
     * Extract the values and populate UI elements.
     */
    @Override
    public void a(Bundle bundle, String blurb) {
        selectedType = PluginBundleValues.getType(bundle);
        selectedPauseResume = PluginBundleValues.getAction(bundle);
        selectedHandle = PluginBundleValues.getHandle(bundle);
        selectedTrigger = PluginBundleValues.getTrigger(bundle);

        // Must come before restoreSpinnerSelections, so the handle adapter has at least
        // selectedHandle + 1 entries when that position is selected.
        setupHandleSpinner();
        updateSpinnerVisibility();
        restoreSpinnerSelections();
    }

    @Override
    public Bundle m() {
        return PluginBundleValues.buildBundle(getApplicationContext(), selectedType, selectedPauseResume, selectedHandle, selectedTrigger);
    }

    @Override
    public String b(final Bundle bundle) {
        // Reads from the given bundle rather than from the fields, so it can describe any bundle
        // and not just the one being edited.
        int type = PluginBundleValues.getType(bundle);
        int action = PluginBundleValues.getAction(bundle);
        int handle = PluginBundleValues.getHandle(bundle);
        int trigger = PluginBundleValues.getTrigger(bundle);

        // Type 0 picks a string by action: 1 gives the pause shortcut text, and any action outside
        // 0 to 2 yields the literal UNKNOWN.
        if (type == 0) {
            switch (action) {
                case 0:
                    return getString(R.string.shortcut_toggle_pause_resume);

                case 1:
                    return getString(R.string.shortcut_pause);

                case 2:
                    return getString(R.string.shortcut_resume);
            }
            return "UNKNOWN";
        } else {
            // Other types format the sidebar text with the one-based handle, so handle 0 is shown
            // as 1, and then append the trigger's title in parentheses.
            return getString(R.string.shortcut_sidebar, handle + 1) + " (" + getString(HandleTrigger.values()[trigger].getTitleRes()) + ")";
        }
    }

    // ---------------------
    // Menu
    // ---------------------

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tasker, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes and still falls through to the superclass; discard sets l, finishes and
        // returns true without calling the superclass.
        if (android.R.id.home == item.getItemId()) {
            // -------------
            // finish
            // -------------
            finish();
        } else if (R.id.menu_discard_changes == item.getItemId()) {
            // -------------
            // discard and finish
            // -------------
            l = true;
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
