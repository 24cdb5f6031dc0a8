package com.michaelflisar.everywherelauncher.prefs

import android.util.Base64
import com.michaelflisar.lumberjack.L
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object SerializationUtil {

    // ---------------------
    // Util to deserialize any object with base64 and ObjectInputStream
    // ---------------------

    fun <T>deserialize(s: String?): T? {
        // Null maps to null in both directions, so an absent value stays absent.
        if (s == null)
            return null
        val data = Base64.decode(s, Base64.DEFAULT)
        var obj: T? = null
        try {
            val os = ObjectInputStream(ByteArrayInputStream(data))
            // The cast is unchecked, so a stored object of another type fails later where the
            // result is used, not here.
            obj = os.readObject() as T
            os.close()
        } catch (e: IOException) {
            if (L.b() && Timber.treeCount() > 0)
                Timber.d(e)
        } catch (e: ClassNotFoundException) {
            if (L.b() && Timber.treeCount() > 0)
                Timber.d(e)
        }

        // Stays null when the stream is unreadable or its class is unknown; the error is only
        // logged.
        return obj
    }

    // ---------------------
    // Util to serialize any object with base64 and ObjectOutputStream
    // ---------------------

    fun serialize(o: Any?): String? {
        // Objects that are not Serializable make writeObject throw NotSerializableException, an
        // IOException caught below.
        if (o == null)
            return null

        // serialize the object
        val byteStream = ByteArrayOutputStream()
        try {
            val os = ObjectOutputStream(byteStream)
            os.writeObject(o)
            os.flush()
            os.close()
        } catch (e: IOException) {
            if (L.b() && Timber.treeCount() > 0)
                Timber.d(e)
            return null
        }
        // After a write failure, null is returned instead of a partial encoding.
        return Base64.encodeToString(byteStream.toByteArray(), Base64.DEFAULT)
    }
}
