// Stand-in for the BannerSlider library (ss.com.bannerslider), which no registry serves: a FrameLayout
// holding a ViewPager with one ImageView per banner (RemoteBanner images are loaded with Picasso). A
// click on a banner calls the OnBannerClickListener with the banner's position.
package ss.com.bannerslider.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.events.OnBannerClickListener;

/**
 * Shows banners as pages of a ViewPager. setBanners replaces its own list with the given banners
 * and refreshes the adapter. The adapter builds one center-cropped ImageView per page and loads a
 * RemoteBanner's URL into it with Picasso. A tap reports the page position to the listener set
 * last. setViewHeight resizes the pager.
 */
public class BannerSlider extends FrameLayout {

    private final ViewPager pager;
    private final List<Banner> banners = new ArrayList<>();
    private OnBannerClickListener onBannerClickListener;
    private int viewHeight = ViewGroup.LayoutParams.MATCH_PARENT;

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        pager.setAdapter(new BannerAdapter());
        addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight));
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        params.height = viewHeight;
        pager.setLayoutParams(params);
    }

    public void setBanners(List<Banner> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Banner banner = banners.get(position);
            if (banner instanceof RemoteBanner) {
                Picasso.get().load(((RemoteBanner) banner).getUrl()).into(imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerClickListener != null) onBannerClickListener.onClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
