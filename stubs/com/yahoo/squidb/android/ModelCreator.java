// Stand-in for SquiDB's ModelCreator (com.yahoo.squidb, not served here): the Parcelable.Creator of a model class.
package com.yahoo.squidb.android;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

public class ModelCreator<T extends AndroidTableModel> implements Parcelable.Creator<T> {

    private final Class<T> modelClass;

    public ModelCreator(Class<T> modelClass) {
        this.modelClass = modelClass;
    }

    @Override
    public T createFromParcel(Parcel source) {
        try {
            T model = modelClass.getDeclaredConstructor().newInstance();
            model.readFromParcel(source);
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T[] newArray(int size) {
        return (T[]) Array.newInstance(modelClass, size);
    }
}
