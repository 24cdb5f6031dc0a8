/*
 * Runtime exception for unhandled types. The Any? constructor reports the runtime class name and
 * prints null when given null.
 */
package com.michaelflisar.everywherelauncher.coreutils.classes

class TypeNotHandledException : RuntimeException {
    constructor(): super("Type not handled!")
    constructor(clazz: Class<*>): super(String.format("Type not handled (Class: %s)!", clazz.getSimpleName()))
    constructor(info: String): super(String.format("Type not handled (%s)!", info))
    constructor(o: Any?): super(String.format("Type not handled (Class: %s)!", o?.javaClass?.simpleName))
}
