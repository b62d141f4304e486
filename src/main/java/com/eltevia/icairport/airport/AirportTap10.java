/*
 * Shows a fixed list of artworks for one airport area and lets the user open an artwork's location
 * on a facility map or view its image enlarged. initView picks the area from the sub-menu string
 * in the arguments, which sets a terminal code, a resource-name prefix and an item count, and
 * wires the RecyclerView and adapter. initEvent relies on those values: it fills the list from
 * string and drawable resources looked up by name, then attaches listeners. A bottom menu bar
 * hides while the list scrolls toward its end and links to the side menu, home, plan and
 * favorites.
 */
package com.eltevia.icairport.airport;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilebex.logger.Logger;
import com.eltevia.icairport.R;
import com.eltevia.icairport.base.BaseFragment;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.code.TerminalEnum;
import com.eltevia.icairport.retrofit.response.ArtworkData;
import com.eltevia.icairport.util.FirebaseUtil;

import java.util.ArrayList;
import java.util.List;

public class AirportTap10 extends BaseFragment implements View.OnClickListener
{
	public static final String TAG = "AirportTap10";

	/**
	 * Prefix used in every resource name built for this area, e.g. "t1" yields img_t1_01 and
	 * artwork_title_t1_1.
	 */
	private String terminalId; //  Img 파일명
	/**
	 * Passed to the facility map as BUNDLE_KEY_TERMINAL_ID.
	 */
	private String terminalCd; //  터미널 코드
	private String subMenu;

	/**
	 * Number of artworks loaded; resources must exist for indices 1 through count.
	 */
	private int count;

	/**
	 * Holds the same items as the adapter in the same order, so an adapter position indexes this
	 * list directly.
	 */
	private List<ArtworkData.Artwork> artworkList = new ArrayList<>();

	private RecyclerView recyclerView;
	private ArtworkListAdapter adapter;

	private RelativeLayout bottomMenu;
	private LinearLayout bottomMenu_1;
	private LinearLayout bottomMenu_2;
	private LinearLayout bottomMenu_3;
	private LinearLayout bottomMenu_4;
	
	/**
	 * Attaches an empty Bundle, so getArguments() returns it; a caller can add BUNDLE_KEY_SUB_MENU
	 * to that same bundle before initView reads it.
	 */
	public static Fragment newInstance()
	{
		Logger.d(">> newInstance()");

		AirportTap10 fragment = new AirportTap10();

		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected void initView()
	{
		Logger.d(">> initView()");

		subMenu = getArguments().getString("BUNDLE_KEY_SUB_MENU");
		// Matching is case-insensitive against localized strings. If none of the three matches,
		// terminalId stays null and count stays 0, so setArtworkList adds no items.
		if(subMenu.equalsIgnoreCase(getString(R.string.slide_artwork_sub_menu_0))){

			terminalCd = TerminalEnum.T1.getCode();
			terminalId = "t1";
			count = 4;

		}else if(subMenu.equalsIgnoreCase(getString(R.string.slide_artwork_sub_menu_1))){

			terminalCd = TerminalEnum.CON.getCode();
			terminalId = "con";
			count = 3;

		}else if(subMenu.equalsIgnoreCase(getString(R.string.slide_artwork_sub_menu_2))){

			terminalCd = TerminalEnum.T2.getCode();
			terminalId = "t2";
			count = 10;

		}

		recyclerView = rootView.findViewById(R.id.rv_artwork_list);
		// Draws a divider between rows of the vertical list.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
		recyclerView.addItemDecoration(dividerItemDecoration);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));

		// 어댑터 객체를 생성
		adapter = new ArtworkListAdapter();
		// 리사이클러뷰에 어댑터 등록
		recyclerView.setAdapter(adapter);

		bottomMenu = rootView.findViewById(R.id.ic_bottom_menu);
		bottomMenu_1 = rootView.findViewById(R.id.ll_bottom_menu_1);
		bottomMenu_2 = rootView.findViewById(R.id.ll_bottom_menu_2);
		bottomMenu_3 = rootView.findViewById(R.id.ll_bottom_menu_3);
		bottomMenu_4 = rootView.findViewById(R.id.ll_bottom_menu_4);

