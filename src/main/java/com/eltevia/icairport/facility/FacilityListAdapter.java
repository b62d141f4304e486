/*
 * Binds facility records to list rows that show a logo, a localised name and location, a
 * colour-coded terminal-area badge and a coupon marker. Callers fill the adapter with addItem or
 * reset it with clear. Neither of these notifies RecyclerView, so the caller must call a notify
 * method afterwards. The context is captured in onCreateViewHolder and used by the inner
 * ViewHolder during binding.
 */
package com.eltevia.icairport.facility;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltevia.icairport.R;
import com.eltevia.icairport.data.code.TerminalArea;
import com.eltevia.icairport.realm.data.FacilityRealmData;
import com.eltevia.icairport.realm.data.RealmDataUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class FacilityListAdapter extends RecyclerView.Adapter<FacilityListAdapter.ViewHolder> {

	/**
	 * This is set from the parent of each holder being created. ViewHolder is an inner class so
	 * that onBind can reach it.
	 */
	private Context context;
	private ArrayList<FacilityRealmData> facilityList = new ArrayList<>();

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		this.context = parent.getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_item_facility, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		viewHolder.onBind(facilityList.get(position));
	}

	@Override
	public int getItemCount() {
		return facilityList.size();
	}

	public void addItem(FacilityRealmData data) {
		facilityList.add(data);
	}

	/**
	 * This leaves an empty list in place, never null, so getItemCount and onBindViewHolder keep
	 * working after a clear.
	 */
	public void clear() {	    
		if (facilityList != null) {
			facilityList.clear();	
			facilityList = null;			
		}
		facilityList = new ArrayList<>();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		ImageView ivFacility;
		TextView tvTitle;
		TextView tvLocation;
		TextView tvArea;
		ImageView ivCoupon;

		ViewHolder(View itemView) {
			super(itemView);
			ivFacility = itemView.findViewById(R.id.iv_list_facility);
			tvTitle = itemView.findViewById(R.id.tv_list_facility_title);
			tvLocation = itemView.findViewById(R.id.tv_list_facility_location);
			tvArea = itemView.findViewById(R.id.tv_list_facility_area);
			ivCoupon = itemView.findViewById(R.id.iv_list_facility_coupon);
		}

		void onBind(FacilityRealmData data) {
			// Rows are recycled, so both branches reset the image. When a logo path exists, the
			// placeholder background is removed and Glide loads the path after a fixed host
			// prefix. When it is missing, any load still targeting this view is cancelled and the
			// placeholder is shown.
			if(!StringUtil.isEmpty(data.getLogoImageUrl())) {
				ivFacility.setBackgroundResource(0);
				Glide.with(context).load("https://media-host.example:11010"+data.getLogoImageUrl()).into(ivFacility);
			} else {
				Glide.with(context).clear(ivFacility);
				ivFacility.setBackgroundResource(R.drawable.no_image1);
			}

			String name = RealmDataUtil.getFacilityNameByLocale(context, data);
			// An empty name or location clears the view's current text.
			if(!StringUtil.isEmpty(name)) {
				tvTitle.setText(name);
			} else {
				tvTitle.setText("");
			}

			String location = RealmDataUtil.getFacilityLocByLocale(context, data);
			if(!StringUtil.isEmpty(location)) {
				tvLocation.setText(location);
			} else {
				tvLocation.setText("");
			}

			// 구역표시 다국어 적용
			if(data.getAreaCode().equalsIgnoreCase(TerminalArea.PUBLIC.getCode())) {
				tvArea.setText(context.getResources().getString(R.string.public_area));
				tvArea.setBackgroundColor(context.getResources().getColor(R.color.color_076eb8));
			} else if (data.getAreaCode().equalsIgnoreCase(TerminalArea.TAXFREE.getCode())) {
				tvArea.setText(context.getResources().getString(R.string.tax_free_area));
				tvArea.setBackgroundColor(context.getResources().getColor(R.color.color_e50011));
			} else {
				tvArea.setText("");
				tvArea.setBackgroundColor(Color.TRANSPARENT);
			}


			// The visibility is set both ways because a recycled row may still show the previous
			// facility's coupon icon.
			if (data.isCoupon()) {
				ivCoupon.setVisibility(View.VISIBLE);
			} else {
				ivCoupon.setVisibility(View.GONE);
			}
		}
	}
}
