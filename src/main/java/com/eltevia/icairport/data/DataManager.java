package com.eltevia.icairport.data;

import android.content.Context;

import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.retrofit.response.NoticeData;

import java.util.List;

/**
 * Process-wide holder for notice popup and coupon lists. The lists stay null until assigned.
 */
public class DataManager {
	private static volatile DataManager m_Instance = null;
	private Context m_Context;

	private List<NoticeData.Notice> m_IntroNoticePopupData = null;
	private List<FacilityData.Coupon> generalCouponList = null;
	private List<FacilityData.Coupon> dutyfreeCouponList = null;
	private List<NoticeData.Notice> m_IntroNoticeData = null;
	private List<NoticeData.Notice> m_NoticeShowData = null;

	/**
	 * Constructor  : Initialize variables and objects
	 * @param context
	 */
	private DataManager(Context context) {
		this.m_Context = context;
	}

	/**
	 * Get Singleton instance
	 *
	 * @param context
	 * @return DataManager instance
	 */
	public static DataManager getInstance(Context context) {

		// The volatile field lets this unlocked check see a fully built instance. The second check
		// inside the lock stops two threads from both creating one.
		if (null == m_Instance) {
			//lock for thread safe
			synchronized (DataManager.class) {
				if (null == m_Instance) {
					// Only the first caller's context is kept. Later calls ignore their argument.
					m_Instance = new DataManager(context);
				}
			}
		}
		return m_Instance;
	}
	/**
	 * Release Singleton instance
	 *
	 */
	public static void releaseInstance() {
		// The next getInstance call builds a new instance, with all lists back to null.
		m_Instance = null;
	}

	public List<NoticeData.Notice> getNoticePopupList() {
		return m_IntroNoticePopupData;
	}

	public void setNoticePopupList(List<NoticeData.Notice> list) {
		m_IntroNoticePopupData = list;
	}

	public List<NoticeData.Notice> getIntroNoticeList() {
		return m_IntroNoticeData;
	}

	public void setIntroNoticeList(List<NoticeData.Notice> list) {
		m_IntroNoticeData = list;
	}

	public List<NoticeData.Notice> getNoticeShowList() {
		return m_NoticeShowData;
	}

	public void setNoticeShowList(List<NoticeData.Notice> list) {
		m_NoticeShowData = list;
	}

	public List<FacilityData.Coupon> getGeneralCouponList() {
		return generalCouponList;
	}

	public void setGeneralCouponList(List<FacilityData.Coupon> list) {
		generalCouponList = list;
	}

	public List<FacilityData.Coupon> getDutyfreeCouponList() {
		return dutyfreeCouponList;
	}

	public void setDutyfreeCouponList(List<FacilityData.Coupon> list) {
		dutyfreeCouponList = list;
	}
}
