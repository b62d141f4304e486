package com.alnedex.data;

import java.util.List;

/**
 * bldLayers stays null until set, because nothing here creates the list.
 */
public class SiteLayerData 
{
	public int				siteId 			= 0;
	public int				siteLayerId 	= 0;    	// Site의 LayerID, index 0, 1, 2, 3...
	public int				siteLayerIdx	= 0;		// Site의 Layer index 0, 1, 2, 3...
	public String 			siteLayerName	= "";
	
	public List<BldLayer> 	bldLayers;				// Building Layer
}
