/*
 * Feeds a slide-out menu list from MenuData items, drawing position 0 as a strip of tappable icon
 * items and every other position as either a main-menu row or a sub-menu row. getView reuses
 * inflated rows through a ViewHolder kept in the view tag, and picks which parts of a row are
 * visible from the item's MenuEnum and the expanded-menu state set by showSubMenu. That state is
 * only read when rows are next bound, so a change shows once the list redraws. Taps in the top
 * strip are passed to the OnSlideMenuClickListener.
 */
package com.eltevia.icairport.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltevia.icairport.R;
import com.eltevia.icairport.common.MenuEnum;
import com.eltevia.icairport.data.MenuData;

import java.util.ArrayList;
import java.util.List;

public class SlideMenuAdapter extends ArrayAdapter<MenuData>
{
    public static final String TAG = "SlideMenuAdapter";
    /**
     * Holds the same list object passed to the constructor, so getCount, getItem and clear all
     * work on the caller's list.
     */
    private List<MenuData> list = new ArrayList<>();
    private LayoutInflater inflater;
    private OnSlideMenuClickListener listener;
    private Context context;
    /**
     * Together with isShow, names the main menu whose sub-menu rows are expanded; both must match
     * for those rows to appear.
     */
    private MenuEnum menu = null;
    private boolean isShow = false;

    public SlideMenuAdapter(Context context, List<MenuData> list, OnSlideMenuClickListener listener)
    {
        // Resource id 0 is passed because getView inflates its own layout rather than relying on
        // the base adapter's.
        super(context, 0, list);
        this.list = list;
        this.listener = listener;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup)
    {
        ViewHolder holder;
        // A new row is inflated only when there is no recycled view; its child views are looked up
        // once and cached in the tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.row_slide_menu, viewGroup, false);

            holder = new ViewHolder();
            holder.menuMultiRow = (LinearLayout)convertView.findViewById(R.id.ll_menu_multi_row);
            holder.menuRow = (RelativeLayout)convertView.findViewById(R.id.rl_menu_row);
            holder.division = convertView.findViewById(R.id.v_multi_div);
            holder.title = (TextView)convertView.findViewById(R.id.title);
            holder.icon = (ImageView)convertView.findViewById(R.id.icon);
            holder.ivMainArrow = (ImageView)convertView.findViewById(R.id.iv_main_arrow);

            holder.subMenuRow = (RelativeLayout)convertView.findViewById(R.id.rl_sub_menu_row);
            holder.subTitle = (TextView)convertView.findViewById(R.id.sub_title);
            holder.subIcon = (ImageView)convertView.findViewById(R.id.sub_icon);

            convertView.setTag(holder);
        } else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        MenuData menuData = getItem(i);
        // Position 0 is always treated as the multi-item strip. Its old children are removed first
        // because a recycled row may already hold items from an earlier bind, which would
        // otherwise be added again.
        if (i == 0)
        {
            //multi image menu
            holder.menuMultiRow.removeAllViews();
            holder.menuMultiRow.setVisibility(View.VISIBLE);
            holder.menuRow.setVisibility(View.GONE);
            holder.subMenuRow.setVisibility(View.GONE);
            holder.division.setVisibility(View.VISIBLE);

            setMultiRowData(holder, menuData);
        } else
        {
            // A recycled row keeps whatever visibility it had before, so the strip, sub-menu row
            // and divider are hidden first and then selectively shown.
            holder.menuMultiRow.setVisibility(View.GONE);
            holder.subMenuRow.setVisibility(View.GONE);
            holder.division.setVisibility(View.GONE);

            MenuEnum menuEnum = menuData.getMenuEnum();
            if (!menuEnum.getSubMenu())
            {
                holder.ivMainArrow.setVisibility(View.GONE);
            }
            else
            {
                holder.ivMainArrow.setVisibility(View.VISIBLE);
            }

            // A non-null main menu marks this entry as a child row. It stays hidden unless it is
            // expanded; for example, after showSubMenu(X, true) only children whose main menu is X
            // are shown.
            if (menuEnum.getMainMenu() != null) //sub menu
            {
                holder.menuRow.setVisibility(View.GONE);
                if (isShow && menu == menuEnum.getMainMenu())
                {
                    holder.subMenuRow.setVisibility(View.VISIBLE);
                }
                holder.subTitle.setText(getContext().getString(menuEnum.getTitleResId()));
                holder.subIcon.setBackgroundResource(menuEnum.getIconResId());
            } else //main menu , row with sub menu
            {
                // The arrow is turned 180 degrees on the expanded main menu and set back to 0 on
                // every other row, since a recycled row may still be rotated.
                if (isShow && menuEnum == menu)
                {
                    holder.ivMainArrow.setRotation(180);
                }
                else
                {
                    holder.ivMainArrow.setRotation(0);
                }

                holder.menuRow.setVisibility(View.VISIBLE);
                holder.title.setText(getContext().getString(menuEnum.getTitleResId()));
                holder.icon.setBackgroundResource(menuEnum.getIconResId());
            }
        }

        return convertView;
    }

    /**
     * Inflates one clickable item per MenuEnum in the array into the strip; a null or empty array
     * leaves the strip empty.
     */
    private void setMultiRowData(ViewHolder holder, MenuData menuData)
    {
        MenuEnum[] menuEnumArray = menuData.getMenuEnumArray();
        if (menuEnumArray != null && menuEnumArray.length > 0)
        {
            for (MenuEnum menu : menuEnumArray)
            {
                View view = inflater.inflate(R.layout.item_slide_with_menu, holder.menuMultiRow,false);

                TextView title = (TextView)view.findViewById(R.id.title);
                title.setText(getContext().getString(menu.getTitleResId()));

                ImageView icon = (ImageView)view.findViewById(R.id.icon);
                icon.setBackgroundResource(menu.getIconResId());

                LinearLayout menuItem = (LinearLayout)view.findViewById(R.id.ll_menu_item);
                menuItem.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // With no listener set, taps on strip items do nothing.
                        if (listener != null)
                        {
                            listener.onMenuClick(menu);
                        }
                    }
                });

                holder.menuMultiRow.addView(view);
            }
        }
    }


    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public MenuData getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public void clear()
    {
        // Empties the shared list object itself, then asks the list to redraw.
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Only stores the state; it does not trigger a redraw, so rows change on their next bind.
     */
    public void showSubMenu(MenuEnum menu, boolean isShow)
    {
        this.menu = menu;
        this.isShow = isShow;
    }

    private class ViewHolder
    {
        LinearLayout menuMultiRow;
        RelativeLayout menuRow;
        View division;
        TextView title;                         //menu text
        ImageView icon;
        ImageView ivMainArrow;

        RelativeLayout subMenuRow;
        TextView subTitle;
        ImageView subIcon;
    }

    public interface OnSlideMenuClickListener
    {
        void onMenuClick(MenuEnum menuEnum);
    }
}
