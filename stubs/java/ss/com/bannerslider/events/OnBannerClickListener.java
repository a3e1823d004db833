// Stand-in for the BannerSlider library (ss.com.bannerslider), which no registry serves: told the
// position of the banner that was clicked.
package ss.com.bannerslider.events;

public interface OnBannerClickListener {
    void onClick(int position);
}
