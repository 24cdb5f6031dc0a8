package com.michaelflisar.cachefileprovider;

public final class R
{
    private R()
    {
    }
}
