package com.evnovia.game.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the game as a phone would, taps the views named in -Dtaps (ids by name, comma
 * separated), letting 10 s of game time pass after the start and after each tap, then writes
 * the screen to target/screen.png and the open popup, if any, to target/dialog.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void play() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		idle();
		for(String name : System.getProperty("taps", "").split(","))
		{
			if(name.isBlank())
				continue;
			View view = find(activity, name.trim());
			// As on a phone, a tap on a hidden or disabled view does nothing.
			if(view != null && view.isShown() && view.isEnabled())
				view.performClick();
			else
				System.out.println("tap on " + name + " did nothing");
			idle();
		}
		save(activity.getWindow().getDecorView(), "target/screen.png");
		Dialog dialog = openDialog();
		if(dialog != null)
			save(dialog.getWindow().getDecorView(), "target/dialog.png");
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
	}

	private static Dialog openDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private static View find(Activity activity, String name) {
		int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
		if(id == 0)
			id = activity.getResources().getIdentifier(name, "id", "android");
		Dialog dialog = openDialog();
		View view = dialog != null ? dialog.findViewById(id) : null;
		return view != null ? view : activity.findViewById(id);
	}

	private static void save(View view, String path) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try(FileOutputStream out = new FileOutputStream(path))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + path);
	}
}
