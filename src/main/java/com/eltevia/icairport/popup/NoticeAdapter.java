/*
 * Pages notice entries in a ViewPager, with one inflated view per notice. addItem appends a notice
 * and tells the pager that the data changed. instantiateItem builds each page: it translates the
 * notice's image path, and if the result is non-empty it loads the image from the notice host with
 * Glide and hides the text. Each page view is also the key that instantiateItem returns.
 * isViewFromObject compares it by identity, and destroyItem removes the same view.
 */
package com.eltevia.icairport.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.bumptech.glide.Glide;
import com.eltevia.icairport.R;
import com.eltevia.icairport.retrofit.response.NoticeData;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class NoticeAdapter extends PagerAdapter {

    private Context m_Context;
    private ArrayList<NoticeData.Notice> items;

    public NoticeAdapter(Context context) {
        m_Context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        Logger.d(">> instantiateItem()");

        // Inflating with a null parent, the pager's addView below attaches the page and sets its
        // layout.
        View view = LayoutInflater.from(m_Context).inflate(R.layout.view_intro_notice, null);
        TextView tvText = view.findViewById(R.id.tv_popup_notice_content);
        ImageView ivImage = view.findViewById(R.id.iv_popup_notice_content);



        // The translated image path is checked here. If it is empty, the page keeps the layout's
        // default visibility for the image and the text.
        if(!StringUtil.isEmpty(StringUtil.translateString(m_Context, items.get(position).getPopupImageFile()))) {
            Logger.d(StringUtil.translateString(m_Context, items.get(position).getPopupImageFile()));
            Glide.with(m_Context)
                    .load("https://notice-images.example:11010" + StringUtil.translateString(m_Context, items.get(position).getPopupImageFile()))
                    .into(ivImage);

            // When an image exists it replaces the text view. GONE also frees the text view's
            // space.
            ivImage.setVisibility(View.VISIBLE);
            tvText.setVisibility(View.GONE);
        }


        ViewPager viewPager = (ViewPager) container;
        viewPager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void addItem(NoticeData.Notice item) {
        Logger.d(">> addItem()");

        items.add(item);
        // This is needed after each add, so the pager picks up the new count and builds pages for
        // it.
        notifyDataSetChanged();
    }
}
