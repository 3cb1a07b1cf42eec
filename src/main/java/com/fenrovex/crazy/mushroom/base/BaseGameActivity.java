package com.fenrovex.crazy.mushroom.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The game's activity base: the engine's activity plus exit and the ad banner. The banner is a
 * plain view standing in for the ad network's, which is not reached here.
 */
public abstract class BaseGameActivity extends org.anddev.andengine.ui.activity.BaseGameActivity {
	private TextView adView;

	public abstract void exit();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		adView = new TextView(this);
		adView.setText("Ad");
		adView.setGravity(Gravity.CENTER);
		adView.setTextColor(Color.BLACK);
		adView.setBackgroundColor(Color.LTGRAY);
		adView.setVisibility(View.GONE);
		addContentView(adView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
	}

	public void showAd() {
		setAdVisibility(View.VISIBLE);
	}

	public void hideAd() {
		setAdVisibility(View.GONE);
	}

	private void setAdVisibility(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(visibility);
			}
		});
	}
}
