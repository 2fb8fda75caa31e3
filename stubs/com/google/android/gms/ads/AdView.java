// Stand-in for the ad service's banner view, which can't be had here. The game never creates
// one, so these calls have nothing to do.
package com.google.android.gms.ads;

public class AdView {
	public void pause() {
	}
	public void resume() {
	}
	public void destroy() {
	}
}
