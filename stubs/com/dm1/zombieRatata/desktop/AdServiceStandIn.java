package com.dm1.zombieRatata.desktop;

import com.dm1.ZRHelpers.IActivityRequestHandler;

/**
 * Stand-in for the ad service: there is none on the desktop, so this only prints a line each time
 * the requested ad visibility changes.
 */
public class AdServiceStandIn implements IActivityRequestHandler {

    private Boolean adsShown;

    @Override
    public void showAds(boolean show) {
        if (adsShown == null || adsShown != show) {
            adsShown = show;
            System.out.println(show ? "ads: show" : "ads: hide");
        }
    }
}
