/*
 * Converts names into digit strings for keypad-style matching, using a letter-to-key table built
 * once when the class loads.
 */
package com.valdano.everywherelauncher.utils;

import com.michaelflisar.swissarmy.utils.NumberTools;

import java.util.HashMap;

public class T9Util
{
    private static final HashMap<String, Integer> T9_KEY_MAP = new HashMap<String, Integer>()
    {
        {
            // Digits start at 2 and each comma moves to the next key, so "a" maps to 2, "s" to 7
            // and "z" to 9. The leading digit of each group is stored too and maps to itself.
            final String THREE_MAP = "2abc,3def,4ghi,5jkl,6mno,7pqrs,8tuv,9wxyz";
            int currentValue = 2;
            for (int i = 0; i < THREE_MAP.length(); i++)
            {
                String ch = THREE_MAP.substring(i, i + 1);
                if (ch.equals(","))
                    currentValue++;
                else
                    put(ch, currentValue);
            }
        }
    };

    /**
     * Each character is lower-cased and looked up. A space becomes "0", a character that
     * NumberTools.a accepts is kept, and anything else becomes "1". "Ann Lee" gives "2660533", and
     * null gives an empty string.
     */
    public static String convertToT9(String name)
    {
        String value = "";
        if (name != null)
        {
            for (int i = 0; i < name.length(); i++)
            {
                String letter = name.substring(i, i + 1).toLowerCase();
                Integer t9Nr = T9_KEY_MAP.get(letter);
                if (t9Nr != null)
                    value += t9Nr;
                else if (letter.equals(" "))
                    value += "0";
                else if (NumberTools.a(letter))
                    value += letter;
                else
                    value += "1";
            }
        }
        return value;
    }
}
