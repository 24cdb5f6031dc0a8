// Stand-in for esperandro's CacheActions (not in the served esperandro-api 2.2.0): drops a generated preferences class's in-memory cache.
package de.devland.esperandro;

public interface CacheActions {

    void resetCache();
}
