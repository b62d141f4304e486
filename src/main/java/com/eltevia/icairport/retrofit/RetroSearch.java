/*
 * Runs keyword searches asynchronously and reports each result through a RetroCallback.
 * getInstance stores the latest non-null Context, and the lazily loaded holder builds the single
 * instance on first use. createSearchApi must then create the service proxy before any search
 * call, because every search method reads searchService. Each search enqueues a Retrofit Call and
 * maps its outcome onto the callback in the same way: transport or parsing errors go to onError,
 * non-2xx codes to onFailure, and 2xx codes to onSuccess with the body.
 */
package com.eltevia.icairport.retrofit;

import android.content.Context;

import com.eltevia.icairport.retrofit.response.FlightResponse;
import com.eltevia.icairport.retrofit.response.SearchResponse;
import com.eltevia.icairport.retrofit.response.TransportResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.eltevia.icairport.util.FirebaseUtil;
import com.brilebex.logger.Logger;

public class RetroSearch {

	/**
	 * Null until createSearchApi runs; because the instance is shared, a proxy created once serves
	 * all later callers.
	 */
	private RestFulSearchService searchService;
	private static Retrofit retrofit;
	private static Context mContext = null;

	public static String baseUrl = "https://service.example:11010/mobile-api/";

	/**
	 * The holder class is loaded on first use, which happens inside getInstance after mContext has
	 * been set, so construction sees the caller's context.
	 */
	private static class SingletonHolder{
		private static RetroSearch INSTANCE = new RetroSearch(mContext);

		private static RetroSearch getInstance() {
			return INSTANCE;
		}
	}

	public static RetroSearch getInstance(Context context){

		if( context != null)
			mContext = context;

		return SingletonHolder.getInstance();
	}

	/**
	 * The context argument is not used. Retrofit is built without a call adapter, so service
	 * methods return plain Call objects.
	 */
	private RetroSearch(Context context) {

		retrofit = new Retrofit.Builder()
				.addConverterFactory(GsonConverterFactory.create())
				.baseUrl(baseUrl)
				.build();
	}

	/**
	 * A null class is logged at debug level and then still passed to Retrofit.
	 */
	public <T> T create(final Class<T> clazz) {

		if(clazz == null)
			Logger.d(">> kong api service is null");

		return retrofit.create(clazz);
	}

	/*-------------------------------------------
	    Search
	--------------------------------------------*/
	public RetroSearch createSearchApi() {
		searchService = create(RestFulSearchService.class);
		return this;
	}

	/**
	 * Logs "getSearch" before enqueuing. getSearchCount logs the same tag, while the flight and
	 * bus searches log nothing.
	 */
	public void getSearchSlide(String keyword, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getSearch");
		searchService.getSearchSlide(keyword).enqueue(new Callback<SearchResponse.SearchSlideInfo>() {
			@Override
			public void onFailure(Call<SearchResponse.SearchSlideInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<SearchResponse.SearchSlideInfo> call, Response<SearchResponse.SearchSlideInfo> response) {
				// isSuccessful covers codes 200 to 299. For example, a 404 calls onFailure(404),
				// while a 204 calls onSuccess(204, body) with a body that Retrofit leaves null.
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	public void getSearchCount(String keyword, final RetroCallback callback) {
		FirebaseUtil.setMenuAnalyticsEventContent(mContext,0,"S","getSearch");
		searchService.getSearchCount(keyword).enqueue(new Callback<SearchResponse.SearchInfo>() {
			@Override
			public void onFailure(Call<SearchResponse.SearchInfo> call, Throwable t) {
				callback.onError(t);
			}

			@Override
			public void onResponse(Call<SearchResponse.SearchInfo> call, Response<SearchResponse.SearchInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	/**
	 * The arrival and departure searches both decode into FlightMyPlanData, the type the flight
	 * client uses for saved plans.
	 */
	public void getSearchArrFlight(String keyword, final RetroCallback callback) {

		searchService.getSearchArrFlight(keyword).enqueue(new Callback<FlightResponse.FlightMyPlanData>() {
			@Override
			public void onFailure(Call<FlightResponse.FlightMyPlanData> call, Throwable t) {
				callback.onError(t);
			}
			@Override
			public void onResponse(Call<FlightResponse.FlightMyPlanData> call, Response<FlightResponse.FlightMyPlanData> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	public void getSearchDepFlight(String keyword, final RetroCallback callback) {

		searchService.getSearchDepFlight(keyword).enqueue(new Callback<FlightResponse.FlightMyPlanData>() {
			@Override
			public void onFailure(Call<FlightResponse.FlightMyPlanData> call, Throwable t) {
				callback.onError(t);
			}
			@Override
			public void onResponse(Call<FlightResponse.FlightMyPlanData> call, Response<FlightResponse.FlightMyPlanData> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}

	/**
	 * Decodes into the same BusInfo type that the transport client's bus lookup returns.
	 */
	public void getSearchBus(String keyword, final RetroCallback callback) {

		searchService.getSearchBus(keyword).enqueue(new Callback<TransportResponse.BusInfo>() {
			@Override
			public void onFailure(Call<TransportResponse.BusInfo> call, Throwable t) {
				callback.onError(t);
			}
			@Override
			public void onResponse(Call<TransportResponse.BusInfo> call, Response<TransportResponse.BusInfo> response) {
				if (response.isSuccessful()) {
					callback.onSuccess(response.code(), response.body());
				} else {
					callback.onFailure(response.code());
				}
			}
		});
	}
}
