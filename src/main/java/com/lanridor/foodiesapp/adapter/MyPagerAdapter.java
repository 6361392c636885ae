/*
 * Supplies pages to a ViewPager image slider, one page per slider object, with each page's image
 * loaded from its path by Picasso. The pager calls getCount, then instantiateItem to inflate a
 * page and add it to the container, isViewFromObject to match the returned key to that page, and
 * destroyItem to remove it. The page view itself is used as the key object.
 */
package com.lanridor.foodiesapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.object.ImageSliderObject;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyPagerAdapter extends PagerAdapter {

    private Context context;
    LayoutInflater inflater;
    private DisplayMetrics metrics;
    ArrayList<ImageSliderObject> sliderItems;

    public MyPagerAdapter(Context context, ArrayList<ImageSliderObject> sliderItems)
    {
      this.context = context;
      // The inflater is fetched once here and reused for every page.
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      this.sliderItems = sliderItems;
    }

    int defaultCount = 5;

    String[] imageNames = { "1.png", "2.png", "3.png", "4.png", "5.png"};

    @Override
    public int getCount()
    {
        // A null slider list gives zero pages rather than an exception.
        if (sliderItems != null) {
            return sliderItems.size();

        } else
        {
            return 0;
        }
     }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
      // instantiateItem returns the page view as its key, so a page matches only its own object;
      // the cast expects the page layout's root to be a LinearLayout.
      return view == (LinearLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position)
    {
      View view = inflater.inflate(R.layout.row_image_slider, container, false);

      final ImageView imageView = (ImageView) view.findViewById(R.id.viewPager_image);

      DisplayMetrics displayMetrics = imageView.getResources().getDisplayMetrics();

      int height = displayMetrics.heightPixels;

      // image takes 27% of the screen height
      double imageHeight = 27.0 * height / 100.0;
      // The cast drops the fraction: a 1920-pixel-high screen gives 518.4, so the image is 518
      // pixels high.
      int imageHeightPixels = (int) imageHeight;

      imageView.getLayoutParams().height = imageHeightPixels;

      // Appending "" turns the path into a String, so a null imagePath becomes "null"; the app
      // logo is shown while loading and when the load fails.
      Picasso
              .with(context)
              .load(sliderItems.get(position).imagePath + "")
              .placeholder(R.drawable.app_logo_circle)
              .error(R.drawable.app_logo_circle)
              .into(imageView);

      // The pager expects the page to be added to the container before it is returned.
      container.addView(view);

      return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
      ((ViewPager) container).removeView((LinearLayout) object);
    }
}
