/*
 * Keeps one lazily created shared object whose SiteLayers list stays null until a caller assigns
 * one.
 */
package com.alnedex.data;

import java.util.List;

public class SiteLayerList 
{
	public static SiteLayerList siteLayerList;
	public List<SiteLayerData> SiteLayers;
	
    public static SiteLayerList getInstance()
	{
	   if (siteLayerList == null)
	   {
		   siteLayerList = new SiteLayerList();
	   }
	      
	   return siteLayerList;
	}
}
