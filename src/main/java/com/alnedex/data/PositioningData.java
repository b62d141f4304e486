/*
 * Holds shared filter and initialization-state values: a low-pass gyro rate, a runtime, a
 * three-element MgnBias array and a set of progress flags, all zero or false after construction.
 * The constructor registers itself as the shared instance, so a later new PositioningData()
 * replaces what getInstance returns, and initializeData resets only part of that state.
 */
package com.alnedex.data;

public class PositioningData
{
	public static PositioningData mPositioningData;

	public float Gyro_LP_Filtered;		    // Low-pass filtering gyroscope z-axis rate[rad/sec]
	public float Runtime;
	public float[] MgnBias;
	public boolean isEndResetVariable;
	public boolean isEndResetVariable_previous;
	public boolean isNeedPositionInitializing;
	public boolean isEndGetMgnCalibData;
	public boolean isEndPositionInitializing;
	public boolean isEndPositionInitializing_Previous;

	public boolean isPositionInitialized;		// Position Initialization이 성공되어 위치측위가 되고 있는지에 대한 정보 값

    public PositioningData()
    {
    	Gyro_LP_Filtered					= 0f;

    	Runtime 							= 0f;

    	isNeedPositionInitializing			= false;
    	
    	isEndResetVariable					= false;
    	isEndResetVariable_previous			= false;
    	isEndGetMgnCalibData				= false;
    	isEndPositionInitializing			= false;
    	isEndPositionInitializing_Previous	= false;

    	isPositionInitialized				= false;
    	
    	MgnBias								= new float[3];

    	mPositioningData = this;
    }
    
    public static PositioningData getInstance()
	{
	   if (mPositioningData == null)
	   {
		   mPositioningData = new PositioningData();
	   }
	      
	   return mPositioningData;
	}
    
    /**
     * Resets Runtime and four of the flags; MgnBias, Gyro_LP_Filtered, isPositionInitialized and
     * both isEndPositionInitializing flags keep their current values.
     */
    public void initializeData()
    {
    	Runtime 							= 0f;
    	
    	isEndResetVariable					= false;
    	isNeedPositionInitializing			= false;
    	
    	isEndResetVariable_previous			= false;
    	isEndGetMgnCalibData				= false;
    }
}
