/*
 * Pages through a growing list of image URLs, inflating one image row per page and loading the
 * image with Glide. When the URL is empty it shows a fallback drawable instead. addItem appends a
 * URL and notifies the pager, so pages appear as URLs are added.
 */
package com.eltevia.icairport.facility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brilebex.logger.Logger;
import com.bumptech.glide.Glide;
import com.eltevia.icairport.R;
import com.eltevia.icairport.util.StringUtil;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {

  private ArrayList<String> imageList;

  private Context m_Context;

  public SliderAdapter(Context context)
  {
    m_Context = context;
    imageList = new ArrayList<String>();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the inflated row itself as the page key, so an identity check
    // matches a view to its page.
    return view==((View)object);
  }

  public int getCount() {
    // The null check yields zero pages if imageList is ever unset.
    return  (imageList == null) ? 0 : imageList.size();
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager)container).removeView((View)object);
  }

  @Override
  public Object instantiateItem(View container, int position) {
	  Logger.d(">> instantiateItem()");
    View v = LayoutInflater.from(m_Context).inflate(R.layout.row_facility_slider_image,null);
    ImageView image = (ImageView) v.findViewById(R.id.iv_slider_image);

    // Empty entries stay in the list and still take a page, shown with the no-image drawable.
    if (!StringUtil.isEmpty(imageList.get(position))) {
    	Glide.with(m_Context).load(imageList.get(position)).fitCenter().into(image);
    } else {
    	image.setBackground(m_Context.getResources().getDrawable(R.drawable.no_image2));
    }
    ((ViewPager)container).addView(v);

    return v;
  }

  public void addItem(String url) {
	Logger.d(">> addItem()");
    imageList.add(url);
    // This makes the ViewPager reread getCount. Without it the new page would not appear.
    notifyDataSetChanged();
  }
}
