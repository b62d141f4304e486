/*
 * Binds favorites into rows that show either a bus layout or a facility layout, chosen per item by
 * whether its category is "3". The adapter keeps its own list, which addItem fills. Neither
 * addItem nor clear notifies the RecyclerView, so callers must call a notify method afterwards.
 * context is captured in onCreateViewHolder and used by every bind, so binding relies on a holder
 * having been created first. Each bind sets every view it touches, because holders are recycled
 * between bus and facility rows.
 */
package com.eltevia.icairport.favorite;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltevia.icairport.R;
import com.eltevia.icairport.data.code.TerminalArea;
import com.eltevia.icairport.realm.FacilityRealmController;
import com.eltevia.icairport.realm.data.FavoriteData;
import com.eltevia.icairport.realm.data.RealmDataUtil;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.ViewHolder> {
    private Context context;
    /**
     * Never null after construction or clear. Its indices are the adapter positions.
     */
    private ArrayList<FavoriteData> favoriteList;

    public FavoriteListAdapter() {
        favoriteList = new ArrayList<FavoriteData>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One field shared by all holders. It is taken from the parent so onBind can resolve
        // strings, colors, Glide requests and Realm lookups.
        context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_favorite, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.onBind(favoriteList.get(position));
    }

    @Override
    public int getItemCount() {
        return this.favoriteList.size();
    }

    public void addItem(FavoriteData data) {
        this.favoriteList.add(data);
    }

    /**
     * Swaps in a new empty list without notifying the RecyclerView, so the caller has to notify it
     * before the next layout.
     */
    public void clear() {
        if (this.favoriteList != null) {
            this.favoriteList.clear();
            this.favoriteList = null;
        }
        this.favoriteList = new ArrayList<FavoriteData>();
    }

    /**
     * An inner class, so each bind reads the adapter's context field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llFacility;
        ImageView ivFacility;
        TextView tvTitle;
        TextView tvLocation;
        TextView tvArea;
        ImageView ivCoupon;
        LinearLayout llBus;
        TextView tvBusName;
        TextView tvBusLoc;

        ViewHolder(View view) {
            super(view);
            llFacility = view.findViewById(R.id.ll_favorite_facility_list);
            ivFacility = view.findViewById(R.id.iv_favorite_facility);
            tvTitle = view.findViewById(R.id.tv_favorite_facility_title);
            tvLocation = view.findViewById(R.id.tv_favorite_facility_location);
            tvArea = view.findViewById(R.id.tv_favorite_facility_area);
            ivCoupon = view.findViewById(R.id.iv_favorite_facility_coupon);
            llBus = view.findViewById(R.id.ll_favorite_transport_list);
            tvBusName = view.findViewById(R.id.tv_favorite_transport_title);
            tvBusLoc = view.findViewById(R.id.tv_favorite_transport_location);
        }

        void onBind(FavoriteData data) {
            if("3".equalsIgnoreCase(data.getCategory())) {
                // Both containers are set on every bind because a recycled holder may last have
                // shown the other kind of row.
                llBus.setVisibility(View.VISIBLE);
                llFacility.setVisibility(View.GONE);

                String busName = RealmDataUtil.getFavoriteBusNameByLocale(context, data);
                // With a bus number, the name becomes the number followed by the localized name in
                // parentheses. For example, "100" and "Central" give "100(Central)". Without a
                // number, only the localized name is used.
                if (!StringUtil.isEmpty(data.getBusNo())) {
                    busName = data.getBusNo() + "(" + RealmDataUtil.getFavoriteBusNameByLocale(context, data) + ")";
                }
                // If the name comes out empty, the TextView is cleared rather than keeping the
                // text from the holder's previous bind.
                if (!StringUtil.isEmpty(busName)) {
                    tvBusName.setText(busName);
                } else {
                    tvBusName.setText("");
                }
                String busStop = data.getDisplayDepot();
                String busInterval = StringUtil.getBusInterval(context, data.getBusAlllocation());
                // Produces "<stop label> <depot> / <interval label> <interval>" from string
                // resources. The interval text comes from StringUtil.getBusInterval applied to the
                // allocation value.
                String depot = context.getString(R.string.bus_list_stop) + " " + busStop + " / " + context.getString(R.string.bus_list_interval) + " " + busInterval;
                tvBusLoc.setText(depot);
            }else {
                llBus.setVisibility(View.GONE);
                llFacility.setVisibility(View.VISIBLE);

                if (!StringUtil.isEmpty(data.getLogoImageUrl())) {
                    // Removes any placeholder background left by an earlier bind before loading
                    // the logo. The logo is a path appended to a fixed server base.
                    ivFacility.setBackgroundResource(0);
                    Glide.with(context).load("https://airportguide.example:11010" + data.getLogoImageUrl()).into(ivFacility);
                } else {
                    // Cancels any Glide load still aimed at this recycled view so it cannot
                    // overwrite the placeholder. The image is then removed and the no-image
                    // background is set.
                    Glide.with(context).clear(ivFacility);
                    ivFacility.setImageDrawable(null);
                    ivFacility.setBackgroundResource(R.drawable.no_image1);
                }
                String title = RealmDataUtil.getFavoriteNameByLocale(context, data);
                if (!StringUtil.isEmpty(title)) {
                    tvTitle.setText(title);
                } else {
                    tvTitle.setText("");
                }
                String location = RealmDataUtil.getFavoriteLocByLocale(context, data);
                if (!StringUtil.isEmpty(location)) {
                    tvLocation.setText(location);
                } else {
                    tvLocation.setText("");
                }
                // getAreaCode() must not be null here. Codes other than PUBLIC and TAXFREE clear
                // tvArea.
                if (data.getAreaCode().equalsIgnoreCase(TerminalArea.PUBLIC.getCode())) {
                    tvArea.setText(context.getResources().getString(R.string.public_area));
                    tvArea.setBackgroundColor(context.getResources().getColor(R.color.color_076eb8));
                } else if (data.getAreaCode().equalsIgnoreCase(TerminalArea.TAXFREE.getCode())) {
                    tvArea.setText(context.getResources().getString(R.string.tax_free_area));
                    tvArea.setBackgroundColor(context.getResources().getColor(R.color.color_e50011));
                } else {
                    tvArea.setText("");
                    tvArea.setBackgroundColor(Color.TRANSPARENT);
                }
                // Looks up the facility record by usid on every bind to decide whether the coupon
                // badge shows.
                if (new FacilityRealmController(context).findData(data.getUsid()).isCoupon()) {
                    ivCoupon.setVisibility(View.VISIBLE);
                } else {
                    ivCoupon.setVisibility(View.GONE);
                }
            }
        }
    }
}
