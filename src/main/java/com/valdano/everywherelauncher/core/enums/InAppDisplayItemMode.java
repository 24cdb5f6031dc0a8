/*
 * Two bare constants, Editable and Small, with no ids, fields or methods.
 */
package com.valdano.everywherelauncher.core.enums;

public enum InAppDisplayItemMode
{
    Editable,
    Small
}
