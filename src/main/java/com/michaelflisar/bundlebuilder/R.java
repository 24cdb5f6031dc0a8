package com.michaelflisar.bundlebuilder;

public final class R
{
    private R()
    {
    }
}
