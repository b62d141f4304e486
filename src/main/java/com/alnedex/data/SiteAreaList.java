/*
 * Keeps one lazily created shared object whose AreaList stays null until a caller assigns it.
 */
package com.alnedex.data;

import java.util.List;

public class SiteAreaList 
{
	public static SiteAreaList siteAreaList;
	public List<AreaData> AreaList;
	
    public static SiteAreaList getInstance()
	{
	   if(siteAreaList == null)
	   {
		   siteAreaList = new SiteAreaList();
	   }
	      
	   return siteAreaList;
	}
}
