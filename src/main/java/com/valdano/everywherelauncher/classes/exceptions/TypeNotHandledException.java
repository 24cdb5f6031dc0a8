package com.valdano.everywherelauncher.classes.exceptions;

/**
 * An exception to be thrown when a type is not handled
 */
public class TypeNotHandledException extends RuntimeException {

    public TypeNotHandledException() {
        super("Type not handled!");
    }

    /**
     * getSimpleName is called on type, so passing null throws NullPointerException while the
     * exception is being built.
     */
    public TypeNotHandledException(Class<?> type) {
        super(String.format("Type not handle (Class: %s)!", type.getSimpleName()));
    }

    public TypeNotHandledException(String type) {
        super(String.format("Type not handle (%s)!", type));
    }
}
