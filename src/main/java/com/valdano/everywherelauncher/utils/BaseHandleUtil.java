/*
 * Placement and ordering helpers for screen-edge handles and the sidebars attached to them. The
 * slot finders search one pair of edges for a gap that fits a new handle, trying left before right
 * and top before bottom. They return the side with an offset, or null when neither edge has room.
 * Each side has a fixed trigger order, which getTriggersForSide returns and the handleOrder
 * comparator uses to sort sidebars that share a handle. handleOrder ranks handles and sidebars by
 * their handle's index from DBManager, so a handle sorts before the sidebars with the same handle
 * index.
 */
package com.valdano.everywherelauncher.utils;

import android.graphics.Point;
import android.os.Build;
import android.support.v4.util.Pair;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.HandleSide;
import com.valdano.everywherelauncher.core.enums.HandleTrigger;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.HandleEntrySpec;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class BaseHandleUtil
{
		/**
		 * Trigger order for a left handle: the slide away from the edge first, then the two slides
		 * along the edge, the three taps, and the slide toward the edge last. The other three
		 * lists follow the same pattern for their side. A trigger's index here is the sort key
		 * handleOrder uses for sidebars, so reordering a list reorders those sidebars.
		 */
		private static final List<HandleTrigger> leftTriggers = new ArrayList<HandleTrigger>() {{
				add(HandleTrigger.SlideRight);
				add(HandleTrigger.SlideUp);
				add(HandleTrigger.SlideDown);
				
				add(HandleTrigger.LongPress);
				add(HandleTrigger.Click);
				add(HandleTrigger.DoubleClick);
				
				add(HandleTrigger.SlideLeft);
		}};
		private static final List<HandleTrigger> rightTriggers = new ArrayList<HandleTrigger>() {{
				add(HandleTrigger.SlideLeft);
				add(HandleTrigger.SlideUp);
				add(HandleTrigger.SlideDown);
				
				add(HandleTrigger.LongPress);
				add(HandleTrigger.Click);
				add(HandleTrigger.DoubleClick);
				
				add(HandleTrigger.SlideRight);
		}};
		private static final List<HandleTrigger> topTriggers = new ArrayList<HandleTrigger>() {{
				add(HandleTrigger.SlideDown);
				add(HandleTrigger.SlideLeft);
				add(HandleTrigger.SlideRight);
				
				add(HandleTrigger.LongPress);
				add(HandleTrigger.Click);
				add(HandleTrigger.DoubleClick);
				
				add(HandleTrigger.SlideUp);
		}};
		private static final List<HandleTrigger> bottomTriggers = new ArrayList<HandleTrigger>() {{
				add(HandleTrigger.SlideUp);
				add(HandleTrigger.SlideLeft);
				add(HandleTrigger.SlideRight);
				
				add(HandleTrigger.LongPress);
				add(HandleTrigger.Click);
				add(HandleTrigger.DoubleClick);
				
				add(HandleTrigger.SlideDown);
		}};
		
		/**
		 * Below Android O this is always 0; from O on, the result of the Tools call is returned.
		 */
		public static int getNavBarHeight()
		{
				final int navBarHeight;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				{
						navBarHeight = Tools.e(CoreApp.getInstance());
				} else
				{
						navBarHeight = 0;
				}
				return navBarHeight;
		}
		
		/**
		 * The left edge is tried first, and the right edge only when the left one has no fitting
		 * gap. The pair holds the side and the vertical offset; if neither edge fits, the whole
		 * result is null. hideHandles needs a list, possibly empty, for both Left and Right,
		 * because findFreeSlotY calls size() on it.
		 */
		public static Pair<HandleSide, Integer> findSlotLeftRight(HashMap<HandleSide, List<Handle>> hideHandles, int handleNeededHeight, Point screenSizeTotal)
		{
				Integer posY = null;
				HandleSide side = null;
				// check left
				posY = findFreeSlotY(hideHandles.get(HandleSide.Left), handleNeededHeight, screenSizeTotal);
				if (posY != null)
				{
						side = HandleSide.Left;
				} else
				{
						//check right
						posY = findFreeSlotY(hideHandles.get(HandleSide.Right), handleNeededHeight, screenSizeTotal);
						if (posY != null)
								side = HandleSide.Right;
				}
				return (side != null) ? new Pair<>(side, posY) : null;
		}
		
		/**
		 * With no handles, the new one is centred: if Tools.b returns 800 and 100 is needed, the
		 * result is 400 - 50 = 350. Otherwise the gaps are measured between consecutive list
		 * entries, so items must be ordered by y for those gaps to be real. The first gap from the
		 * top that fits is returned, or null when none fits.
		 */
		private static Integer findFreeSlotY(List<Handle> items, int handleNeededHeight, Point screenSizeTotal)
		{
				// 1) no handles on this side => put it into the middle
				if (items.size() == 0)
				{
						int posY = (int) (Tools.b(screenSizeTotal.y, CoreApp.getInstance()) / 2) - (handleNeededHeight / 2);
						return posY;
				}
				
				// 2) try to find a free slot in the current handles
				int startY = 0;
				int handleSlotHeight = 0;
				// go through all gaps between others
				for (int i = 0; i <= items.size(); i++)
				{
						if (i == 0)
						{
								handleSlotHeight = items.get(i).getY();
								startY = 0;
						} else if (i == items.size())
						{
								startY = items.get(i - 1).getY() + items.get(i - 1).getHeight();
								int snappedBottom = (int) (Tools.b(screenSizeTotal.y, CoreApp.getInstance()));
								handleSlotHeight = snappedBottom - startY;
						} else
						{
								startY = items.get(i - 1).getY() + items.get(i - 1).getHeight();
								handleSlotHeight = items.get(i).getY() - startY;
						}
						if (handleSlotHeight >= handleNeededHeight)
								return startY;
				}
				
				return null;
		}
		
		/**
		 * Maps the handle's side to its localized name. A side not listed in the switch leaves the
		 * result null.
		 */
		public static String getSideName(Handle item)
		{
				String sideString = null;
				HandleSide hs = HandleEntrySpec.getSide(item);
				switch (hs)
				{
						case Left:
								sideString = CoreApp.getInstance().getString(R.string.left);
								break;
						case Right:
								sideString = CoreApp.getInstance().getString(R.string.right);
								break;
						case Top:
								sideString = CoreApp.getInstance().getString(R.string.top);
								break;
						case Bottom:
								sideString = CoreApp.getInstance().getString(R.string.bottom);
								break;
				}
				return sideString;
		}
		
		/**
		 * Returns the shared static list itself, so callers must not modify it. A side not listed
		 * in the switch throws TypeNotHandledException.
		 */
		public static List<HandleTrigger> getTriggersForSide(HandleSide side)
		{
				List<HandleTrigger> headers = null;
				switch (side)
				{
						case Left:
								headers = leftTriggers;
								break;
						case Right:
								headers = rightTriggers;
								break;
						case Top:
								headers = topTriggers;
								break;
						case Bottom:
								headers = bottomTriggers;
								break;
				}
				if (headers == null)
						throw new TypeNotHandledException();
				return headers;
		}
		
		/**
		 * Runs the same search along the top edge, then the bottom edge; the integer in the result
		 * comes from findFreeSlotX.
		 */
		public static Pair<HandleSide, Integer> findSlotTopBottom(HashMap<HandleSide, List<Handle>> hideHandles, int handleNeededHeight, Point screenSizeTotal)
		{
				Integer posX = null;
				HandleSide side = null;
				// check top
				posX = findFreeSlotX(hideHandles.get(HandleSide.Top), handleNeededHeight, screenSizeTotal);
				if (posX != null)
				{
						side = HandleSide.Top;
				} else
				{
						//check bottom
						posX = findFreeSlotX(hideHandles.get(HandleSide.Bottom), handleNeededHeight, screenSizeTotal);
						if (posX != null)
								side = HandleSide.Bottom;
				}
				return (side != null) ? new Pair<>(side, posX) : null;
		}
		
		/**
		 * Mirrors findFreeSlotY, but centres on Tools.b of screenSizeTotal.x in the empty case.
		 * The gaps are still measured from each handle's getY and getHeight, in list order.
		 */
		private static Integer findFreeSlotX(List<Handle> items, int handleNeededHeight, Point screenSizeTotal)
		{
				// 1) no handles on this side => put it into the middle
				if (items.size() == 0)
				{
						int posX = (int) (Tools.b(screenSizeTotal.x, CoreApp.getInstance()) / 2) - (handleNeededHeight / 2);
						return posX;
				}
				
				// 2) try to find a free slot in the current handles
				int startX = 0;
				int handleSlotHeight = 0;
				// go through all gaps between others
				for (int i = 0; i <= items.size(); i++)
				{
						if (i == 0)
						{
								handleSlotHeight = items.get(i).getY();
								startX = 0;
						} else if (i == items.size())
						{
								startX = items.get(i - 1).getY() + items.get(i - 1).getHeight();
								int snappedBottom = (int) (Tools.b(screenSizeTotal.x, CoreApp.getInstance()));
								handleSlotHeight = snappedBottom - startX;
						} else
						{
								startX = items.get(i - 1).getY() + items.get(i - 1).getHeight();
								handleSlotHeight = items.get(i).getY() - startX;
						}
						if (handleSlotHeight >= handleNeededHeight)
								return startX;
				}
				
				return null;
		}
		
		/**
		 * Labels a handle by where its centre falls along its edge, as a fraction of the Tools.b
		 * length. Up to 0.4 is the first label, from 0.6 is the second, and anything between is
		 * middle. For example, a left handle at y=100 with height 200 on a length of 1000 has its
		 * centre at 0.2, so it is named top. A side not listed keeps "".
		 */
		public static String getPositionName(Handle h)
		{
				Point screenSizeTotal = Tools.a(CoreApp.getInstance(), true);
				String desc = "";
				switch (HandleEntrySpec.getSide(h))
				{
						case Top:
						case Bottom:
								float screenWidth = Tools.b(screenSizeTotal.x, CoreApp.getInstance());
								float posx = h.getY() + (float) h.getHeight() / 2;
								float centerx = posx / screenWidth;
								if (centerx <= 0.4f)
								{
										desc = CoreApp.getInstance().getString(R.string.left);
								} else if (centerx >= 0.6f)
								{
										desc = CoreApp.getInstance().getString(R.string.right);
								} else
								{
										desc = CoreApp.getInstance().getString(R.string.middle);
								}
								break;
						case Left:
						case Right:
								float screenHeight = Tools.b(screenSizeTotal.y, CoreApp.getInstance());
								float posy = h.getY() + (float) h.getHeight() / 2;
								float centery = posy / screenHeight;
								if (centery <= 0.4f)
								{
										desc = CoreApp.getInstance().getString(R.string.top);
								} else if (centery >= 0.6f)
								{
										desc = CoreApp.getInstance().getString(R.string.bottom);
								} else
								{
										desc = CoreApp.getInstance().getString(R.string.middle);
								}
								break;
				}
				return desc;
		}
		
		/**
		 * Comparator over a mix of handles and sidebars. Two handles compare by
		 * DBManager.indexOfHandle of their ids. Sidebars use their handle's index, with -1 when
		 * none is found. A handle and a sidebar with the same index always put the handle first,
		 * giving the order handle, then its sidebars. Any other pair of types compares as 0.
		 */
		public static final Comparator<Object> handleOrder = new Comparator<Object>() {
				@Override
				public int compare(Object lhs, Object rhs)
				{
						int res = 0;
						if (lhs instanceof Handle && rhs instanceof Handle)
						{
								Handle h1 = (Handle) lhs;
								Handle h2 = (Handle) rhs;
								Integer pos1 = DBManager.indexOfHandle(h1.getId());
								Integer pos2 = DBManager.indexOfHandle(h2.getId());
								res = pos1.compareTo(pos2);
						} else if (lhs instanceof Sidebar && rhs instanceof Sidebar)
						{
								Sidebar h1 = (Sidebar) lhs;
								Sidebar h2 = (Sidebar) rhs;
								Integer pId1 = DBManager.indexOfHandle(h1.getFkHandle());
								Integer pId2 = DBManager.indexOfHandle(h2.getFkHandle());
								pId1 = (pId1 == null) ? -1 : pId1;
								pId2 = (pId2 == null) ? -1 : pId2;
								if (!pId1.equals(pId2))
								{
										res = pId1.compareTo(pId2);
								} else if (pId1 == -1)
								{
										// no handle index found => just compare the ids
										res = Long.valueOf(h1.getId()).compareTo(h2.getId());
								} else
								{
										// Now we have to search for the triggers...
										Handle p = SidebarEntrySpec.loadHandle(h1);
										// Both sidebars share the same handle index, so h1's
										// handle side supplies the trigger list for both. A
										// trigger missing from that list has index -1 and sorts
										// first.
										List<HandleTrigger> triggers = getTriggersForSide(HandleEntrySpec.getSide(p));
										int tId1 = triggers.indexOf(SidebarEntrySpec.handleTrigger(h1));
										int tId2 = triggers.indexOf(SidebarEntrySpec.handleTrigger(h2));
										res = Integer.valueOf(tId1).compareTo(tId2);
								}
						} else if (lhs instanceof Handle && rhs instanceof Sidebar)
						{
								Handle h1 = (Handle) lhs;
								Sidebar h2 = (Sidebar) rhs;
								Integer pos1 = DBManager.indexOfHandle(h1.getId());
								Integer pos2 = DBManager.indexOfHandle(h2.getFkHandle());
								pos1 = (pos1 == null) ? -1 : pos1;
								pos2 = (pos2 == null) ? -1 : pos2;
								if (pos1.equals(pos2))
								{
										// An equal index puts the handle ahead of the sidebar. The
										// Sidebar-versus-Handle branch below returns 1 for the
										// mirrored pair, so the two results stay consistent.
										res = -1;
								} else
								{
										res = pos1.compareTo(pos2);
								}
						} else if (lhs instanceof Sidebar && rhs instanceof Handle)
						{
								Sidebar h1 = (Sidebar) lhs;
								Handle h2 = (Handle) rhs;
								Integer pos1 = DBManager.indexOfHandle(h1.getFkHandle());
								Integer pos2 = DBManager.indexOfHandle(h2.getId());
								pos1 = (pos1 == null) ? -1 : pos1;
								pos2 = (pos2 == null) ? -1 : pos2;
								if (pos1.equals(pos2))
								{
										res = 1;
								} else
								{
										res = pos1.compareTo(pos2);
								}
						}
						return res;
				}
		};
}