		// Records a screen-view analytics event under the name AirportArtworkFragment.
		FirebaseUtil.setMenuAnalyticsEventContent(context, 0, "P", "AirportArtworkFragment");

	}
	
	@Override
	protected void initEvent()
	{
		Logger.d(">> initEvent()");

		// Runs before the click listener is set; it uses the adapter, count and terminalId that
		// initView prepared.
		setArtworkList();

		bottomMenu_1.setOnClickListener(this);
		bottomMenu_2.setOnClickListener(this);
		bottomMenu_3.setOnClickListener(this);
		bottomMenu_4.setOnClickListener(this);

		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				Logger.d(dy);
				// A positive dy means the list moved toward its end, which hides the bottom bar; a
				// dy of zero or less shows it again.
				if( dy > 0){
					bottomMenu.setVisibility(View.GONE);
				}else{
					bottomMenu.setVisibility(View.VISIBLE);
				}
			}
		});

		adapter.setOnItemClickListener(new ArtworkListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

				Bundle bundle = new Bundle();

				// The adapter reports which child view of the row was tapped, and its id picks
				// between map and enlarged image.
				switch( view.getId() ){

					case R.id.icon_position:

						if(homeViewManager != null){

							bundle = new Bundle();
							bundle.putString("BUNDLE_KEY_TERMINAL_ID", terminalCd);
							// Takes the tapped row's data from artworkList by position, which
							// matches adapter order because both were filled together.
							bundle.putString("BUNDLE_KEY_FACILITY_NAME" , artworkList.get(position).getTitle());
							bundle.putString("BUNDLE_KEY_FACILITY_AREA_CODE" , artworkList.get(position).getAreaCode());
							bundle.putString("BUNDLE_KEY_FACILITY_FLOOR", artworkList.get(position).getFloor());
							bundle.putString("BUNDLE_KEY_FACILITY_LAT", artworkList.get(position).getLat());
							bundle.putString("BUNDLE_KEY_FACILITY_LNG", artworkList.get(position).getLng());
							bundle.putString("BUNDLE_KEY_FACILITY_LAT2", artworkList.get(position).getLat2());
							bundle.putString("BUNDLE_KEY_FACILITY_LNG2", artworkList.get(position).getLng2());
							// Fixed category and indoor values go with the artwork's two
							// coordinate pairs to the map screen.
							bundle.putString("BUNDLE_KEY_FACILITY_CATEGORY", "999");
							
							bundle.putInt("BUNDLE_KEY_INDOOR", 2);

							homeViewManager.goFacilityMap(bundle);
						}

						break;

					case R.id.iv_image:

						bundle = new Bundle();
						// Rebuilds the title resource id with position+1 because resource names
						// are 1-based; position 0 in area t1 gives artwork_title_t1_1. The int id
						// is passed, not the text.
						bundle.putInt("BUNDLE_KEY_FACILITY_NAME", getResources().getIdentifier("artwork_title_" + terminalId + "_" + (position+1), "string", context.getPackageName()));
						bundle.putInt("BUNDLE_KEY_IMAGE_RES", artworkList.get(position).getImageId());

						homeViewManager.goImageBlowUp(bundle);

						break;

				}
			}
        });
	}
	
	@Override
	protected void clear()
	{
		Logger.d(">> clear()");

		// removePollingTask only logs in this class.
		removePollingTask();
	}
	
	private void setArtworkList(){

		// Drawables use a two-digit index while strings use a plain one: for terminalId t2 and i=8
		// the names are img_t2_09 and artwork_title_t2_9.
		for(int i=0; i<count; i++){

			ArtworkData.Artwork data = new ArtworkData.Artwork();

			data.setImageId(getResources().getIdentifier("img_" + terminalId + "_" + String.format("%02d", (i+1)), "drawable", context.getPackageName()));

			// Each name must exist for every index up to count, because getIdentifier returns 0
			// for a missing name and getString(0) throws Resources.NotFoundException.
			data.setTitle(getResources().getString(getResources().getIdentifier("artwork_title_" + terminalId + "_" + (i+1), "string", context.getPackageName())));
			data.setAuthor(getResources().getString(getResources().getIdentifier("artwork_author_" + terminalId + "_" + (i+1), "string", context.getPackageName())));
			data.setYear(getResources().getString(getResources().getIdentifier("artwork_year_" + terminalId + "_" + (i+1), "string", context.getPackageName())));
			data.setSize(getResources().getString(getResources().getIdentifier("artwork_size_" + terminalId + "_" + (i+1), "string", context.getPackageName())));

			data.setContent(getResources().getString(getResources().getIdentifier("artwork_content_" + terminalId + "_" + (i+1), "string", context.getPackageName())));
			data.setPosition(getResources().getString(getResources().getIdentifier("artwork_position_" + terminalId + "_" + (i+1), "string", context.getPackageName())));

			data.setAreaCode(getResources().getString(getResources().getIdentifier("artwork_areaCode_" + terminalId + "_" + (i+1), "string", context.getPackageName())));
			data.setFloor(getResources().getString(getResources().getIdentifier("artwork_floor_" + terminalId + "_" + (i+1), "string", context.getPackageName())));
			data.setLat(getResources().getString(getResources().getIdentifier("artwork_lat_" + terminalId + "_" + (i+1), "string", context.getPackageName())));
			data.setLng(getResources().getString(getResources().getIdentifier("artwork_lng_" + terminalId + "_" + (i+1), "string", context.getPackageName())));
			data.setLat2(getResources().getString(getResources().getIdentifier("artwork_lat2_" + terminalId + "_" + (i+1), "string", context.getPackageName())));
			data.setLng2(getResources().getString(getResources().getIdentifier("artwork_lng2_" + terminalId + "_" + (i+1), "string", context.getPackageName())));

			artworkList.add(data);

			// The adapter receives the same object just stored, keeping both lists aligned.
			adapter.addItem(artworkList.get(i));
		}

		// A single refresh after the loop redraws all rows at once.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onPause()
	{
		super.onPause();

		removePollingTask();
	}

	private void removePollingTask()
	{
		Logger.d(">> removePollingTask()");
	}

	@Override
	public void onClick(View v)
	{
		Logger.d(">> onClick()");
		switch (v.getId())
		{
			case R.id.ll_bottom_menu_1:
				// Opens the side menu only when the host callbacks are set; the other three items
				// switch the main menu through goMenu.
				if (homeCallbacks != null)
				{
					homeCallbacks.openLeftMenu();
				}
				break;
			case R.id.ll_bottom_menu_2:
				goMenu(MenuEnum.SLIDE_HOME);
				break;
			case R.id.ll_bottom_menu_3:
				goMenu(MenuEnum.SLIDE_MY_PLAN);
				break;
			case R.id.ll_bottom_menu_4:
				goMenu(MenuEnum.SLIDE_FAVORITE);
				break;
		}
	}

	private void goMenu(MenuEnum me)
	{
		// Does nothing when no view manager is attached.
		if (homeViewManager != null)
		{
			homeViewManager.goMainMenu(me);
		}
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.fragment_airport_tap_10;
	}
}
