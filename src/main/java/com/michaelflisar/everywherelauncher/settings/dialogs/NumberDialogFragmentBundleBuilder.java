/*
 * Packs nine number-dialog settings into an Android Bundle, and later unpacks such a Bundle into a
 * NumberDialogFragment through its setters. The constructor records each value in a map, flagged
 * as present. build() copies the values into a new Bundle under fixed string keys. The static
 * injectArguments reads those keys back, so both methods must keep key names and types in step.
 * Each method walks the keys in the order id, global, value, min, stepSize, max, title, unitRes,
 * bigStepSizeFactor, and throws a RuntimeException at the first key it lacks.
 */
package com.michaelflisar.everywherelauncher.settings.dialogs;

import android.os.Bundle;
import android.util.Pair;

import java.util.HashMap;

public final class NumberDialogFragmentBundleBuilder {
   /**
    * Maps each Bundle key to a pair of a present flag and the boxed value. build() accepts a key
    * only if it is here with its flag set to true.
    */
   private final HashMap<String, Pair<Boolean, Object>> argumentFields = new HashMap<>();

   /**
    * bigStepSizeFactor is a primitive int, so it is boxed when stored and can never be null,
    * unlike the Integer parameters. Passing 10 stores Integer 10, which build() later unboxes back
    * to 10. No relation among min, value and max is checked.
    */
   public NumberDialogFragmentBundleBuilder(Integer id, Boolean global, Integer value, Integer min, Integer stepSize, Integer max, String title, Integer unitRes, int bigStepSizeFactor) {
      this.argumentFields.put("id", new Pair<>(true, id));
      this.argumentFields.put("global", new Pair<>(true, global));
      this.argumentFields.put("value", new Pair<>(true, value));
      this.argumentFields.put("min", new Pair<>(true, min));
      this.argumentFields.put("stepSize", new Pair<>(true, stepSize));
      this.argumentFields.put("max", new Pair<>(true, max));
      this.argumentFields.put("title", new Pair<>(true, title));
      this.argumentFields.put("unitRes", new Pair<>(true, unitRes));
      this.argumentFields.put("bigStepSizeFactor", new Pair<>(true, bigStepSizeFactor));
   }

