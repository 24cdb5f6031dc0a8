package com.michaelflisar.everywherelauncher.core.models.utils

import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase
import com.michaelflisar.everywherelauncher.core.models.providers.IIDGenerator

object IDGeneratorImpl : IIDGenerator {
    private val uniqueIds: HashMap<String, Long> = HashMap()

    /**
     * Values are 0, -1, -2… in first-seen order. A model whose id changes gets a new key, and so a
     * new value.
     */
    override fun generateId(model: IDBBase, uniqueString: String): Long {
        // The key is class|uniqueString|id, for example "class A|x|5".
        val sb = StringBuilder()
        sb.append(model::class.java.toString())
        sb.append("|")
        sb.append(uniqueString)
        sb.append("|")
        sb.append(model.id)
        val sb2 = sb.toString()
        // unknown keys get a new negative id based on the number of ids handed out so far
        return uniqueIds[sb2] ?: uniqueIds.size.toLong().unaryMinus().also {
            uniqueIds[sb2] = it
        }
    }
}
