/*
 * Declares one callback through which the game asks its host to show or hide ads.
 */
package com.dm1.ZRHelpers;

public interface IActivityRequestHandler {
	
	public void showAds(boolean show);

}