   /**
    * Builds a fresh Bundle, checking and writing one key per nested level. A key that is missing
    * or not flagged throws a RuntimeException that names it, and the Bundle built so far is
    * discarded.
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

            if (!this.argumentFields.containsKey("value") || !(Boolean)this.argumentFields.get("value").first) {
               throw new RuntimeException("Mandatory field 'value' missing!");
            } else {
               if ((Boolean)this.argumentFields.get("value").first) {
                  // putInt needs a primitive int, so a null value throws a NullPointerException at
                  // this unboxing. The same applies to each Integer key and to global.
                  bundle.putInt("value", (Integer)((Integer)this.argumentFields.get("value").second));
               }

               if (!this.argumentFields.containsKey("min") || !(Boolean)this.argumentFields.get("min").first) {
                  throw new RuntimeException("Mandatory field 'min' missing!");
               } else {
                  if ((Boolean)this.argumentFields.get("min").first) {
                     bundle.putInt("min", (Integer)((Integer)this.argumentFields.get("min").second));
                  }

                  if (!this.argumentFields.containsKey("stepSize") || !(Boolean)this.argumentFields.get("stepSize").first) {
                     throw new RuntimeException("Mandatory field 'stepSize' missing!");
                  } else {
                     if ((Boolean)this.argumentFields.get("stepSize").first) {
                        bundle.putInt("stepSize", (Integer)((Integer)this.argumentFields.get("stepSize").second));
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
                              // title is stored as an object with putString, so a null title is
                              // passed through rather than failing as a null number would.
                              bundle.putString("title", (String)((String)this.argumentFields.get("title").second));
                           }

                           if (!this.argumentFields.containsKey("unitRes") || !(Boolean)this.argumentFields.get("unitRes").first) {
                              throw new RuntimeException("Mandatory field 'unitRes' missing!");
                           } else {
                              if ((Boolean)this.argumentFields.get("unitRes").first) {
                                 // unitRes goes in with putInt like the other numbers, so
                                 // injectArguments reads it back as an Integer.
                                 bundle.putInt("unitRes", (Integer)((Integer)this.argumentFields.get("unitRes").second));
                              }

                              if (!this.argumentFields.containsKey("bigStepSizeFactor") || !(Boolean)this.argumentFields.get("bigStepSizeFactor").first) {
                                 throw new RuntimeException("Mandatory field 'bigStepSizeFactor' missing!");
                              } else {
                                 if ((Boolean)this.argumentFields.get("bigStepSizeFactor").first) {
                                    bundle.putInt("bigStepSizeFactor", (Integer)((Integer)this.argumentFields.get("bigStepSizeFactor").second));
                                 }

                                 // Reached only after all nine keys are written, which matches the
                                 // set that injectArguments demands.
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
    * Reads each key that build() writes and calls the matching setter on targetFragment. Every key
    * is checked just before its setter runs, so a missing key throws only after the earlier
    * setters have already been applied.
    */
   public static void injectArguments(Bundle arguments, NumberDialogFragment targetFragment) {
      if (arguments == null || !arguments.containsKey("id")) {
         throw new RuntimeException("Mandatory field 'id' missing in args!");
      }

      if (arguments != null && arguments.containsKey("id")) {
         // "id" goes to setSettingId, and below "global" goes to setGlobal and "value" to
         // setDefaultValue. Follow the key, not the setter name, when tracing a value.
         targetFragment.setSettingId((Integer)arguments.get("id"));
      }

      if (arguments == null || !arguments.containsKey("global")) {
         throw new RuntimeException("Mandatory field 'global' missing in args!");
      }

      if (arguments != null && arguments.containsKey("global")) {
         targetFragment.setGlobal((Boolean)arguments.get("global"));
      }

      if (arguments == null || !arguments.containsKey("value")) {
         throw new RuntimeException("Mandatory field 'value' missing in args!");
      }

      if (arguments != null && arguments.containsKey("value")) {
         targetFragment.setDefaultValue((Integer)arguments.get("value"));
      }

      if (arguments == null || !arguments.containsKey("min")) {
         throw new RuntimeException("Mandatory field 'min' missing in args!");
      }

      if (arguments != null && arguments.containsKey("min")) {
         targetFragment.setMinValue((Integer)arguments.get("min"));
      }

      if (arguments == null || !arguments.containsKey("stepSize")) {
         throw new RuntimeException("Mandatory field 'stepSize' missing in args!");
      }

      if (arguments != null && arguments.containsKey("stepSize")) {
         // stepSize goes to setStep and bigStepSizeFactor goes to setStepMultiplier. Both are
         // passed unchanged, so a stepSize of 5 and a factor of 10 arrive as 5 and 10, with no
         // product computed here.
         targetFragment.setStep((Integer)arguments.get("stepSize"));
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
         targetFragment.setTitle((String)arguments.get("title"));
      }

      if (arguments == null || !arguments.containsKey("unitRes")) {
         throw new RuntimeException("Mandatory field 'unitRes' missing in args!");
      }

      if (arguments != null && arguments.containsKey("unitRes")) {
         // The cast requires unitRes to be stored as an Integer; putInt in build() guarantees this
         // for Bundles it produces.
         targetFragment.setUnitResId((Integer)arguments.get("unitRes"));
      }

      if (arguments == null || !arguments.containsKey("bigStepSizeFactor")) {
         throw new RuntimeException("Mandatory field 'bigStepSizeFactor' missing in args!");
      }

      if (arguments != null && arguments.containsKey("bigStepSizeFactor")) {
         // bigStepSizeFactor is the last key, so a normal return means all nine setters have run.
         targetFragment.setStepMultiplier((Integer)arguments.get("bigStepSizeFactor"));
      }

   }
}
