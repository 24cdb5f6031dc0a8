/*
 * Holds four boolean flags that tell a view update what to redo, fixed by the constructor to
 * reprepare data and layout params, skip updating views, and mark the update as a config change.
 * Equality, hashing and the string form all use those four values. Any other ViewUpdateData that
 * reports the same flags through its accessors therefore counts as equal.
 */
package com.valdano.everywherelauncher.mvi.base;

final class AutoValue_ViewUpdateData extends ViewUpdateData {

    private final boolean reprepareData;
    private final boolean reprepareLayoutParams;
    private final boolean updateViews;
    private final boolean isConfigChange;

    /**
     * This is the only constructor, so every instance carries the same four values, and all
     * instances are equal and share one hash code.
     */
    AutoValue_ViewUpdateData() {
        this.reprepareData = true;
        this.reprepareLayoutParams = true;
        this.updateViews = false;
        this.isConfigChange = true;
    }

    @Override
    public final boolean reprepareData() {
        return reprepareData;
    }

    @Override
    public final boolean reprepareLayoutParams() {
        return reprepareLayoutParams;
    }

    @Override
    public final boolean updateViews() {
        return updateViews;
    }

    @Override
    public final boolean isConfigChange() {
        return isConfigChange;
    }

    @Override
    public final boolean equals(Object o) {
        boolean z = false;
        if (o == this) {
            z = true;
        } else if (o instanceof ViewUpdateData) {
            ViewUpdateData other = (ViewUpdateData) o;
            // Reads the other side through its accessors, not its fields, so any ViewUpdateData
            // subclass with matching flags is equal, not just this class.
            if (this.reprepareData == other.reprepareData()
                    && this.reprepareLayoutParams == other.reprepareLayoutParams()
                    && this.updateViews == other.updateViews()
                    && this.isConfigChange == other.isConfigChange()) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1231 for true or 1237 for false, as Boolean.hashCode does, and is folded
        // in by xor then multiply. The fold runs in a fixed order, so two objects whose flags
        // differ only in position get different hashes.
        return ((((((1000003 ^ (this.reprepareData ? 1231 : 1237)) * 1000003) ^ (this.reprepareLayoutParams ? 1231 : 1237)) * 1000003)
                ^ (this.updateViews ? 1231 : 1237)) * 1000003)
                ^ (this.isConfigChange ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "ViewUpdateData{reprepareData=" + this.reprepareData + ", reprepareLayoutParams=" + this.reprepareLayoutParams + ", updateViews=" + this.updateViews + ", isConfigChange=" + this.isConfigChange + "}";
    }
}
