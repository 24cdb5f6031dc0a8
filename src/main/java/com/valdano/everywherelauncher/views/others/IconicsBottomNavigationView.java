/*
 * Inflates the bottom navigation menu with the Iconics menu inflater so items can take icons from
 * it. The parent's private presenter and menu inflater are reached by reflection. The presenter's
 * updates are suspended while items are added, and the menu view is then rebuilt once. If a
 * reflective lookup or call fails, it falls back to the parent's standard inflation and logs the
 * exception.
 */
package com.valdano.everywherelauncher.views.others;

import android.content.Context;
import com.google.android.material.bottomnavigation.BottomNavigationPresenter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;

import com.michaelflisar.lumberjack.L2;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IconicsBottomNavigationView extends BottomNavigationView
{
    public IconicsBottomNavigationView(Context context) {
        super(context);
    }

    public IconicsBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconicsBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void inflateMenu(int menuRes)
    {
        Menu menu = getMenu();
        try
        {
            // Depends on the parent's private member names; if one is missing, the
            // NoSuchFieldException or NoSuchMethodException below triggers the fallback.
            Field f = BottomNavigationView.class.getDeclaredField("mPresenter");
            f.setAccessible(true);
            BottomNavigationPresenter mPresenter = (BottomNavigationPresenter) f.get(this);
            // Suspending stops each added item from rebuilding the menu view; updateMenuView(true)
            // below rebuilds it once after inflation.
            mPresenter.setUpdateSuspended(true);
            Method m = BottomNavigationView.class.getDeclaredMethod("getMenuInflater");
            m.setAccessible(true);
            MenuInflater menuInflater = (MenuInflater) m.invoke(this);
            IconicsMenuInflaterUtil.inflate(menuInflater, getContext(), menuRes, menu);
            mPresenter.setUpdateSuspended(false);
            mPresenter.updateMenuView(true);
        }
        catch (NoSuchFieldException e)
        {
            // The standard inflation still fills the menu, only without Iconics handling of the
            // items.
            super.inflateMenu(menuRes);
            L2.e(e);
        }
        catch (IllegalAccessException e)
        {
            super.inflateMenu(menuRes);
            L2.e(e);
        }
        catch (NoSuchMethodException e)
        {
            super.inflateMenu(menuRes);
            L2.e(e);
        }
        catch (InvocationTargetException e)
        {
            super.inflateMenu(menuRes);
            L2.e(e);
        }
    }
}
