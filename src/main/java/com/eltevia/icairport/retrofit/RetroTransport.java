/*
 * Wraps the transport and parking endpoints as asynchronous Retrofit calls that report to a
 * RetroCallback. Setup follows a fixed order: getInstance records the latest non-null Context and
 * builds the shared instance through the holder class, then createTransportApi creates the service
 * proxy that every request method reads. Each request method enqueues its Call and routes the
 * outcome the same way: a Throwable goes to onError, a non-2xx status to onFailure with the code,
 * and a 2xx status to onSuccess with the code and decoded body. Callbacks fire after the method
 * has returned.
 */
package com.eltevia.icairport.retrofit;

import android.content.Context;

import com.eltevia.icairport.retrofit.response.TransportResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.eltevia.icairport.util.FirebaseUtil;
import com.brilebex.logger.Logger;

public class RetroTransport {

	/**
	 * Stays null until createTransportApi runs; calling any request method before that
	 * dereferences null.
	 */
	private RestFulTransportService transportService;
	/**
	 * Static and assigned by the constructor; since the holder builds only one instance, it is set
	 * once per class load.
	 */
	private static Retrofit retrofit;
	/**
	 * Shared by all callers and used only for analytics events; a later getInstance call with a
	 * non-null context replaces it.
	 */
	private static Context mContext = null;

	/**
	 * Read only when the constructor builds Retrofit, so assigning a new value afterwards does not
	 * change where requests go.
	 */
	public static String baseUrl = "https://service.example:11010/mobile-api/";

	private static class SingletonHolder{
		/**
		 * Initialised when the holder is first touched, which happens inside getInstance after
		 * mContext has been assigned.
		 */
		private static RetroTransport INSTANCE = new RetroTransport(mContext);

		private static RetroTransport getInstance() {
			return INSTANCE;
		}
	}

	/**
	 * Passing null keeps the context from an earlier call; every call returns the same instance.
	 */
	public static RetroTransport getInstance(Context context){

		if( context != null)
			mContext = context;

		return SingletonHolder.getInstance();
	}

	/**
	 * The context parameter is unused. No call adapter is added, so service methods must return
	 * Call and are run with enqueue below.
	 */
	private RetroTransport(Context context) {

		retrofit = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(baseUrl)
				.build();
	}

	/**
	 * Generic so any service interface can be bound to the shared Retrofit; a null class is logged
	 * at debug level and still passed on.
	 */
	public <T> T create(final Class<T> clazz) {

		if(clazz == null)
			Logger.d(">> kong api service is null");

		return retrofit.create(clazz);
	}

	/*-------------------------------------------
	    Transport
	--------------------------------------------*/
	public RetroTransport createTransportApi() {
		// Returns this so a caller can chain, for example
		// getInstance(ctx).createTransportApi().getTaxiWaitInfo(id, cb). Each call builds a new
		// proxy and replaces the field.
		transportService = create(RestFulTransportService.class);
		return this;
	}

	/**
	 * terminalId and platform are forwarded unchanged. The response decodes into BusInfo, the same
	 * type the search client's bus search uses.
	 */
	public void getBusInfo(String terminalId, String platform, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getTransport");
		transportService.getBusInfo(terminalId, platform).enqueue(new Callback<TransportResponse.BusInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.BusInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.BusInfo> call, Response<TransportResponse.BusInfo> response) {
				// For example, 200 gives onSuccess(200, body) and 500 gives onFailure(500) with no
				// body. A timeout never reaches this point: it arrives in onFailure above, which
				// forwards it to onError.
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	/**
	 * getBusDetailInfo, getBusRouteStopInfo and getBusTimeTableInfo take the same terminalId and
	 * busId pair and share the "getTransport" tag, so their events are not distinguished.
	 */
	public void getBusDetailInfo(String terminalId, String busId, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getTransport");
		transportService.getBusDetailInfo(terminalId, busId).enqueue(new Callback<TransportResponse.BusDetailInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.BusDetailInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.BusDetailInfo> call, Response<TransportResponse.BusDetailInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	public void getBusRouteStopInfo(String terminalId, String busId, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getTransport");
		transportService.getBusRouteStopInfo(terminalId, busId).enqueue(new Callback<TransportResponse.BusRouteStopInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.BusRouteStopInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.BusRouteStopInfo> call, Response<TransportResponse.BusRouteStopInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	/**
	 * Both shuttle methods are keyed only by usid and log "getShuttle" instead of "getTransport".
	 */
	public void getShuttleBusTimeInfo(String usid, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getShuttle");
		transportService.getShuttleBusTimeInfo(usid).enqueue(new Callback<TransportResponse.ShuttleInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.ShuttleInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.ShuttleInfo> call, Response<TransportResponse.ShuttleInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	public void getShuttleBusStopTimeInfo(String usid, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getShuttle");
		transportService.getShuttleBusStopTimeInfo(usid).enqueue(new Callback<TransportResponse.ShuttleStopInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.ShuttleStopInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.ShuttleStopInfo> call, Response<TransportResponse.ShuttleStopInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	public void getTaxiWaitInfo(String terminalId, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getTransport");
		transportService.getTaxiWaitInfo(terminalId).enqueue(new Callback<TransportResponse.TaxiWaitInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.TaxiWaitInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.TaxiWaitInfo> call, Response<TransportResponse.TaxiWaitInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	public void getBusTimeTableInfo(String terminalId, String busId, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getTransport");
		transportService.getBusTimeTableInfo(terminalId, busId).enqueue(new Callback<TransportResponse.BusTimeTableInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.BusTimeTableInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.BusTimeTableInfo> call, Response<TransportResponse.BusTimeTableInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	/**
	 * date is sent as given; no format is checked or converted here.
	 */
	public void getArexTimeInfo(String terminalId, String date, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getTransport");
		transportService.getArexTimeInfo(terminalId, date).enqueue(new Callback<TransportResponse.ArexTimeInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.ArexTimeInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.ArexTimeInfo> call, Response<TransportResponse.ArexTimeInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	/*-------------------------------------------
			 Parking
	--------------------------------------------*/
	public void getParkingLocationInfo(String terminalId, String carNo, final RetroCallback callback) {

		// This is the only method here that logs no event. terminalId and carNo go straight to
		// the service call.
		transportService.getParkingLocationInfo(terminalId, carNo).enqueue(new Callback<TransportResponse.ParkingLocationInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.ParkingLocationInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.ParkingLocationInfo> call, Response<TransportResponse.ParkingLocationInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	/**
	 * The two fee lookups log distinct tags, "getParkingFee" and "getParkingFeeC", though both
	 * take terminalId and carNo.
	 */
	public void getParkingPaymentInfo(String terminalId, String carNo, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getParkingFee");
		transportService.getParkingPaymentInfo(terminalId, carNo).enqueue(new Callback<TransportResponse.ParkingPaymentInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.ParkingPaymentInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.ParkingPaymentInfo> call, Response<TransportResponse.ParkingPaymentInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	public void getParkingFeeCarNoInfo(String terminalId, String carNo, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getParkingFeeC");
		transportService.getParkingFeeCarNoInfo(terminalId, carNo).enqueue(new Callback<TransportResponse.CarNoInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.CarNoInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<TransportResponse.CarNoInfo> call, Response<TransportResponse.CarNoInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}
}
