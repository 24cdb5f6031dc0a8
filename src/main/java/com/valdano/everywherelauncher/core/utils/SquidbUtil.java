/*
 * Supplies an Esperandro Serializer that stores objects as strings by handing both directions to
 * SerializationUtil.a overloads.
 */
package com.valdano.everywherelauncher.core.utils;

import com.michaelflisar.swissarmy.utils.SerializationUtil;

import de.devland.esperandro.serialization.Serializer;

public class SquidbUtil {

    public static Serializer createSerializer() {
        return new Serializer() {

            @Override
            public String serialize(Object o) {
                return SerializationUtil.a(o);
            }

            @Override
            public <T> T deserialize(String s, Class<T> aClass) {
                // Only the string is passed on; aClass plays no part in what comes back.
                return SerializationUtil.a(s);
            }
        };
    }
}
