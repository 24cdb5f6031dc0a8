/*
 * Hands out Typeface objects by family name, creating each with Typeface.create on first request
 * and caching it in a static map guarded by a lock on that map.
 */
package com.amulyakhare.textdrawable.util;

import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceHelper {

	private static final HashMap<String, Typeface> cache = new HashMap<String, Typeface>();

	public static Typeface getTypeface(String family, int style) {
		synchronized (cache) {
			// The cache is keyed on family alone, so a later call gets the first cached typeface
			// whatever style it passes. A failed create caches nothing and returns null, so the
			// next call tries again.
			if (!cache.containsKey(family)) {
				Typeface typeface;
				try {
					typeface = Typeface.create(family, style);
					cache.put(family, typeface);
				} catch (RuntimeException e) {
					typeface = null;
				}
				return typeface;
			} else {
				return cache.get(family);
			}
		}
	}

}
