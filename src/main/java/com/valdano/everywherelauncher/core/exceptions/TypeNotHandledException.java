/*
 * Unchecked exception for a type or value that the code has no branch for; each of the three
 * constructors builds its message from a fixed text, a class's simple name, or the caller's text.
 */
package com.valdano.everywherelauncher.core.exceptions;

public class TypeNotHandledException extends RuntimeException {
    public TypeNotHandledException() {
        super("Type not handled!");
    }

    public TypeNotHandledException(Class<?> clazz) {
        // clazz must not be null, because getSimpleName() is called on it before the message is
        // built.
        super(String.format("Type not handle d(Class: %s)!", clazz.getSimpleName()));
    }

    public TypeNotHandledException(String message) {
        // The caller's text is placed inside the parentheses of the fixed message.
        super(String.format("Type not handled (%s)!", message));
    }

}
