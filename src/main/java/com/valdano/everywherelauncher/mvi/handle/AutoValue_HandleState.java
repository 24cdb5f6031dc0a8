/*
 * Immutable snapshot of a handle's state: a required main type, an index and a highlight flag,
 * plus a handle, sidebar, error and view-update data that may each be null. New values come only
 * through the nested Builder, whose build checks the required fields and then calls the private
 * constructor. toBuilder copies every field into a fresh Builder, so a changed copy is made by
 * setting only what differs. Equality and hashing cover all seven fields and treat the nullable
 * ones null-safely.
 */
package com.valdano.everywherelauncher.mvi.handle;

import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.mvi.base.ViewUpdateData;

final class AutoValue_HandleState extends HandleState {

    private final MainType mainType;
    private final Handle handle;
    private final Sidebar sidebar;
    private final int index;
    private final Throwable error;
    private final boolean highlight;
    private final ViewUpdateData viewUpdateData;

    /**
     * Private and called only from Builder.build, which has already rejected a missing mainType,
     * index or highlight.
     */
    private AutoValue_HandleState(
            MainType mainType,
            Handle handle,
            Sidebar sidebar,
            int index,
            Throwable error,
            boolean highlight,
            ViewUpdateData viewUpdateData) {
        this.mainType = mainType;
        this.handle = handle;
        this.sidebar = sidebar;
        this.index = index;
        this.error = error;
        this.highlight = highlight;
        this.viewUpdateData = viewUpdateData;
    }

    @Override
    public final MainType getMainType() {
        return mainType;
    }

    @Override
    public final Handle getHandle() {
        return handle;
    }

    @Override
    public final Sidebar getSidebar() {
        return sidebar;
    }

    @Override
    public final int getIndex() {
        return index;
    }

    @Override
    public final Throwable getError() {
        return error;
    }

    @Override
    public final boolean equals(Object o) {
        // z stays true unless the last viewUpdateData check fails; every earlier mismatch returns
        // false directly.
        boolean z = true;
        if (o == this) {
            return true;
        }
        boolean z2 = o instanceof HandleState;
        if (!z2) {
            return false;
        }
        HandleState that = (HandleState) o;
        // mainType has no null check because build never lets it be null.
        if (!this.mainType.equals(that.getMainType())) {
            return false;
        }
        // Each nullable field matches when both sides are null or when equals holds; the same
        // pattern repeats for sidebar, error and viewUpdateData.
        Handle handle = this.handle;
        if (handle == null) {
            if (that.getHandle() != null) {
                return false;
            }
        } else if (!this.handle.equals(that.getHandle())) {
            return false;
        }
        Sidebar sidebar = this.sidebar;
        if (sidebar == null) {
            if (that.getSidebar() != null) {
                return false;
            }
        } else if (!this.sidebar.equals(that.getSidebar())) {
            return false;
        }
        if (this.index != that.getIndex()) {
            return false;
        }
        Throwable th = this.error;
        if (th == null) {
            if (that.getError() != null) {
                return false;
            }
        } else if (!this.error.equals(that.getError())) {
            return false;
        }
        if (this.highlight != that.isHighlight()) {
            return false;
        }
        ViewUpdateData viewUpdateData = this.viewUpdateData;
        if (viewUpdateData == null) {
            if (that.getViewUpdateData() != null) {
                return false;
            }
        } else if (!this.viewUpdateData.equals(that.getViewUpdateData())) {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean isHighlight() {
        return highlight;
    }

    @Override
    public final ViewUpdateData getViewUpdateData() {
        return viewUpdateData;
    }

    @Override
    public final HandleState.Builder toBuilder() {
        // Because every field is copied, build on the result succeeds without setting the required
        // properties again.
        return new Builder(this);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the same order equals checks them, and each null contributes 0.
        int hashCode = (this.mainType.hashCode() ^ 1000003) * 1000003;
        hashCode = ((this.handle == null ? 0 : this.handle.hashCode()) ^ hashCode) * 1000003;
        // index is xored in as a raw int, so index 0 and index 1 change the hash by one xor step
        // before the multiply.
        hashCode = (((this.sidebar == null ? 0 : this.sidebar.hashCode()) ^ hashCode) * 1000003 ^ this.index) * 1000003;
        hashCode = ((this.error == null ? 0 : this.error.hashCode()) ^ hashCode) * 1000003;
        return ((this.highlight ? 1231 : 1237) ^ hashCode) * 1000003 ^ (this.viewUpdateData != null ? this.viewUpdateData.hashCode() : 0);
    }

    /**
     * Keeps index and highlight boxed so build can tell a property that was never set from one set
     * to 0 or false.
     */
    static final class Builder extends HandleState.Builder {
        private HandleState.MainType mainType;
        private Throwable error;
        private Boolean highlight;
        private Integer index;
        private Handle handle;
        private Sidebar sidebar;
        private ViewUpdateData viewUpdateData;

        Builder() {
        }

        /**
         * Auto-boxes the primitive getters, so a builder made from an existing state already has
         * every required property.
         */
        private Builder(HandleState source) {
            this.mainType = source.getMainType();
            this.handle = source.getHandle();
            this.sidebar = source.getSidebar();
            this.index = source.getIndex();
            this.error = source.getError();
            this.highlight = source.isHighlight();
            this.viewUpdateData = source.getViewUpdateData();
        }

        @Override
        public final HandleState.Builder setMainType(HandleState.MainType mainType) {
            // Rejects null mainType at once; the other object setters accept null, since those
            // fields are optional.
            if (mainType == null)
                throw new NullPointerException("Null mainType");
            this.mainType = mainType;
            return this;
        }

        @Override
        public final HandleState.Builder setIndex(int index) {
            // Boxing makes index count as set even when it is 0.
            this.index = index;
            return this;
        }

        @Override
        public final HandleState.Builder setHandle(Handle handle) {
            this.handle = handle;
            return this;
        }

        @Override
        public final HandleState.Builder setSidebar(Sidebar sidebar) {
            this.sidebar = sidebar;
            return this;
        }

        @Override
        public final HandleState.Builder setViewUpdateData(ViewUpdateData viewUpdateData) {
            this.viewUpdateData = viewUpdateData;
            return this;
        }

        @Override
        public final HandleState.Builder setError(Throwable error) {
            this.error = error;
            return this;
        }

        @Override
        public final HandleState.Builder setHighlight(boolean highlight) {
            this.highlight = highlight;
            return this;
        }

        @Override
        final HandleState build() {
            // Collects the names of all unset required properties, so a single exception reports
            // every gap; a builder with only mainType set fails with "Missing required properties:
            // index highlight".
            String missing = "";
            if (mainType == null) {
                missing += " mainType";
            }
            if (index == null) {
                missing += " index";
            }
            if (highlight == null) {
                missing += " highlight";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxing index and highlight here cannot fail, because the checks above already
            // rejected null.
            return new AutoValue_HandleState(
                    this.mainType,
                    this.handle,
                    this.sidebar,
                    this.index,
                    this.error,
                    this.highlight,
                    this.viewUpdateData);
        }
    }

}
