/*
 * Lists three icon sizes, ordered from Small through Medium to Large.
 */
package com.michaelflisar.dialogs.enums;

public enum IconSize
{
    Small,
    Medium,
    Large
}
