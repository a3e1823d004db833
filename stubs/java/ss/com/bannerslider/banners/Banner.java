// Stand-in for the BannerSlider library (ss.com.bannerslider), which no registry serves: the base type
// of the banners a BannerSlider shows.
package ss.com.bannerslider.banners;

public abstract class Banner {
}
