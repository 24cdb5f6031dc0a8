/*
 * Hands out IDs that are positions in an internal list; removal blanks a slot instead of shrinking
 * the list, so IDs of other objects stay valid.
 */
package com.valdano.everywherelauncher.managers;

import java.util.ArrayList;
import java.util.List;

public class UniqueIDManager
{
    private List<Object> mObjects = new ArrayList<>();

    public long add(Object object)
    {
        mObjects.add(object);
        return mObjects.size() - 1;
    }

    public void addAll(List<?> objects)
    {
        for (int i = 0; i < objects.size(); i++)
            mObjects.add(objects.get(i));
    }

    public void remove(Object object)
    {
        int id = getID(object);
        if (id >= 0)
            mObjects.set(id, null);
    }

    public int getID(Object object)
    {
        // Matches by equals and returns the first position, or -1 when absent.
        return mObjects.indexOf(object);
    }

    public Object getObject(int id)
    {
        return mObjects.get(id);
    }
}
