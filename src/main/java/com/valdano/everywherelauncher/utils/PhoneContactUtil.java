/*
 * Loads phone contacts and links each phone number to a matching WhatsApp contact found by binary
 * search. It also loads icon packs into a map, plus a list of app items sorted case-insensitively
 * by icon name. The contact loader returns an empty list when READ_CONTACTS is not granted.
 */
package com.valdano.everywherelauncher.utils;

import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.classes.PhoneNumber;
import com.valdano.everywherelauncher.classes.WhatsAppContact;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.valdano.everywherelauncher.managers.PermissionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public class PhoneContactUtil
{
    /**
     * Orders by displayName, case-sensitively. This one comparator both sorts the WhatsApp list
     * and searches it, which binary search requires.
     */
    static final int compareWhatsAppContacts(WhatsAppContact a, WhatsAppContact b)
    {
        return a.displayName.compareTo(b.displayName);
    }

    public static ArrayList<PhoneContact> loadPhoneContacts()
    {
        ArrayList<PhoneContact> result = new ArrayList<>();

        if (!PermissionManager.hasPermission("android.permission.READ_CONTACTS")) {
            return result;
        }

        result.addAll(PhoneUtil.loadContacts());

        // WhatsApp contact enrichment
        ArrayList<WhatsAppContact> whatsAppContacts = PhoneUtil.loadWhatsAppContacts();
        Comparator<WhatsAppContact> comparator = (a, b) -> compareWhatsAppContacts(a, b);
        // Sorting must precede the lookups below, since binarySearch gives undefined results on an
        // unsorted list.
        Collections.sort(whatsAppContacts, comparator);

        for (int i = 0; i < result.size(); i++) {
            PhoneContact contact = result.get(i);
            for (PhoneNumber number : contact.phoneNumbers) {
                String jid = PhoneUtil.toWhatsAppJid(number);
                // Numbers that cannot be turned into an identifier are skipped and get no WhatsApp
                // link.
                if (jid == null) continue;
                WhatsAppContact selected = new WhatsAppContact(jid, null);
                // A negative index means no match, and the number's whatsAppContact is then left
                // unchanged.
                int index = Collections.binarySearch(whatsAppContacts, selected, comparator);
                if (index >= 0) {
                    number.whatsAppContact = whatsAppContacts.get(index);
                }
            }
        }

        return result;
    }

    public static Pair<HashMap<String, IconPackManager.IconPack>, ArrayList<PhoneAppItem>> loadIconPackItems()
    {
        HashMap<String, IconPackManager.IconPack> cachedPacks = new IconPackManager().loadIconPacks();
        ArrayList<PhoneAppItem> appPacks = new ArrayList<>();
        // Map iteration order is arbitrary, which is why the list is sorted afterwards.
        for (Map.Entry<String, IconPackManager.IconPack> entry : cachedPacks.entrySet()) {
            IconPackManager.IconPack phoneActivity = entry.getValue();
            PhoneAppItem activity = new PhoneAppItem(phoneActivity.packageName);
            activity.activityName = phoneActivity.activityName;
            activity.resolveLabel();
            appPacks.add(activity);
        }
        Collections.sort(appPacks, (a, b) -> comparePhoneAppItems(a, b));
        // The pair keeps the full map alongside the sorted list built from its values.
        return new Pair<>(cachedPacks, appPacks);
    }

    static final int comparePhoneAppItems(PhoneAppItem a, PhoneAppItem b)
    {
        // Ignores case, so names that differ only in capitalization sort together.
        return a.getIconName().compareToIgnoreCase(b.getIconName());
    }
}
