// Stand-in for SquiDB's SquidCursor (com.yahoo.squidb, not served here): the cursor of a query for models of type T.
package com.yahoo.squidb.data;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.yahoo.squidb.sql.Property;

public class SquidCursor<T> extends CursorWrapper {

    private final Class<T> modelClass;

    public SquidCursor(Cursor cursor, Class<T> modelClass) {
        super(cursor);
        this.modelClass = modelClass;
    }

    public Class<T> getModelClass() {
        return modelClass;
    }

    /** the value of the property's column in the current row */
    public <PT> PT get(Property<PT> property) {
        int index = getColumnIndexOrThrow(property.getName());
        return property.readFrom(this, index);
    }
}
