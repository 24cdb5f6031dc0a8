// Stand-in for the maker's changelog library: reads the app's changelog (res/raw/changelog.xml) and shows it in a dialog.
package com.michaelflisar.changelog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Xml;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.changelog.classes.DefaultAutoVersionNameFormatter;
import com.michaelflisar.changelog.classes.ImportanceChangelogSorter;
import com.michaelflisar.changelog.interfaces.IRecyclerViewItem;
import com.michaelflisar.changelog.internal.ChangelogRecyclerViewAdapter;
import com.michaelflisar.changelog.items.ItemMore;
import com.michaelflisar.changelog.items.ItemRelease;
import com.michaelflisar.changelog.items.ItemRow;
import com.michaelflisar.changelog.tags.ChangelogTagInfo;
import com.michaelflisar.changelog.tags.IChangelogTag;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * {@code new ChangelogBuilder().K(bullets).F(minVersionCode).G(managed).I(summary, more).H(sorter).N(formatter).e(activity, dark)}.
 * <p>
 * The changelog is the app's {@code res/raw/changelog.xml}:
 * {@code <changelog><release versionCode="120" versionName="1.20" date="..."><new summary="true">text</new><bugfix>text</bugfix>...</release></changelog>};
 * the element name of a change is its tag ("info", "new", "improvement", "bugfix", ...), {@code [b]...[/b]} become HTML.
 * <ul>
 * <li>K: changes as a bullet list;</li>
 * <li>F: only releases with this version code or newer;</li>
 * <li>G: managed - releases already shown by a managed dialog are left out, and nothing is shown when nothing is new;</li>
 * <li>I(summary, more): only changes marked summary="true", the others behind a "more" entry if more is set;</li>
 * <li>H: order of releases and changes; N: release titles.</li>
 * </ul>
 */
public class ChangelogBuilder {

    private static final String PREFS = "changelog";
    private static final String KEY_LAST_SHOWN = "lastShownVersionCode";

    private boolean bulletList = false;
    private int minVersionCode = -1;
    private boolean managed = false;
    private boolean summary = false;
    private boolean showMore = false;
    private ImportanceChangelogSorter sorter = null;
    private DefaultAutoVersionNameFormatter formatter = new DefaultAutoVersionNameFormatter(DefaultAutoVersionNameFormatter.Type.MajorMinor, "");

    public ChangelogBuilder K(boolean bulletList) {
        this.bulletList = bulletList;
        return this;
    }

    public ChangelogBuilder F(int minVersionCode) {
        this.minVersionCode = minVersionCode;
        return this;
    }

    public ChangelogBuilder G(boolean managed) {
        this.managed = managed;
        return this;
    }

    public ChangelogBuilder I(boolean summary, boolean showMore) {
        this.summary = summary;
        this.showMore = showMore;
        return this;
    }

    public ChangelogBuilder H(ImportanceChangelogSorter sorter) {
        this.sorter = sorter;
        return this;
    }

    public ChangelogBuilder N(DefaultAutoVersionNameFormatter formatter) {
        this.formatter = formatter;
        return this;
    }

    /** Shows the changelog dialog; returns it, or null if managed and there is nothing new to show. */
    public Dialog e(Activity activity, boolean darkTheme) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int lastShown = managed ? prefs.getInt(KEY_LAST_SHOWN, -1) : -1;

        List<ItemRelease> releases = new ArrayList<>();
        for (ItemRelease release : read(activity)) {
            if (release.getVersionCode() >= minVersionCode && release.getVersionCode() > lastShown)
                releases.add(release);
        }
        if (sorter != null)
            sorter.sort(releases);
        if (managed && releases.isEmpty())
            return null;

        List<IRecyclerViewItem> items = new ArrayList<>();
        int newest = lastShown;
        for (ItemRelease release : releases) {
            newest = Math.max(newest, release.getVersionCode());
            items.add(release);
            List<IRecyclerViewItem> hidden = new ArrayList<>();
            for (ItemRow row : release.getRows()) {
                if (row.isVisible())
                    items.add(row);
                else
                    hidden.add(row);
            }
            if (showMore && !hidden.isEmpty())
                items.add(new ItemMore(hidden));
        }

        // The dialog is a plain AlertDialog that this stub builds, shows from the activity and
        // returns. The public ChangelogBuilder instead shows the changelog in its own
        // ChangelogDialogFragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                darkTheme ? android.R.style.Theme_Material_Dialog_Alert : android.R.style.Theme_Material_Light_Dialog_Alert)
                .setTitle(title(activity))
                .setPositiveButton(android.R.string.ok, null);
        if (items.isEmpty()) {
            TextView empty = new TextView(builder.getContext());
            int pad = Math.round(24 * activity.getResources().getDisplayMetrics().density);
            empty.setPadding(pad, pad / 2, pad, 0);
            empty.setText("No changelog entries.");
            builder.setView(empty);
        } else {
            RecyclerView rv = new RecyclerView(builder.getContext());
            rv.setLayoutManager(new LinearLayoutManager(builder.getContext()));
            rv.setAdapter(new ChangelogRecyclerViewAdapter(builder.getContext(), items, bulletList));
            builder.setView(rv);
        }
        Dialog dialog = builder.show();
        if (managed)
            prefs.edit().putInt(KEY_LAST_SHOWN, newest).apply();
        return dialog;
    }

    private static String title(Context context) {
        int id = context.getResources().getIdentifier("changelog", "string", context.getPackageName());
        return id != 0 ? context.getString(id) : "Changelog";
    }

    /** The releases of res/raw/changelog.xml, in file order (none if the app has no changelog). */
    private List<ItemRelease> read(Context context) {
        List<ItemRelease> releases = new ArrayList<>();
        Resources res = context.getResources();
        int id = res.getIdentifier("changelog", "raw", context.getPackageName());
        if (id == 0)
            return releases;
        try (InputStream in = res.openRawResource(id)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            ItemRelease release = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if ("release".equals(name)) {
                        int versionCode = parseInt(parser.getAttributeValue(null, "versionCode"));
                        String title = formatter.formatVersion(versionCode, parser.getAttributeValue(null, "versionName"));
                        release = new ItemRelease(title, versionCode, parser.getAttributeValue(null, "date"), parser.getAttributeValue(null, "author"));
                        releases.add(release);
                    } else if (release != null) {
                        boolean inSummary = "true".equalsIgnoreCase(parser.getAttributeValue(null, "summary"));
                        String url = parser.getAttributeValue(null, "url");
                        String text = parser.nextText();
                        release.addRow(new ItemRow(release, tag(name), null, text == null ? "" : text.trim(), url, !summary || inSummary));
                    }
                } else if (event == XmlPullParser.END_TAG && "release".equals(parser.getName())) {
                    release = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            com.michaelflisar.lumberjack.L2.e(e);
        }
        return releases;
    }

    private static int parseInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static IChangelogTag tag(String name) {
        if ("info".equals(name))
            return new ChangelogTagInfo();
        return new NamedTag(name);
    }

    /** A change kind without own formatting: its name in bold before the text. */
    private static class NamedTag implements IChangelogTag {
        private final String name;

        NamedTag(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String format(Context context, String text) {
            String label = name.isEmpty() ? name : name.substring(0, 1).toUpperCase(Locale.ROOT) + name.substring(1);
            return "<b>" + label + ":</b> " + text;
        }
    }
}
