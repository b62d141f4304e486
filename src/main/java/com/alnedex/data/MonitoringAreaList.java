/*
 * Keeps one lazily created shared object whose AreaList stays null until some caller assigns a
 * list.
 */
package com.alnedex.data;

import java.util.List;

public class MonitoringAreaList 
{
	public static MonitoringAreaList monitoringAreaList;
	public List<AreaData> AreaList;
	
    public static MonitoringAreaList getInstance()
	{
	   if(monitoringAreaList == null)
	   {
		   monitoringAreaList = new MonitoringAreaList();
	   }
	      
	   return monitoringAreaList;
	}
}
