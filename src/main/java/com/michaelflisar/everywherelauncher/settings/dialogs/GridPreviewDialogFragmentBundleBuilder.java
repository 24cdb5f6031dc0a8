/*
 * Packs nine grid-preview settings into an Android Bundle, and later unpacks such a Bundle into a
 * GridPreviewDialogFragment with one setter call per key. The constructor records each value in a
 * map. build() copies the values into a fresh Bundle under fixed string keys. The static
 * injectArguments reads those same keys back, so both sides must agree on key names and value
 * types. Both methods walk the keys in one fixed order, from id to title, and throw a
 * RuntimeException at the first key they cannot supply.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class GridPreviewDialogFragmentBundleBuilder {
   /**
    * Maps each Bundle key to a pair: the first element is a present flag and the second is the
    * boxed value. build() rejects a key unless it is in this map with its flag set to true.
    */
   private final HashMap<String, Pair<Boolean, Object>> argumentFields = new HashMap<>();

   /**
    * The constructor flags every parameter as present, so a builder made here holds all nine keys
    * and build() writes each one. Values are stored as given, with no range checks, so for example
    * min 5 and max 2 pass through unchanged.
    */
   public GridPreviewDialogFragmentBundleBuilder(Integer id, Boolean global, Integer rowValue, Integer colValue, Integer rowLandscapeValue, Integer colLandscapeValue, Integer min, Integer max, String title) {
      this.argumentFields.put("id", new Pair<>(true, id));
      this.argumentFields.put("global", new Pair<>(true, global));
      this.argumentFields.put("rowValue", new Pair<>(true, rowValue));
      this.argumentFields.put("colValue", new Pair<>(true, colValue));
      this.argumentFields.put("rowLandscapeValue", new Pair<>(true, rowLandscapeValue));
      this.argumentFields.put("colLandscapeValue", new Pair<>(true, colLandscapeValue));
      this.argumentFields.put("min", new Pair<>(true, min));
      this.argumentFields.put("max", new Pair<>(true, max));
      this.argumentFields.put("title", new Pair<>(true, title));
   }

   /**
    * Returns a new Bundle on each call. Each nested level first checks that its key is present and
    * flagged, throwing a RuntimeException that names the key otherwise, and then writes it. If
    * anything throws, the Bundle built so far is dropped, so a caller never gets a partial one.
    */
   public Bundle build() {
      Bundle bundle = new Bundle();
      if (!this.argumentFields.containsKey("id") || !(Boolean)this.argumentFields.get("id").first) {
         throw new RuntimeException("Mandatory field 'id' missing!");
      } else {
         if ((Boolean)this.argumentFields.get("id").first) {
            // putInt takes a primitive int, so the stored Integer is unboxed here. An id of 7 is
            // written as 7, while a null id throws a NullPointerException before any later key is
            // written. The same holds for every Integer key below.
            bundle.putInt("id", (Integer)((Integer)this.argumentFields.get("id").second));
         }

         if (!this.argumentFields.containsKey("global") || !(Boolean)this.argumentFields.get("global").first) {
            throw new RuntimeException("Mandatory field 'global' missing!");
         } else {
            if ((Boolean)this.argumentFields.get("global").first) {
               // putBoolean also unboxes, so a null global fails here in the same way.
               bundle.putBoolean("global", (Boolean)((Boolean)this.argumentFields.get("global").second));
            }

            if (!this.argumentFields.containsKey("rowValue") || !(Boolean)this.argumentFields.get("rowValue").first) {
               throw new RuntimeException("Mandatory field 'rowValue' missing!");
            } else {
               if ((Boolean)this.argumentFields.get("rowValue").first) {
                  bundle.putInt("rowValue", (Integer)((Integer)this.argumentFields.get("rowValue").second));
               }

               if (!this.argumentFields.containsKey("colValue") || !(Boolean)this.argumentFields.get("colValue").first) {
                  throw new RuntimeException("Mandatory field 'colValue' missing!");
               } else {
                  if ((Boolean)this.argumentFields.get("colValue").first) {
                     bundle.putInt("colValue", (Integer)((Integer)this.argumentFields.get("colValue").second));
                  }

                  if (!this.argumentFields.containsKey("rowLandscapeValue") || !(Boolean)this.argumentFields.get("rowLandscapeValue").first) {
                     throw new RuntimeException("Mandatory field 'rowLandscapeValue' missing!");
                  } else {
                     if ((Boolean)this.argumentFields.get("rowLandscapeValue").first) {
                        bundle.putInt("rowLandscapeValue", (Integer)((Integer)this.argumentFields.get("rowLandscapeValue").second));
                     }

                     if (!this.argumentFields.containsKey("colLandscapeValue") || !(Boolean)this.argumentFields.get("colLandscapeValue").first) {
                        throw new RuntimeException("Mandatory field 'colLandscapeValue' missing!");
                     } else {
                        if ((Boolean)this.argumentFields.get("colLandscapeValue").first) {
                           bundle.putInt("colLandscapeValue", (Integer)((Integer)this.argumentFields.get("colLandscapeValue").second));
                        }

                        if (!this.argumentFields.containsKey("min") || !(Boolean)this.argumentFields.get("min").first) {
                           throw new RuntimeException("Mandatory field 'min' missing!");
                        } else {
                           if ((Boolean)this.argumentFields.get("min").first) {
                              bundle.putInt("min", (Integer)((Integer)this.argumentFields.get("min").second));
                           }

                           if (!this.argumentFields.containsKey("max") || !(Boolean)this.argumentFields.get("max").first) {
                              throw new RuntimeException("Mandatory field 'max' missing!");
                           } else {
                              if ((Boolean)this.argumentFields.get("max").first) {
                                 bundle.putInt("max", (Integer)((Integer)this.argumentFields.get("max").second));
                              }

                              if (!this.argumentFields.containsKey("title") || !(Boolean)this.argumentFields.get("title").first) {
                                 throw new RuntimeException("Mandatory field 'title' missing!");
                              } else {
                                 if ((Boolean)this.argumentFields.get("title").first) {
                                    // title is the only entry written as an object rather than a
                                    // primitive, so this step passes a null title through instead
                                    // of failing on unboxing.
                                    bundle.putString("title", (String)((String)this.argumentFields.get("title").second));
                                 }

                                 // Reached only after all nine keys have passed their checks, so
                                 // the returned Bundle holds exactly the keys that injectArguments
                                 // requires.
                                 return bundle;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Reads the keys that build() writes and hands each value to its setter on targetFragment, in
    * the same order. A null arguments, or any absent key, throws a RuntimeException that names the
    * key. Setters for earlier keys have already run by then, so the fragment can be left with only
    * some values applied.
    */
   public static void injectArguments(Bundle arguments, GridPreviewDialogFragment targetFragment) {
      if (arguments == null || !arguments.containsKey("id")) {
         throw new RuntimeException("Mandatory field 'id' missing in args!");
      }

      if (arguments != null && arguments.containsKey("id")) {
         // Bundle.get returns an Object, so the value is cast to Integer. A value of another type
         // stored under id, such as a String, fails with a ClassCastException.
         targetFragment.setSettingId((Integer)arguments.get("id"));
      }

      if (arguments == null || !arguments.containsKey("global")) {
         throw new RuntimeException("Mandatory field 'global' missing in args!");
      }

      if (arguments != null && arguments.containsKey("global")) {
         // "global" is passed to setGlobal. Trace values by the bundle key, not by the setter
         // name.
         targetFragment.setGlobal((Boolean)arguments.get("global"));
      }

      if (arguments == null || !arguments.containsKey("rowValue")) {
         throw new RuntimeException("Mandatory field 'rowValue' missing in args!");
      }

      if (arguments != null && arguments.containsKey("rowValue")) {
         // The row and column keys map to orientation setters: rowValue and colValue go to the
         // portrait setters, and the two Landscape keys go to the landscape setters.
         targetFragment.setPortraitRows((Integer)arguments.get("rowValue"));
      }

      if (arguments == null || !arguments.containsKey("colValue")) {
         throw new RuntimeException("Mandatory field 'colValue' missing in args!");
      }

      if (arguments != null && arguments.containsKey("colValue")) {
         targetFragment.setPortraitCols((Integer)arguments.get("colValue"));
      }

      if (arguments == null || !arguments.containsKey("rowLandscapeValue")) {
         throw new RuntimeException("Mandatory field 'rowLandscapeValue' missing in args!");
      }

      if (arguments != null && arguments.containsKey("rowLandscapeValue")) {
         targetFragment.setLandscapeRows((Integer)arguments.get("rowLandscapeValue"));
      }

      if (arguments == null || !arguments.containsKey("colLandscapeValue")) {
         throw new RuntimeException("Mandatory field 'colLandscapeValue' missing in args!");
      }

      if (arguments != null && arguments.containsKey("colLandscapeValue")) {
         targetFragment.setLandscapeCols((Integer)arguments.get("colLandscapeValue"));
      }

      if (arguments == null || !arguments.containsKey("min")) {
         throw new RuntimeException("Mandatory field 'min' missing in args!");
      }

      if (arguments != null && arguments.containsKey("min")) {
         targetFragment.setMinValue((Integer)arguments.get("min"));
      }

      if (arguments == null || !arguments.containsKey("max")) {
         throw new RuntimeException("Mandatory field 'max' missing in args!");
      }

      if (arguments != null && arguments.containsKey("max")) {
         targetFragment.setMaxValue((Integer)arguments.get("max"));
      }

      if (arguments == null || !arguments.containsKey("title")) {
         throw new RuntimeException("Mandatory field 'title' missing in args!");
      }

      if (arguments != null && arguments.containsKey("title")) {
         // title is the last key checked, so a normal return means each of the nine setters has
         // been called exactly once.
         targetFragment.setTitle((String)arguments.get("title"));
      }

   }
}
