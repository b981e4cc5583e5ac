// Stand-in for Banner, which no registry serves (see stubs/ in the README).
package com.youth.banner.listener;

/**
 * Stand-in for Banner's OnBannerListener: told which page of a Banner was tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
