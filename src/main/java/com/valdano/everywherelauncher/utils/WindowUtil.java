/*
 * Removes a window's animations by zeroing windowAnimations and, through reflection, setting a bit
 * in the hidden privateFlags field.
 */
package com.valdano.everywherelauncher.utils;

import android.view.WindowManager;

import com.michaelflisar.lumberjack.L;

import java.lang.reflect.Field;

public class WindowUtil
{
	public static void removeWindowAnimations(WindowManager.LayoutParams params)
	{
		params.windowAnimations = 0;
		try
		{
			// If the field is missing or inaccessible, the failure is only logged, and
			// windowAnimations stays zeroed.
			Field privateFlags = WindowManager.LayoutParams.class.getDeclaredField("privateFlags");
			privateFlags.setAccessible(true);
			int p = privateFlags.getInt(params);
			// private window flag, only reachable via reflection
			int noAnimationForAttachedWindowFlag = 0x00000040;
			p |= noAnimationForAttachedWindowFlag;
			privateFlags.set(params, p);
		}
		catch (NoSuchFieldException e)
		{
			L.b(e);
		}
		catch (IllegalAccessException e)
		{
			L.b(e);
		}
	}
}
