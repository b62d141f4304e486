/*
 * Holds one shared set of adjustable numeric parameters and switches, most with defaults set by
 * field initializers and the rest starting at zero or false. Values derived from other fields are
 * computed once at construction, in declaration order, and do not follow later changes to their
 * sources.
 */
package com.alnedex.data;

public class ServerControlData
{
	public static ServerControlData mServerControlData;
	
	public boolean isIPSServiceOn			= true;
	
	public float Step_LearningRate			= 0.3f;
	public float Wifi_LearningRate			= 0.3f;
	public float MGN_LearningRate			= 0.2f;
	public float MgnSigma;
	public float BleSigma;
	public float WifiSigma;
	public float MgnWeight;
	public float BleWeight;
	public float WifiWeight;
	public float Particle_LearningRate		= 0.2f;
	public float P_Selection_Criteria;
	public int	 P_S_Generation_Num;

	/**
	 * Thirty degrees in radians, about 0.5236.
	 */
	public float Ref_Sigma_angle			= (float) (30f*Math.PI/180f); // [rad]
	public float Ref_Sigma_length			= 0.4f; //[m]
	public float MGN50p_Alpha				= 0.1f;
	
	public int	 Ref_P_Particle_Num;

	public int	 maxNumberOfParticle			= IPSClassSizeDefine.MAX_NUMBER_OF_PARTICLES;   		// 파티클 수
	/**
	 * Taken from maxNumberOfParticle at construction: 3000 * 9 / 10 = 2700 with integer division;
	 * assigning maxNumberOfParticle later leaves it unchanged.
	 */
	public int	 C_Particle_Num_initializing	= maxNumberOfParticle * 9 / 10;

	public int	 Num_ParticleMovementAttempts 	= 2;

	public boolean isMGN50pUsing;
	
	public int	 MgnLikelihoodOption;		// 0, 1, 2, 3
 	
	//currently only for BLE
	public short BLE_CutOffRSSI				= 10;   // 10~20
	//currently only for Ble and Wifi
	public short Wifi_CutOffRSSI			= 10;   // 10~50
	
	//Smartphone = 0.65
	public float SimilarityLimit_Phone	= 0.65f;
	
    //Samsung watch simulator = 0.5
    public float SimilarityLimit_Watch = 0.5f;
    
    /**
     * Copies the phone limit, 0.65, at construction; changing SimilarityLimit_Phone afterward does
     * not affect it.
     */
    public float IPSSimilarityLimit			= SimilarityLimit_Phone;
	
	public short watchBleRssiCorrectionValue		= 18;
	
	//SW Watch simulator
    public int wirelessFilterDataSetSize			= 6;

    public static ServerControlData getInstance()
	{
	   if (mServerControlData == null)
	   {
		   mServerControlData = new ServerControlData();
	   }
	      
	   return mServerControlData;
	}
}
