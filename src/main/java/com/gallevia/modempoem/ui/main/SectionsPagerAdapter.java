/*
 * Supplies the four pages of a tabbed main screen and builds a custom view for each tab. Positions
 * map in the same order everywhere: 0 old poems, 1 authors, 2 favorites, 3 settings. getItem and
 * getPageTitle send any other position to settings. getCount comes from the length of TAB_TITLES,
 * whose entries serve only as a count of four.
 */
package com.gallevia.modempoem.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gallevia.modempoem.R;

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Only the length matters here: it sets getCount to 4, so adding a page means adding an entry
     * here and matching entries in imageResId and tabTitle.
     */
    private static final int[] TAB_TITLES = new int[]{R.string.app_name,
            R.string.app_name,R.string.app_name,R.string.app_name};
    private final Context mContext;

    /**
     * Icons indexed by position, in the same order as the pages returned by getItem.
     */
    private int[] imageResId = new int[]{R.drawable.home_page, R.drawable.menu_author,
             R.drawable.menu_favorite, R.drawable.menu_settings};


    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment, and the string given to newInstance is stored in its
        // arguments under "agrs1".
        if(position==0){

            return FragmentOldPoem.newInstance(mContext.getString(R.string.title_home));
        }
        else if(position==1){

            return FragmentAuthor.newInstance(mContext.getString(R.string.menu_settings));
        }
        else if(position==2){

            return FragmentFavorite.newInstance(mContext.getString(R.string.menu_settings));
        }
        else {
            return FragmentSettings.newInstance(mContext.getString(R.string.menu_settings));

        }

    }
    @Override
    public CharSequence getPageTitle(int position) {

        if(position==0){
            return mContext.getResources().getString(R.string.title_home);
        }
        else if(position==1){
            return mContext.getResources().getString(R.string.title_notifications);

        }
        else if(position==2){
            return mContext.getResources().getString(R.string.favorite);

        }
        else{
            return mContext.getResources().getString(R.string.menu_settings);

        }

    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }

    public View getTabView(int position) {
        String[] tabTitle = new String[]{
                mContext.getResources().getString(R.string.title_home),
                mContext.getResources().getString(R.string.title_notifications),
                mContext.getResources().getString(R.string.favorite),
                mContext.getResources().getString(R.string.menu_settings)

        };

        // Inflated with no parent, so the view is unattached and the caller places it in its tab.
        View v = LayoutInflater.from(mContext).inflate(R.layout.tab_item, null);
        TextView tv = v.findViewById(R.id.textView);
        tv.setText(tabTitle[position]);
        ImageView img = v.findViewById(R.id.imageView);
        img.setImageResource(imageResId[position]);

        // Position 0 starts highlighted with the accent color and the alternate home icon,
        // replacing the icon set just above; the other tabs get white text and keep their normal
        // icon.
        if(position==0){
            tv.setTextColor(mContext.getResources().getColor(R.color.color_26b4f0));
            img.setImageResource(R.drawable.home_page2);

        }
        else{
            tv.setTextColor(mContext.getResources().getColor(R.color.white));

        }
        return v;
    }
}
