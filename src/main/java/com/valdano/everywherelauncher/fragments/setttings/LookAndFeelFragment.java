/*
 * Shows the look-and-feel settings as five tabbed pages whose scroll views already sit in one
 * inflated layout. A SettingsManager is bound to the inflated view in createContentView, then sets
 * up and refreshes its controls in onViewCreated, while a pager adapter exposes the existing pages
 * and the tab strip labels them. Color and number picker results arrive on the event bus, are
 * queued, and are handed to the same manager on delivery; the manager is torn down with the view.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.InjectView;

import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.fragments.BaseFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogColor;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.astuetz.PagerSlidingTabStrip;
import com.michaelflisar.dialogs.fragments.DialogNumberIntegerPicker;
import com.michaelflisar.swissarmy.utils.Tools;
import com.squareup.otto.Subscribe;

public class LookAndFeelFragment extends BaseFragment implements ITitleProvider
{
    /**
     * One manager per fragment instance, initialized with each new view and destroyed with it.
     */
    private SettingsManager settingsManager = new SettingsManager();

    @InjectView(R.id.tabs)PagerSlidingTabStrip tabs;
    @InjectView(R.id.pager)ViewPager pager;
    @InjectView(R.id.svPage1)ScrollView svPage1;
    @InjectView(R.id.svPage2)ScrollView svPage2;
    @InjectView(R.id.svPage3)ScrollView svPage3;
    @InjectView(R.id.svPage4)ScrollView svPage4;
    @InjectView(R.id.svPage5)ScrollView svPage5;

    /**
     * Both ids stay -1 in this class and are passed as-is to settingsManager.init.
     */
    private long targetId = -1L;
    private long parentId = -1L;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_look_and_feel, container, false);
        // The manager gets the activity, this fragment and the fresh view before onViewCreated
        // asks it to set up and refresh the controls.
        settingsManager.init(getActivity(), this, view, targetId, parentId);

        return view;
    }

    @Override
    public Title getTitle() {
        return new Title(MainApp.getAppContext(), R.string.app_name, R.string.page_look_and_feel);
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The cast makes the null argument pick the Integer-parameter overload of initViews.
        settingsManager.initViews((Integer) null);
        settingsManager.updateViews();

        ViewPagerAdapter adapter = new ViewPagerAdapter();
        // The limit equals the page count, 5, so the pager keeps every page attached and never
        // asks destroyItem to drop one.
        pager.setOffscreenPageLimit(adapter.getCount());
        pager.setAdapter(adapter);
        // The tab strip takes its labels from the adapter's getPageTitle.
        tabs.setViewPager(pager);
        tabs.setIndicatorColor(Tools.getColorFromAttr(inflater.getContext(), R.attr.colorPrimary));
        // Divider width 1dp, divider padding 16dp and indicator height 8dp are converted to pixels
        // for the current display.
        tabs.setDividerWidth(Tools.convertDpToPixel(1.0F, inflater.getContext()));
        tabs.setDividerPadding(Tools.convertDpToPixel(16.0F, inflater.getContext()));
        tabs.setIndicatorHeight(Tools.convertDpToPixel(8.0F, inflater.getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The queue subscribes to both dialog result events and only queues them;
        // onEventDeliveration later routes each by type to settingsManager, and objects of any
        // other type are ignored.
        setEventQueue(new EventQueue() {
            @Subscribe
            public void onDialogColorEvent(DialogColor.DialogColorEvent event) {
                queueEvent(event);
            }

            @Subscribe
            public void onDialogNumberIntegerPickerEvent(DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent event) {
                queueEvent(event);
            }

            @Override
            public void onEventDeliveration(Object event)
            {
                if (event instanceof DialogColor.DialogColorEvent)
                    settingsManager.handleColorEvent((DialogColor.DialogColorEvent) event);
                else if (event instanceof DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent)
                {
                    DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent e = (DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent) event;
                    settingsManager.handleNumberResult(e.id, e.getValue());
                }
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The manager is destroyed after super, which has already reset the injected views.
        settingsManager.destroy();
    }

    /**
     * Adapter over five fixed page views: positions 0 to 4 map to svPage1 to svPage5 and to the
     * matching group titles.
     */
    class ViewPagerAdapter extends PagerAdapter
    {

        // the pages are already part of the layout, so only the matching one is returned
        @Override
        public Object instantiateItem( View collection, int position ) {

            // A position outside 0 to 4 leaves view null and returns null.
            View view = null;
            switch (position) {
                case 0:
                    view = svPage1;
                    break;
                case 1:
                    view = svPage2;
                    break;
                case 2:
                    view = svPage3;
                    break;
                case 3:
                    view = svPage4;
                    break;
                case 4:
                    view = svPage5;
                    break;
            }
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public boolean isViewFromObject( View view, Object o ) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key.
            return view == ( ( View ) o );
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // An unknown position yields a null title.
            String title = null;
            switch (position) {
                case 0:
                    title = MainApp.getAppContext().getString(R.string.settings_group_handle);
                    break;
                case 1:
                    title = MainApp.getAppContext().getString(R.string.settings_group_sidebar_and_sidepage);
                    break;
                case 2:
                    title = MainApp.getAppContext().getString(R.string.settings_group_sidebar);
                    break;
                case 3:
                    title = MainApp.getAppContext().getString(R.string.settings_group_sidepage);
                    break;
                case 4:
                    title = MainApp.getAppContext().getString(R.string.settings_group_folders);
                    break;
            }

            return title;
        }
    }
}
