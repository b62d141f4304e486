/*
 * Backs a RecyclerView of coupon cards. Callers append FacilityData.Coupon items with
 * addCouponItem, and onBindViewHolder fills each row through onBindCoupon by position. The context
 * used for resources and Glide is captured from the parent in onCreateViewHolder, so binding
 * relies on a holder having been created first. clear swaps both lists for new empty ones; the
 * adapter calls no notify method itself.
 */
package com.eltevia.icairport.facility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltevia.icairport.R;
import com.eltevia.icairport.data.code.TerminalArea;
import com.eltevia.icairport.realm.data.CouponData;
import com.eltevia.icairport.realm.data.RealmDataUtil;
import com.eltevia.icairport.retrofit.response.FacilityData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class CouponInfoAdapter extends RecyclerView.Adapter<CouponInfoAdapter.ViewHolder> {

	private ArrayList<FacilityData.Coupon> couponList = new ArrayList<FacilityData.Coupon>();
	private ArrayList<CouponData> couponDataList = new ArrayList<CouponData>();
	/**
	 * Null until the first onCreateViewHolder; afterwards it holds the parent's context.
	 */
	private Context context;

	public class ViewHolder extends RecyclerView.ViewHolder {
		TextView tvArea;
		ImageView ivCoupon;
		TextView tvCouponName;
		TextView tvPublisher;
		TextView tvEndDate;

		ViewHolder(View itemView) {
			super(itemView);
			tvArea = (TextView) itemView.findViewById(R.id.tv_list_coupon_area);
			ivCoupon = (ImageView) itemView.findViewById(R.id.iv_list_coupon);
			tvCouponName = (TextView) itemView.findViewById(R.id.tv_list_coupon_title);
			tvPublisher = (TextView) itemView.findViewById(R.id.tv_list_coupon_publisher);
			tvEndDate = (TextView) itemView.findViewById(R.id.tv_list_coupon_end_date);
		}

		void onBind(CouponData couponData) {

			// An empty area hides the label. Codes F, D and A are matched ignoring case; any other
			// code leaves the label visible without changing its text or colour.
			if (StringUtil.isEmpty(couponData.getCampaignArea())) {
				tvArea.setVisibility(View.GONE);
			} else {
				tvArea.setVisibility(View.VISIBLE);
				if (TerminalArea.TAXFREE.getCode().equalsIgnoreCase(couponData.getCampaignArea())) {
					tvArea.setText(TerminalArea.TAXFREE.getText());
				} else if (TerminalArea.PUBLIC.getCode().equalsIgnoreCase(couponData.getCampaignArea())) {
					tvArea.setText(TerminalArea.PUBLIC.getText());
					tvArea.setBackgroundColor(context.getResources().getColor(R.color.color_0c3b67));
				} else if (TerminalArea.ALL.getCode().equalsIgnoreCase(couponData.getCampaignArea())) {
					// ALL holds -1 instead of a resource id, so its label is set as literal text.
					tvArea.setText("ALL");
					tvArea.setBackgroundColor(context.getResources().getColor(R.color.color_header));
				}
			}

			if (!StringUtil.isEmpty(couponData.getLogoFileUrl())) {
				// The logo path is appended to a fixed host and port; nothing loads when the path
				// is empty.
				String url = "https://guide.example:11010" + couponData.getLogoFileUrl();
				Glide.with(context).load(url).into(ivCoupon);
			}

			String couponName = RealmDataUtil.getCouponNameByLocale(context, couponData);
			if (!StringUtil.isEmpty(couponName)) {
				tvCouponName.setText(couponName);
			}

			tvPublisher.setText(R.string.coupon_list_publisher);

			String targetCouponDate = String.format(context.getString(R.string.coupon_list_end_date), StringUtil.couponDateFormat(couponData.getEndDate()));
			if (!StringUtil.isEmpty(targetCouponDate)) {
				tvEndDate.setText(targetCouponDate);
			}

		}

		/**
		 * Unlike onBind, this resets the image and name when data is missing, so a recycled row
		 * does not keep the previous coupon's logo or title. Glide.clear also cancels any load
		 * still pending for that view.
		 */
		void onBindCoupon(FacilityData.Coupon couponData) {

			if (StringUtil.isEmpty(couponData.getCampaignArea())) {
				tvArea.setVisibility(View.GONE);
			} else {
				tvArea.setVisibility(View.VISIBLE);
				if (TerminalArea.TAXFREE.getCode().equalsIgnoreCase(couponData.getCampaignArea())) {
					tvArea.setText(TerminalArea.TAXFREE.getText());
				} else if (TerminalArea.PUBLIC.getCode().equalsIgnoreCase(couponData.getCampaignArea())) {
					tvArea.setText(TerminalArea.PUBLIC.getText());
					// The PUBLIC background colour here differs from the one onBind uses.
					tvArea.setBackgroundColor(context.getResources().getColor(R.color.color_076eb8));
				} else if (TerminalArea.ALL.getCode().equalsIgnoreCase(couponData.getCampaignArea())) {
					tvArea.setText("ALL");
					tvArea.setBackgroundColor(context.getResources().getColor(R.color.color_header));
				}
			}

			if (!StringUtil.isEmpty(couponData.getLogoFileUrl())) {
				String url = "https://guide.example:11010" + couponData.getLogoFileUrl();
				Glide.with(context).load(url).into(ivCoupon);
			} else {
				Glide.with(context).clear(ivCoupon);
				ivCoupon.setImageDrawable(null);
			}

			String couponName = StringUtil.translateString(context, couponData.getName());
			if (!StringUtil.isEmpty(couponName)) {
				tvCouponName.setText(couponName);
			} else {
				tvCouponName.setText("");
			}

			tvPublisher.setText(R.string.coupon_list_publisher);

			String targetCouponDate = String.format(context.getString(R.string.coupon_list_end_date), StringUtil.couponDateFormat(couponData.getEndDate()));
			if (!StringUtil.isEmpty(targetCouponDate)) {
				tvEndDate.setText(targetCouponDate);
			}
		}

	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

		// Stores the parent's context for later binding; every holder shares this one field.
		context = viewGroup.getContext();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.list_item_coupon, viewGroup, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int i) {
		// Binds only couponList; items added through addItem do not appear in the list.
		holder.onBindCoupon(couponList.get(i));
	}

	@Override
	public int getItemCount() {
		return couponList.size();
	}

	public void addCouponItem(FacilityData.Coupon coupon) {
		couponList.add(coupon);
	}

	public void addItem(CouponData couponData) {
		couponDataList.add(couponData);
	}

	/**
	 * After this call both lists are non-null and empty, and any view that was shown needs a
	 * refresh triggered by the caller.
	 */
	public void clear() {
		// 데이터 리스트 초기화
		if (couponList != null) {
			couponList.clear();
			couponList = null;
		}
		couponList = new ArrayList<FacilityData.Coupon>();

		if (couponDataList != null) {
			couponDataList.clear();
			couponDataList = null;
		}
		couponDataList = new ArrayList<CouponData>();
	}
}
