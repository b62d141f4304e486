/*
 * Holds one set of pose values and a four-element Qtrn array; every construction, including the
 * first getInstance call, replaces the shared instance, so getInstance returns the newest one.
 */
package com.alnedex.data;

public class PositionData
{
    public static PositionData mPositionData;

	public long Tp;
	public long Ts;
	public int	 L;
	public float Pitch;
	public float Roll;
	public float Yaw;
	public float X;
	public float Y;
	public float H;
	public float S;
	public float A;
	public float[] Qtrn;

	public int mode;
	
    public PositionData()
    {
    	Qtrn	= new float[4];
    	
    	mPositionData = this;
    }
    
    public static PositionData getInstance()
	{
	   if (mPositionData == null)
	   {
		   mPositionData = new PositionData();
	   }
	      
	   return mPositionData;
	}
}
