/*
 * Tells whether a custom item type is the Link type.
 */
package com.valdano.everywherelauncher.utils;

import com.valdano.everywherelauncher.core.enums.CustomItemType;

public class BaseActionUtil
{
		
		public static boolean isLink(CustomItemType type)
		{
				return type == CustomItemType.Link;
		}
}
