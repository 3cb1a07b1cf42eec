// Stand-in for AndEngine's ratio resolution policy: nothing is rendered, so there is no surface to fit.
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
