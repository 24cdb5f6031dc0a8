/*
 * Packs nine padding-dialog settings into an Android Bundle, and later unpacks such a Bundle into
 * a PaddingDialogFragment through its setters. The constructor records each value, flagged as
 * present. build() copies the values into a new Bundle under fixed string keys. The static
 * injectArguments reads those keys back in the same order. Both methods stop with a
 * RuntimeException at the first key they cannot supply, so the key names and types on the two
 * sides must match.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class PaddingDialogFragmentBundleBuilder {
   /**
    * Holds each key with a present flag and its boxed value. build() requires the flag to be true
    * for every key it writes.
    */
   private final HashMap<String, Pair<Boolean, Object>> argumentFields = new HashMap<>();

   /**
    * All nine parameters are stored as present, with no checks between them, so a top of 20 with a
    * max of 10 is kept as given.
    */
   public PaddingDialogFragmentBundleBuilder(Integer id, Boolean global, Integer top, Integer bottom, Integer left, Integer right, Integer min, Integer max, String title) {
      this.argumentFields.put("id", new Pair<>(true, id));
      this.argumentFields.put("global", new Pair<>(true, global));
      this.argumentFields.put("top", new Pair<>(true, top));
      this.argumentFields.put("bottom", new Pair<>(true, bottom));
      this.argumentFields.put("left", new Pair<>(true, left));
      this.argumentFields.put("right", new Pair<>(true, right));
      this.argumentFields.put("min", new Pair<>(true, min));
      this.argumentFields.put("max", new Pair<>(true, max));
      this.argumentFields.put("title", new Pair<>(true, title));
   }

   /**
    * Returns a new Bundle after checking and writing the keys in the order id, global, top,
    * bottom, left, right, min, max, title. The first key that is missing or unflagged throws, and
    * the partly filled Bundle is discarded.
    */
   public Bundle build() {
      Bundle bundle = new Bundle();
      if (!this.argumentFields.containsKey("id") || !(Boolean)this.argumentFields.get("id").first) {
         throw new RuntimeException("Mandatory field 'id' missing!");
      } else {
         if ((Boolean)this.argumentFields.get("id").first) {
            bundle.putInt("id", (Integer)((Integer)this.argumentFields.get("id").second));
         }

         if (!this.argumentFields.containsKey("global") || !(Boolean)this.argumentFields.get("global").first) {
            throw new RuntimeException("Mandatory field 'global' missing!");
         } else {
            if ((Boolean)this.argumentFields.get("global").first) {
               bundle.putBoolean("global", (Boolean)((Boolean)this.argumentFields.get("global").second));
            }

            if (!this.argumentFields.containsKey("top") || !(Boolean)this.argumentFields.get("top").first) {
               throw new RuntimeException("Mandatory field 'top' missing!");
            } else {
               if ((Boolean)this.argumentFields.get("top").first) {
                  // putInt unboxes the stored Integer, so a top of 8 is written as 8, while a null
                  // top throws a NullPointerException here. Each Integer key and global behave the
                  // same way.
                  bundle.putInt("top", (Integer)((Integer)this.argumentFields.get("top").second));
               }

               if (!this.argumentFields.containsKey("bottom") || !(Boolean)this.argumentFields.get("bottom").first) {
                  throw new RuntimeException("Mandatory field 'bottom' missing!");
               } else {
                  if ((Boolean)this.argumentFields.get("bottom").first) {
                     bundle.putInt("bottom", (Integer)((Integer)this.argumentFields.get("bottom").second));
                  }

                  if (!this.argumentFields.containsKey("left") || !(Boolean)this.argumentFields.get("left").first) {
                     throw new RuntimeException("Mandatory field 'left' missing!");
                  } else {
                     if ((Boolean)this.argumentFields.get("left").first) {
                        bundle.putInt("left", (Integer)((Integer)this.argumentFields.get("left").second));
                     }

                     if (!this.argumentFields.containsKey("right") || !(Boolean)this.argumentFields.get("right").first) {
                        throw new RuntimeException("Mandatory field 'right' missing!");
                     } else {
                        if ((Boolean)this.argumentFields.get("right").first) {
                           bundle.putInt("right", (Integer)((Integer)this.argumentFields.get("right").second));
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
                                    // title is the only object-valued entry, so a null title is
                                    // stored rather than failing on unboxing.
                                    bundle.putString("title", (String)((String)this.argumentFields.get("title").second));
                                 }

                                 // Reached only once all nine keys are written, so the Bundle
                                 // satisfies every check in injectArguments.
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
    * Applies each key from arguments to targetFragment, checking the key just before its setter. A
    * null arguments throws at id before any setter runs. A key missing later throws after the
    * earlier setters have already changed the fragment.
    */
   public static void injectArguments(Bundle arguments, PaddingDialogFragment targetFragment) {
      if (arguments == null || !arguments.containsKey("id")) {
         throw new RuntimeException("Mandatory field 'id' missing in args!");
      }

      if (arguments != null && arguments.containsKey("id")) {
         // id goes to setSettingsId here, and global goes to setGlobalSetting below. These differ
         // from the setter names the other two builders use for the same keys.
         targetFragment.setSettingsId((Integer)arguments.get("id"));
      }

      if (arguments == null || !arguments.containsKey("global")) {
         throw new RuntimeException("Mandatory field 'global' missing in args!");
      }

      if (arguments != null && arguments.containsKey("global")) {
         targetFragment.setGlobalSetting((Boolean)arguments.get("global"));
      }

      if (arguments == null || !arguments.containsKey("top")) {
         throw new RuntimeException("Mandatory field 'top' missing in args!");
      }

      if (arguments != null && arguments.containsKey("top")) {
         // Each side key has its own setter: top to setDefaultTop, bottom to setDefaultBottom,
         // left to setDefaultLeft and right to setDefaultRight. A Bundle with top 8 therefore
         // results in setDefaultTop(8).
         targetFragment.setDefaultTop((Integer)arguments.get("top"));
      }

      if (arguments == null || !arguments.containsKey("bottom")) {
         throw new RuntimeException("Mandatory field 'bottom' missing in args!");
      }

      if (arguments != null && arguments.containsKey("bottom")) {
         targetFragment.setDefaultBottom((Integer)arguments.get("bottom"));
      }

      if (arguments == null || !arguments.containsKey("left")) {
         throw new RuntimeException("Mandatory field 'left' missing in args!");
      }

      if (arguments != null && arguments.containsKey("left")) {
         targetFragment.setDefaultLeft((Integer)arguments.get("left"));
      }

      if (arguments == null || !arguments.containsKey("right")) {
         throw new RuntimeException("Mandatory field 'right' missing in args!");
      }

      if (arguments != null && arguments.containsKey("right")) {
         targetFragment.setDefaultRight((Integer)arguments.get("right"));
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
         // title is checked last, so a normal return means all nine setters have been called.
         targetFragment.setTitle((String)arguments.get("title"));
      }

   }
}
