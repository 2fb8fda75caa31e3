/*
 * Runs a three-reel, five-line slot machine screen: onCreate scales every view from a 640 by 960
 * reference layout, builds the reels, caches the scaled symbol bitmaps and restores bet, pay
 * lines, level and sound settings from Prefs. A spin click takes the total bet, spins reel 1 at
 * once and posts SpinDelayTask and BonusDelayTask. spinReel either spins a reel a random distance
 * or, once spinsSinceBonus passes a random threshold, steers it through stopReel toward one chosen
 * icon. evaluateSpin reads the 3 by 3 iconGrid from the reels, fills lineWins, twoIconWins and
 * oneIconWins and posts message 0 to uiHandler, and settleWins turns oneIconWins into credits. The
 * static methods that take the activity give the listener and task classes access to its private
 * state, and credits are kept in Prefs across onStop and onStart.
 */
package com.evnovia.game.game;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.InterstitialAd;
import com.evnovia.game.views.DrawView;
import com.evnovia.game.views.StyledTextView;
import com.evnovia.game.views.WinLineImageView;
import com.evnovia.game.views.WitchAnimationView;
import com.evnovia.game.wheel.WheelView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseSlotActivity;
import unnamed.WheelScrollListenerImpl;
import unnamed.ReelListenerImpl;
import unnamed.FreeCoinsDialogListener;
import unnamed.PayTableDialogListener;
import unnamed.SpinDelayTask;
import unnamed.BonusDelayTask;
import unnamed.LevelDialogListener;
import unnamed.BankruptDialogListener;
import unnamed.LevelUpDialogListener;
import unnamed.BitmapLruCache;
import unnamed.BonusCheckTask;
import unnamed.UiHandler;
import unnamed.WinHighlightTask;
import unnamed.FrameAnimationListener;
import unnamed.StartupTask;
import unnamed.RateListener;
import unnamed.RateNowListener;
import unnamed.SpinCallback;
import unnamed.GameEventListener;
import unnamed.InitTask;
import unnamed.GameUtils;
import unnamed.RandomUtils;
import unnamed.Prefs;
import unnamed.SpinAnimationDrawable;
import unnamed.SymbolView;
import unnamed.ReelListener;
import unnamed.WheelScrollListener;
import unnamed.SymbolAdapter;

import venus.price.lucky.slot.R;

public class FlatGameActivity extends BaseSlotActivity implements View.OnClickListener, SpinCallback, GameEventListener {
	

    private static final DecelerateInterpolator decelerator = new DecelerateInterpolator();
	private ProgressBar levelProgressBar;
	private FrameLayout parentLayout;
	/**
	 * Set to true by markSpinFinished; no method in this class sets it back to false.
	 */
	private boolean spinFinished;
	private StyledTextView  levelText;
	private AdView adView;
	/**
	 * Maps a drawable resource id (Integer) to its bitmap scaled to one symbol cell; filled by
	 * loadBitmaps and read through getCachedBitmap, which yields null for an id that is not held.
	 */
	private LruCache bitmapCache;
	/**
	 * Pixel height of the three visible symbol rows, scale*symbolHeight*3; rows start at 0,
	 * (reelOffset-10)/3 and (reelOffset-10)*2/3 below the reel top. Example: scale 1.125 gives
	 * 438.75.
	 */
	private float reelOffset;
	/**
	 * A quarter of the screen width; the pay line, max bet and spin buttons sit one, two and three
	 * columns in. Example: a 720 px wide screen gives 180.
	 */
	private int columnWidth;
	private FrameLayout customBetButton;
	private StyledTextView customBetText;
	private FrameLayout customPayLineButton;
	private StyledTextView customPayLineText;
	private ImageView freeCoinsButton;
	private StyledTextView betAmountBox;
	private StyledTextView payLinesBox;
	private boolean soundOn;
	private String logTag="slot";
	/**
	 * Set to this activity in onCreate; resetWinState calls onResultReady through it, so it must
	 * not be used before onCreate has run.
	 */
	private SpinCallback spinCallback;
	private StyledTextView coinBox;
	private StyledTextView creditsBox;
	private WheelView reel1;
	private WheelView reel2;
	private WheelView reel3;
	/**
	 * triggerInterstitialCheck shows an interstitial when spinCount is a multiple of this, so
	 * after spins 10, 20, 30 and so on.
	 */
	private int spinsPerInterstitial = 10;
	/**
	 * Starts at 1500, but onStart replaces it with the stored total (default 1500) and onStop
	 * stores it back; every spin, win, bonus and bankrupt reset changes this one field.
	 */
	private int credits=1500;
	/**
	 * Kept equal to betPerLine*payLines by each handler that changes either; it is what a spin
	 * takes from credits. Example: 3 chips on 4 lines cost 12.
	 */
	private int totalBet=1;
	private Animation bonusAnimation;
	
	/**
	 * Zeroed by evaluateSpin and summed by settleWins from oneIconWins before the chips-per-line
	 * multiplier is applied.
	 */
	private int roundWinnings=0;
	private int payLines = 1;
	private final int maxPayLines=5;
	private final int maxReels=5;
	/**
	 * Symbol cell size at the 640 by 960 reference; loadBitmaps multiplies both by scale.
	 */
	private int symbolWidth = 150;//in pixels
	private int symbolHeight = 130;//in pixels
	/**
	 * Id returned by GameUtils.startSpin on each spin and passed back to GameUtils.stopSpin in
	 * resetWinState.
	 */
	private int spinId=-1;
	
	/**
	 * The nine base symbols, in the same order as the first entries of iconSets; handed out
	 * through getIconIds.
	 */
	private final int[] iconIds = {
		R.drawable.leksuwqyfospgwlmmb5b5a3aa92e3747e7e93b631af71de6a,
		R.drawable.gqbeapsfuybcreqbb1c4b381cb7352d4be370b712bc0c47a,
		R.drawable.fsgrqsdfaxafcfke079ac49a509110538163105adfef580,
		R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19,
		R.drawable.rmnsfmfoykyslrtgqp7ea15d751b5520be4bc29cbeb55c07da,
		R.drawable.zry826e52c2b03cb69b8e9bacd1ba57cc15,
		
		R.drawable.iueve430a672b86e9d165aafa5661ca4d152,
		R.drawable.oopne0a44d67f432918c119a3e70aae8063e,
		R.drawable.blqvduea9caa94cb7a0bcf059c1350e0b42b05
	};
	/**
	 * One row per base symbol: the first entry is the symbol as it sits on the reel and the rest
	 * are extra frames for the win animation. buildSpinAnimation finds a row by its first entry,
	 * so each row must start with a distinct base symbol. The last three rows hold one frame each
	 * and are padded when animated.
	 */
	private final int[][] iconSets = {
		{R.drawable.leksuwqyfospgwlmmb5b5a3aa92e3747e7e93b631af71de6a,R.drawable.ylylmoiuueeffqkqjc66585948cee688f14ff64aea221d807,R.drawable.mzcso41e53c9449efb5d95a62c9d02e2336af,R.drawable.i1bff22b5f8e89845bed675773c684843},
		{R.drawable.gqbeapsfuybcreqbb1c4b381cb7352d4be370b712bc0c47a,R.drawable.zo2b00cd25f23b7283f782f52a63c85345,R.drawable.fvbqe0b1238f9b53ca747f2d79c64d44fad3,R.drawable.xbqasi2d35eb5c33171c84189c3aa18314d9db},
		{R.drawable.fsgrqsdfaxafcfke079ac49a509110538163105adfef580,R.drawable.pactnbwf7317de54ac3a6d8ccdacaac7dc2fab6f,R.drawable.snlkgs290600b2accfbf49053a4fd1537fad6c,R.drawable.zb00841579bce8d94adbca8d70b0e45b8},
		{R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19,R.drawable.ifgxt29b53338d43778539fe206211ac4f230,R.drawable.kbywrtalystrmnc7f36080c85f344a434a04056a7c25b81,R.drawable.zsmkudodo0b2803574bc7f0ed3d39b26c85013858},
		{R.drawable.rmnsfmfoykyslrtgqp7ea15d751b5520be4bc29cbeb55c07da,R.drawable.hxwqmpyoa360682e4d768505be525bf610d68c77,R.drawable.yjqqwdibqopoyogkb2baff20025abc9f2fe5bf5050b7e82f,R.drawable.arwpsdnpuafs94b9b5660b5722048cf27ac24c73cfa6},
		{R.drawable.zry826e52c2b03cb69b8e9bacd1ba57cc15,R.drawable.huuqwkemydbfnhgefff119232d7541215f298a2762aad039,R.drawable.wxhjnbksuzslxjtsdjon47c710974b7ed605777ec1d59998c4d9,R.drawable.amrbrfiykmff3350670ba839302514a7d41b2d74e9},
		{R.drawable.iueve430a672b86e9d165aafa5661ca4d152},
		{R.drawable.oopne0a44d67f432918c119a3e70aae8063e},
		{R.drawable.blqvduea9caa94cb7a0bcf059c1350e0b42b05}
	};
	/**
	 * stopReel rounds its random travel to a multiple of this before adding the exact offset to
	 * the target symbol.
	 */
	private static final int STOP_INCREMENT = 9;
	/**
	 * Written only through setLastStopIndex.
	 */
	private int lastStopIndex=-1;
	/**
	 * One hour in milliseconds; onCreate shows the free coins button only when the last claim
	 * stored under dailyBonus is older than this.
	 */
	private final long bonusIntervalMs = 60*60*1000;
	/**
	 * Delay in milliseconds before scheduleWinHighlight's WinHighlightTask runs.
	 */
	private final int WIN_ANIM_DELAY_MS = 500;

	/**
	 * Chips per line, cycled from 1 up to maximumBet by the bet button and set straight to
	 * maximumBet by the max bet button.
	 */
	private int betPerLine=1;
	/**
	 * Set to playerLevel+1 in onCreate and on each level up; level 1 allows 2 chips per line,
	 * level 4 allows 5.
	 */
	private int maximumBet=5;
	private int minimumBet=1;
	private int playerLevel=1;
	/**
	 * Counts spins paid for in this activity instance and is not stored; it drives the
	 * interstitial every spinsPerInterstitial spins and the rate prompt in settleWins every third
	 * spin.
	 */
	private int spinCount=0;
	/**
	 * Counts spins since the last forced win; spinReel compares it with spinThreshold, and it
	 * returns to 0 after a forced third reel or through resetSpinsSinceBonus.
	 */
	private int spinsSinceBonus=0;
	/**
	 * Receives the message with what 0 that evaluateSpin sends once the wins are recorded.
	 */
	private Handler uiHandler = new UiHandler(this);
	/**
	 * Only read and written through isBusy and setBusy.
	 */
	private boolean busy=false;
	/**
	 * Smaller of screenWidth/640 and screenHeight/960, so the whole reference layout fits the
	 * screen; every size and offset in onCreate and in the win drawing is a reference value times
	 * this.
	 */
	private float scale;
	private int screenWidth;
	private int screenHeight;
	
	
	/**
	 * Converts a reference size to pixels, truncating toward zero: scale 1.5 and f 33.3 give 49.
	 * Same result as scaleDimension.
	 */
	public static int scaledPixels(FlatGameActivity activity, float f) {
		return (int)(activity.scale*f);
	}
	/**
	 * Gives code outside the class the root FrameLayout that onCreate looked up, the same one
	 * createWinIcon adds its overlays to.
	 */
	public static FrameLayout getParentLayout(FlatGameActivity activity) {
		return activity.parentLayout;
	}
	/**
	 * The mode argument is a flag. With 0, only lineWins is cleared. With any other
	 * value, the single- and two-icon wins are cleared, the buttons come back and onResultReady
	 * fires. stopSpin runs in both cases.
	 */
	public static void resetWinState(FlatGameActivity activity, int mode)
	{
		 if(mode == 0 )
		 {
			 activity.lineWins.clear();
		 }
		 else
		 {
			 activity.oneIconWins.clear();
			 activity.twoIconWins.clear();
			 
			    activity.setButtonsEnabled(true);
				// spinCallback was set to this activity in onCreate, so this runs
				// triggerInterstitialCheck for the spin just counted.
				activity.spinCallback.onResultReady();
		 }
		 GameUtils.stopSpin(activity.spinId);
	}
	/**
	 * Show win animation for line
	 * @param winningLine
	 * @param iconWinPayout
	 */
	public static void playWinAnimation(FlatGameActivity activity, int winningLine, final int iconWinPayout)
	{
		SymbolView reel1Symbol=null;
		switch(winningLine)
		{
			case 1: reel1Symbol=(SymbolView) activity.reel1.getItemView(0);
					 break;
			case 2: reel1Symbol=(SymbolView) activity.reel1.getItemView(1);
					 break;
			case 3: reel1Symbol=(SymbolView) activity.reel1.getItemView(2);
					 break;
			case 4: reel1Symbol=(SymbolView) activity.reel1.getItemView(0);
					 break;
			default: reel1Symbol=(SymbolView) activity.reel1.getItemView(2);
					 break;
		}
	
		SymbolView reel2Symbol=null;
		switch(winningLine)
		{
			case 1: reel2Symbol=(SymbolView) activity.reel2.getItemView(0);
					 break;
			case 2: reel2Symbol=(SymbolView) activity.reel2.getItemView(1);
					 break;
			case 3: reel2Symbol=(SymbolView) activity.reel2.getItemView(2);
					 break;
			case 4: reel2Symbol=(SymbolView) activity.reel2.getItemView(1);
					 break;
			default: reel2Symbol=(SymbolView) activity.reel2.getItemView(1);
					 break;
		}
		SymbolView reel3Symbol=null;
		switch(winningLine)
		{
			case 1: reel3Symbol=(SymbolView) activity.reel3.getItemView(0);
					 break;
			case 2: reel3Symbol=(SymbolView) activity.reel3.getItemView(1);
					 break;
			case 3: reel3Symbol=(SymbolView) activity.reel3.getItemView(2);
					 break;
			case 4: reel3Symbol=(SymbolView) activity.reel3.getItemView(2);
					 break;
			default: reel3Symbol=(SymbolView) activity.reel3.getItemView(0);
				break;
		}
		
		// Mode 0 makes all three win rectangles visible and places them on this line's rows.
		activity.showWinLines(winningLine, 0);
		
		// The starting values are overwritten by getLocationOnScreen; only the x coordinate is
		// used later, by createWinIcon.
		int[] location=new int[]{1, 2};
		activity.reel1.getLocationOnScreen(location);
		
		// The real symbol bitmaps are taken before the views are blanked and handed to
		// FrameAnimationListener along with the views. Each symbol view must hold a
		// BitmapDrawable, or the cast throws ClassCastException.
		final Bitmap reel1Bitmap = ((BitmapDrawable)reel1Symbol.getDrawable()).getBitmap();
		final Bitmap reel2Bitmap = ((BitmapDrawable)reel2Symbol.getDrawable()).getBitmap();
		final Bitmap reel3Bitmap = ((BitmapDrawable)reel3Symbol.getDrawable()).getBitmap();
		//hide the winning symbols on the wheels with the cached transparent bitmap
		Bitmap transparentBitmap = activity.getCachedBitmap(R.drawable.flat_transparent);
		
		// Blanking the reel cells leaves only the animated overlays from createWinIcon visible at
		// those spots; the transparent bitmap comes from the cache loadBitmaps filled.
		reel1Symbol.setImageBitmap(transparentBitmap);
		reel2Symbol.setImageBitmap(transparentBitmap);
		reel3Symbol.setImageBitmap(transparentBitmap);
		
		// postInvalidate asks each reel to redraw on the UI thread so the blanked cells show while
		// the overlays play.
		activity.reel1.postInvalidate();
		activity.reel2.postInvalidate();
		activity.reel3.postInvalidate();
		
		SymbolAdapter adapter1 = (SymbolAdapter) activity.reel1.getViewAdapter();
		int winningSymbolIdxInReel1;
		switch(winningLine)
		{
			case 1: winningSymbolIdxInReel1 = indexOfPrevIcon(activity.reel1);
					break;
			case 2: winningSymbolIdxInReel1 = activity.reel1.getCurrentItem();
					break;
			case 3: winningSymbolIdxInReel1 = indexOfNextIcon(activity.reel1);
					break;
			case 4: winningSymbolIdxInReel1 = indexOfPrevIcon(activity.reel1);
					break;
			default: winningSymbolIdxInReel1 = indexOfNextIcon(activity.reel1);
					break;
		}
		adapter1.setWinningItem(winningSymbolIdxInReel1);
		
		SymbolAdapter adapter2 = (SymbolAdapter) activity.reel2.getViewAdapter();
		int winningSymbolIdxInReel2;
		switch(winningLine)
		{
			case 1: winningSymbolIdxInReel2 = indexOfPrevIcon(activity.reel2);
					break;
			case 2: winningSymbolIdxInReel2 = activity.reel2.getCurrentItem();
					break;
			case 3: winningSymbolIdxInReel2 = indexOfNextIcon(activity.reel2);
					break;
			case 4: winningSymbolIdxInReel2 = activity.reel2.getCurrentItem();
					break;
			default: winningSymbolIdxInReel2 = activity.reel2.getCurrentItem();
					break;
		}
		adapter2.setWinningItem(winningSymbolIdxInReel2);
		
		SymbolAdapter adapter3 = (SymbolAdapter) activity.reel3.getViewAdapter();
		int winningSymbolIdxInReel3;
		switch(winningLine)
		{
			case 1: winningSymbolIdxInReel3 = indexOfPrevIcon(activity.reel3);
					break;
			case 2: winningSymbolIdxInReel3 = activity.reel3.getCurrentItem();
					break;
			case 3: winningSymbolIdxInReel3 = indexOfNextIcon(activity.reel3);
					break;
			case 5: winningSymbolIdxInReel3 = indexOfPrevIcon(activity.reel3);
					break;
			default: winningSymbolIdxInReel3 = indexOfNextIcon(activity.reel3);
					break;
		}
		adapter3.setWinningItem(winningSymbolIdxInReel3);
		
		
		// Each reelNRowOfLine maps the line number to that reel's row on the line.
		final ImageView reel1WinningIcon = activity.createWinIcon(location,reel1RowOfLine(winningLine));
		AnimationDrawable reel1SpinAnimation = activity.buildSpinAnimation(activity.reel1, reel1RowOfLine(winningLine));
		reel1SpinAnimation.setOneShot(true);
		reel1WinningIcon.setBackgroundDrawable(reel1SpinAnimation);
		reel1SpinAnimation.start();
		// location is reused: each getLocationOnScreen call overwrites it with the next reel's
		// position before that reel's overlay is built.
		activity.reel2.getLocationOnScreen(location);
		
		final ImageView reel2WinningIcon = activity.createWinIcon(location, reel2RowOfLine(winningLine));
		final AnimationDrawable reel2SpinAnimation = activity.buildSpinAnimation(activity.reel2, reel2RowOfLine(winningLine));
		reel2SpinAnimation.setOneShot(true);
		reel2WinningIcon.setBackgroundDrawable(reel2SpinAnimation);
		reel2SpinAnimation.start();
		activity.reel3.getLocationOnScreen(location);
		
		final ImageView reel3WinningIcon = activity.createWinIcon(location,reel3RowOfLine(winningLine));
		final SpinAnimationDrawable reel3SpinAnimation = activity.buildSpinAnimation(activity.reel3, reel3RowOfLine(winningLine));
		reel3SpinAnimation.setOneShot(true);
		reel3WinningIcon.setBackgroundDrawable(reel3SpinAnimation);

		// Only the third animation gets a finish listener, which receives the three symbol views,
		// their saved bitmaps, the three overlays and iconWinPayout.
		reel3SpinAnimation.finishListener=new FrameAnimationListener(activity,reel1Symbol, reel1Bitmap, reel2Symbol, reel2Bitmap, reel3Symbol,
				reel3Bitmap, reel1WinningIcon, reel2WinningIcon, reel3WinningIcon, iconWinPayout);
		
		reel3SpinAnimation.start();
	}
	
	/**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ekgaf98dfcdfa5905da6985a53d6ae44028);
       // InitTask runs synchronously here, before any view lookup or Prefs use below.
       new InitTask(this).run();

        parentLayout=(FrameLayout) this.findViewById(R.id.parentLayout);
        // Prefs.init must come before the first Prefs read, the dailyBonus lookup further down.
        Prefs.init(this);
        
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;
		
		// The cache budget is one eighth of the heap limit counted in kilobytes: a 256 MB limit
		// gives 262144 KB and a budget of 32768, in whatever unit BitmapLruCache sizes its
		// entries.
		int maxMemoryKb =(int)(Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize=maxMemoryKb/8;
		bitmapCache=new BitmapLruCache(this,cacheSize);
		
		ImageView frameView=(ImageView) findViewById(R.id.slot_frame);
		//take dimensions from image drawable
		BitmapDrawable frameImage = (BitmapDrawable)getResources().getDrawable(R.drawable.tfymsxqtbcoe5583129138e2f3e2b13fe7eaaac71ed);
		Bitmap frameBitmap=frameImage.getBitmap();
		int frameWidth=frameBitmap.getWidth();
		int frameHeight=frameBitmap.getHeight();
		
		// Both ratios compare the screen with the 640 by 960 reference. Example: 720 by 1280 gives
		// 1.125 and 1.333, so scale is 1.125; 1080 by 1920 gives 1.6875.
		float widthScale=screenWidth/640f;
		float heightScale=screenHeight/960f;
		//pick the smaller scale
		scale=(widthScale<=heightScale)?widthScale:heightScale;
		Log.w(logTag, "width:"+screenWidth+":height:"+screenHeight+":scale:"+scale+":density:"+getResources().getDisplayMetrics().density);
		Bitmap resizedFrameBitmap = Bitmap.createScaledBitmap(frameBitmap, (int)(frameWidth*scale), (int)(frameHeight*scale), true);
		BitmapDrawable resizedFrameImage=new BitmapDrawable(getResources(),resizedFrameBitmap);
		frameWidth=resizedFrameBitmap.getWidth();
	    frameHeight=resizedFrameBitmap.getHeight();
		
		FrameLayout.LayoutParams frameLayoutParams=(FrameLayout.LayoutParams)frameView.getLayoutParams();
		frameLayoutParams.gravity=Gravity.TOP|Gravity.FILL_HORIZONTAL;
		frameView.setLayoutParams(frameLayoutParams);		    
		
		//=============wheels
		LinearLayout wheelContainer1=(LinearLayout) findViewById(R.id.reel1);
		LinearLayout wheelContainer2=(LinearLayout) findViewById(R.id.reel2);
		LinearLayout wheelContainer3=(LinearLayout) findViewById(R.id.reel3);
		
		// Reel tops sit 390 scaled px above the screen centre and reel 1's left edge 300 scaled px
		// left of it; reels 2 and 3 follow 200 and 400 scaled px further right. Example: 720 by
		// 1280 at scale 1.125 gives a top margin of 201 and left margins 22, 247 and 472.
		int wheelSurroundTopMargin=(int)(390.0f*scale);
		int wheelParentYOffset=(int)(screenHeight/2-scale*390.0f);
		int wheel1XLeftOffset=(int)(screenWidth/2-300*scale);
		//wheel drawable
		wheelContainer1.setBackgroundDrawable(getResources().getDrawable(R.drawable.jbdb2627b1f7474439f941200042fcf90));
		wheelContainer2.setBackgroundDrawable(getResources().getDrawable(R.drawable.jbdb2627b1f7474439f941200042fcf90));
		wheelContainer3.setBackgroundDrawable(getResources().getDrawable(R.drawable.jbdb2627b1f7474439f941200042fcf90));
		FrameLayout.LayoutParams wheelContainerLayoutParams1=(FrameLayout.LayoutParams)wheelContainer1.getLayoutParams();
		wheelContainerLayoutParams1.leftMargin=wheel1XLeftOffset;
		wheelContainerLayoutParams1.topMargin=wheelParentYOffset;
		wheelContainer1.setLayoutParams(wheelContainerLayoutParams1);
		
		FrameLayout.LayoutParams wheelContainerLayoutParams2=(FrameLayout.LayoutParams)wheelContainer2.getLayoutParams();
		wheelContainerLayoutParams2.leftMargin=(int)(wheel1XLeftOffset+200.0f*scale);
		wheelContainerLayoutParams2.topMargin=wheelParentYOffset;
		wheelContainer2.setLayoutParams(wheelContainerLayoutParams2);
		
		FrameLayout.LayoutParams wheelContainerLayoutParams3=(FrameLayout.LayoutParams)wheelContainer3.getLayoutParams();
		wheelContainerLayoutParams3.leftMargin=(int)(wheel1XLeftOffset+400.0f*scale);
		wheelContainerLayoutParams3.topMargin=wheelParentYOffset;
		wheelContainer3.setLayoutParams(wheelContainerLayoutParams3);
		
		//hidden reel
		WheelView hiddenReel=createReel(R.id.slot_temp);
		hiddenReel.setVisibleItems(3);
		hiddenReel.setVisibility(View.GONE);
		
		// createReel needs reelListener and wheelScrollListener, which are field initializers and
		// so already exist when onCreate runs.
		this.reel1 =createReel(R.id.slot_1);
		reel1.setVisibleItems(3);
		this.reel2 =createReel(R.id.slot_2);
		reel2.setVisibleItems(3);
		this.reel3 =createReel(R.id.slot_3);
		reel3.setVisibleItems(3);
		
		// Must follow the scale calculation, since every cached bitmap is sized by scale.
		loadBitmaps();
		
		//calculate reel offset
		reelOffset=scale*symbolHeight*3;
		columnWidth=screenWidth/4;
		
		this.coinBox=(StyledTextView)this.findViewById(R.id.coinBox);
    	this.creditsBox=(StyledTextView)this.findViewById(R.id.creditsBox);
    	this.betAmountBox=(StyledTextView) this.findViewById(R.id.betAmount);
    	this.payLinesBox=(StyledTextView)this.findViewById(R.id.payLines);
    	this.freeCoinsButton=(ImageView) findViewById(R.id.freeCoinsButton);
		this.coinBox.setText("0");

		int[] location=new int[]{1, 2};
    	reel1.getLocationOnScreen(location);
    	
    	int infoBoxWidth = (int)(50.0f*scale);
    	int infoBoxHeight=infoBoxWidth;

    	//coinbox
    	FrameLayout.LayoutParams coinLayoutParams=(FrameLayout.LayoutParams)coinBox.getLayoutParams();
    	
    	// The info row sits just under the reels: reel top (centre minus 390 scaled px) plus
    	// reelOffset plus a per-widget offset. Example at scale 1.125 on a 1280 px screen: 640 -
    	// 438 + 438.75 + 22.5 gives a top margin of 663 for the coin box.
    	coinLayoutParams.topMargin=(int) (screenHeight/2-wheelSurroundTopMargin+reelOffset+20*scale);
    	int coinWidth=(screenWidth/2-infoBoxWidth);
    	// Centres a box of width screenWidth/2 - infoBoxWidth. Example: 720 px and infoBoxWidth 56
    	// give width 304 at left margin 208, spanning 208 to 512 around the centre at 360.
    	coinLayoutParams.leftMargin=((screenWidth/2)-(screenWidth/2-infoBoxWidth)/2);
    	coinLayoutParams.width=coinWidth;
    	coinLayoutParams.height=infoBoxHeight;
    	coinBox.setLayoutParams(coinLayoutParams);
    	//Credits
    	FrameLayout.LayoutParams creditsBoxLayoutParams=(FrameLayout.LayoutParams)creditsBox.getLayoutParams();
    	creditsBoxLayoutParams.topMargin=(int)(screenHeight/2-wheelSurroundTopMargin+reelOffset +90.0f*scale);
    	creditsBoxLayoutParams.leftMargin=(int)(15*scale);
    	creditsBoxLayoutParams.width=(screenWidth/2 - infoBoxWidth);
    	creditsBox.setLayoutParams(creditsBoxLayoutParams);
    	
    	//betamount
    	FrameLayout.LayoutParams betAmountLayoutParams=(FrameLayout.LayoutParams)betAmountBox.getLayoutParams();
    	
    	betAmountLayoutParams.topMargin=(int) (screenHeight/2-wheelSurroundTopMargin+reelOffset+90.0f*scale);
    	betAmountLayoutParams.leftMargin=(int) (screenWidth/2 + 10*scale);
    	betAmountLayoutParams.width=screenWidth/4 - infoBoxWidth/2;
    	
    	betAmountBox.setLayoutParams(betAmountLayoutParams);
    	this.betAmountBox.setText(""+totalBet);
    	//payLines
    	FrameLayout.LayoutParams payLinesLayoutParams=(FrameLayout.LayoutParams)payLinesBox.getLayoutParams();
    	
    	payLinesLayoutParams.topMargin=(int)(screenHeight/2-wheelSurroundTopMargin+reelOffset+90.0f*scale);
    	payLinesLayoutParams.leftMargin=(int)(3*screenWidth/4 + 5*scale);
    	payLinesLayoutParams.width=screenWidth/4 - infoBoxWidth/2;
    	payLinesBox.setLayoutParams(payLinesLayoutParams);
    	payLinesBox.setText(""+payLines);
    	
    	///freecoins
    	FrameLayout.LayoutParams freeCoinsLayoutParams=(FrameLayout.LayoutParams)freeCoinsButton.getLayoutParams();

    	freeCoinsLayoutParams.topMargin=(int)(screenHeight/2-wheelSurroundTopMargin+reelOffset+30.0f*scale);
    	freeCoinsLayoutParams.leftMargin=(int)(screenWidth/2 - 280 * scale);
    	freeCoinsLayoutParams.width=infoBoxWidth;
    	freeCoinsLayoutParams.height=infoBoxHeight;
    	freeCoinsButton.setLayoutParams(freeCoinsLayoutParams);
    	
    	freeCoinsButton.setOnClickListener(this);

    	// More than bonusIntervalMs since the last stored claim shows the free coins button with
    	// its pulse; otherwise the button starts hidden.
    	long lastBonusTime=Prefs.getLong(getString(R.string.dailyBonus));
    	if(System.currentTimeMillis()-lastBonusTime>bonusIntervalMs)
    	{
    	   	this.freeCoinsButton.setVisibility(ImageView.VISIBLE);
    		this.startBonusPulse();
    	}
    	else
    	{
    		this.freeCoinsButton.setVisibility(ImageView.GONE);
    	}
    	
    	scheduleBonusCheck();
    	
    	// Customize bet button
    	
    	this.customBetButton = (FrameLayout) findViewById(R.id.customBetAmountButton);
    	this.customBetText = (StyledTextView) this.customBetButton.findViewById(R.id.customBetAmountText);
		customBetText.setText("1 Chip");
    	// The sizes given to the constructor are replaced by the width and height set below, so
    	// the button ends up 130 scaled px square.
    	FrameLayout.LayoutParams buttonLayoutParams = new FrameLayout.LayoutParams((int)scale*110,(int)(200.0f*scale));
    	buttonLayoutParams.leftMargin=(int)(20.0f*scale);
    	buttonLayoutParams.topMargin=(int)(screenHeight/2-scale*390.0f+reelOffset+200.0f*scale);
    	buttonLayoutParams.width=(int)(130.0f*scale);
    	buttonLayoutParams.height=(int)(130.0f*scale);
    	customBetButton.setLayoutParams(buttonLayoutParams);
    	
    	// These ids are what onClick switches on and what setButtonsEnabled and the max bet
    	// handler look up.
    	customBetButton.setId(R.id.select_bet);
    	customBetButton.setOnClickListener(this);
    	
    	// Customize spin button
    	ImageView spinButton = new ImageView(this);
    	spinButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.jinatuzc78c8a9ec449852eb4f4aacbb98e1b566));
    	buttonLayoutParams = new FrameLayout.LayoutParams((int)scale*110,(int)(110.0f*scale));
    	buttonLayoutParams.leftMargin=(int)(columnWidth*3+5.0f*scale);
    	buttonLayoutParams.topMargin=(int)(screenHeight/2-scale*390.0f+reelOffset+190.0f*scale);
    	buttonLayoutParams.width=(int)(150.0f*scale);
    	buttonLayoutParams.height=(int)(150.0f*scale);
    	spinButton.setLayoutParams(buttonLayoutParams);
    	parentLayout.addView(spinButton);
    	
    	spinButton.setId(R.id.spin_button);
    	spinButton.setOnClickListener(this);
    	
    	this.customPayLineButton = (FrameLayout) findViewById(R.id.customPayLineButton);
    	// The label child shares the id customBetAmountText with the bet button's label; the
    	// lookup is scoped to this button, so it finds this button's own label.
    	this.customPayLineText = (StyledTextView) this.customPayLineButton.findViewById(R.id.customBetAmountText);
		customPayLineText.setText("1 Line");
    	buttonLayoutParams = new FrameLayout.LayoutParams((int)scale*110,(int)(110.0f*scale));
    	buttonLayoutParams.leftMargin=(int)(columnWidth+20.0f*scale);
    	buttonLayoutParams.topMargin=(int)(screenHeight/2-scale*390.0f+reelOffset+200.0f*scale);
    	buttonLayoutParams.width=(int)(130.0f*scale);
    	buttonLayoutParams.height=(int)(130.0f*scale);
    	customPayLineButton.setLayoutParams(buttonLayoutParams);
    	
    	customPayLineButton.setId(R.id.spin_line_button);
    	customPayLineButton.setOnClickListener(this);
    	
 
    	// Customize max bet button
    	ImageView maxBetButton = new ImageView(this);
    	maxBetButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.xslftoikmwcout7052797d7ab5387914eabdecf5a18f20));
    	buttonLayoutParams = new FrameLayout.LayoutParams((int)scale*110,(int)(110.0f*scale));
    	buttonLayoutParams.leftMargin=(int)(columnWidth*2+20.0f*scale);
    	buttonLayoutParams.topMargin=(int)(screenHeight/2-scale*390.0f+reelOffset+200.0f*scale);
    	buttonLayoutParams.width=(int)(130.0f*scale);
    	buttonLayoutParams.height=(int)(130.0f*scale);
    	maxBetButton.setLayoutParams(buttonLayoutParams);
    	parentLayout.addView(maxBetButton);
    	maxBetButton.setId(R.id.bet_max);
    	maxBetButton.setOnClickListener(this);
    	
    	// Customize pay table information button
    	ImageView payTableButton = (ImageView) findViewById(R.id.payTableInfoButton);
    	buttonLayoutParams = (FrameLayout.LayoutParams) payTableButton.getLayoutParams();
    	buttonLayoutParams.topMargin=(int)(screenHeight/2-scale*390.0f+reelOffset+20.0f*scale);
    	buttonLayoutParams.leftMargin = screenWidth/2 - (screenWidth/2 - 60)/2 + (int)(284.0f*scale);
    	buttonLayoutParams.width=(int)(60.0f*scale);
    	buttonLayoutParams.height=(int)(60.0f*scale);
    	payTableButton.setLayoutParams(buttonLayoutParams);
    	payTableButton.setOnClickListener(this);
    	
    	// Customize sound on button
    	ImageView soundOnButton = (ImageView) findViewById(R.id.soundOnButton);
    	buttonLayoutParams = (FrameLayout.LayoutParams) soundOnButton.getLayoutParams();
    	buttonLayoutParams.topMargin=(int)(screenHeight/2-scale*390.0f+reelOffset+20.0f*scale);
    	buttonLayoutParams.leftMargin = (int)(screenWidth/2 - 210.0f * scale);
    	buttonLayoutParams.width=(int)(60.0f*scale);
    	buttonLayoutParams.height=(int)(60.0f*scale);
    	soundOnButton.setLayoutParams(buttonLayoutParams);
    	soundOnButton.setOnClickListener(this);
    	
    	// Customize sound off button
    	ImageView soundOffButton = (ImageView) findViewById(R.id.soundOffButton);
    	buttonLayoutParams = (FrameLayout.LayoutParams) soundOffButton.getLayoutParams();
    	buttonLayoutParams.topMargin=(int)(screenHeight/2-scale*390.0f+reelOffset+20.0f*scale);
    	buttonLayoutParams.leftMargin = (int)(screenWidth/2 - 210.0f * scale);
    	buttonLayoutParams.width=(int)(60.0f*scale);
    	buttonLayoutParams.height=(int)(60.0f*scale);
    	soundOffButton.setLayoutParams(buttonLayoutParams);
    	soundOffButton.setOnClickListener(this);
    	
    	int isSoundOn=Prefs.getInt(getString(R.string.sound_prefs),1);
    	soundOn=isSoundOn==1;
    	
    	// The two sound buttons share one position and only one stays visible: it shows the
    	// current state from sound_prefs, where 1, the default, means on, and clicking it switches
    	// to the other.
    	if(soundOn)
    		soundOffButton.setVisibility(ImageView.GONE);
    	else
    		soundOnButton.setVisibility(ImageView.GONE);
    	
    	GameUtils.setSoundEnabled(soundOn);
    	
    	// Customize progress frame
    	LinearLayout progressLayout = (LinearLayout) findViewById(R.id.progressFrame);
    	FrameLayout progressStarLayout = (FrameLayout) findViewById(R.id.levelStar);
    	ImageView progressInfoIcon = (ImageView)findViewById(R.id.levelInfo);
    	progressStarLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.tgfbd1c767b601c2e68f01cb8ce2e8f0805));
    	progressInfoIcon.setOnClickListener(this);
    	levelText=(StyledTextView) progressStarLayout.findViewById(R.id.customBetAmountText);
    	levelProgressBar = (ProgressBar) (findViewById(R.id.userLevelProgressBar));
    	FrameLayout.LayoutParams progressStarLayoutParams = (FrameLayout.LayoutParams) progressLayout.getLayoutParams();
    	progressStarLayoutParams.leftMargin = (int)(5*scale);
    	progressStarLayoutParams.topMargin = (int)(20*scale);
    	progressLayout.setLayoutParams(progressStarLayoutParams);
    	
    	// maximumBet follows from the stored level; the level 1 default allows 2 chips per line.
    	this.playerLevel=Prefs.getInt(getString(R.string.progressLevel), 1);
    	levelText.setText(""+(playerLevel));
    	//get the max bet
    	maximumBet=playerLevel+1;
    
    	// The XP needed for the current level is Fibonacci of level+5: level 1 needs 8 spins,
    	// level 2 needs 13, level 3 needs 21.
    	int currentLevelXp=levelXp(playerLevel+5);
    	levelProgressBar.setMax(currentLevelXp);

    	//get current bet and paylines
    	this.betPerLine=Prefs.getInt("selectedBetAmount",1);
    	this.payLines=Prefs.getInt("payLine",1);
    	totalBet=betPerLine*payLines;
    	
    	betAmountBox.setText(""+totalBet);
    	if(betPerLine==1)
    		customBetText.setText(betPerLine+" Chip");
    	else 
    		customBetText.setText(betPerLine+" Chips");
    	if(payLines==1)
    		customPayLineText.setText(payLines+" Line");
    	else
    		customPayLineText.setText(payLines+" Lines");
    	
    	payLinesBox.setText(""+payLines);
    	
    	// currentLevelValue holds the XP gathered toward the next level, one point per spin.
    	int currentLevel=Prefs.getInt(getString(R.string.currentLevelValue),0);
    	minimumBet=Prefs.getInt(getString(R.string.minimumBet),1);
    	levelProgressBar.setProgress(currentLevel);
    	
    	//animation view
    	WitchAnimationView witchAnimationView=(WitchAnimationView) findViewById(R.id.witchAnimation);
    	// The int cast truncates: scale 1.6875 passes 1 and any scale under 1 passes 0.
    	witchAnimationView.setScale((int)scale);
    	witchAnimationView.setVisibility(View.GONE);//hide
    	
    	this.spinCallback=this;//notify when ready
    	
    	// StartupTask runs once, two seconds after creation, on the looper of the thread running
    	// onCreate.
    	new Handler().postDelayed(new StartupTask(this),2000);
    }

    
    
    
    
    /**
     * Posts BonusCheckTask once, 60000 ms from now, on a Handler tied to the calling thread's
     * looper; another check happens only when triggerBonusCheck calls this again.
     */
    private void scheduleBonusCheck() {
    	new Handler().postDelayed(new BonusCheckTask(this), 60000);
	}


	/**
     * Start the bonus "glow"
     */
    private void startBonusPulse() {
    	// The animation is loaded on first use and kept in bonusAnimation for later calls.
    	if(this.bonusAnimation==null)
    		this.bonusAnimation=AnimationUtils.loadAnimation(this, R.anim.vxb7ce67ce37d3887c7f50bdffe9f46402);
    	
    	if(this.bonusAnimation!=null)
    	{
    		this.freeCoinsButton.startAnimation(this.bonusAnimation);
    	}
		
	}


	/**
     * Show the win rectangles for the line with id winningLine
     * @param winningLine
     * @param showWinningReels
     */
    private void showWinLines( int winningLine,int showWinningReels)
    {
    	WinLineImageView winRectOne= (WinLineImageView)findViewById(R.id.winRectView);
    	WinLineImageView winRectTwo = (WinLineImageView)findViewById(R.id.winRectView2);
    	WinLineImageView winRectThree = (WinLineImageView)findViewById(R.id.winRectView3);
    	
    	// Mode 1 shows only the rectangles of reels whose cell on the line holds the icon
    	// iconPayout values at 50; iconGrid is indexed [reel][row] with row 0 top, 1 centre, 2
    	// bottom. Any other mode shows all three. Rectangles already visible stay visible either
    	// way.
    	if(showWinningReels==1)
    	{
	    	switch(winningLine)
	    	{
		    	case 1: 
		    		if(iconGrid[0][0]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    			winRectOne.setVisibility(View.VISIBLE);    	
		    		
		    		if(iconGrid[1][0]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    			winRectTwo.setVisibility(View.VISIBLE);    	
		    		
		    		if(iconGrid[2][0]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    			winRectThree.setVisibility(View.VISIBLE);
		    		
		    		break;
		    	case 2: 
		    		if(iconGrid[0][1]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    			winRectOne.setVisibility(View.VISIBLE);    	
		    		
		    		if(iconGrid[1][1]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    			winRectTwo.setVisibility(View.VISIBLE);    	
		    		
		    		if(iconGrid[2][1]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    			winRectThree.setVisibility(View.VISIBLE);
		    	break;
		    	case 3:
		    		
		    		if(iconGrid[0][2]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    			winRectOne.setVisibility(View.VISIBLE);    	
		    		
		    		if(iconGrid[1][2]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    			winRectTwo.setVisibility(View.VISIBLE);    	
		    		
		    		if(iconGrid[2][2]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    			winRectThree.setVisibility(View.VISIBLE);
		    		
		    		break;
		    	case 4: if(iconGrid[0][0]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    				winRectOne.setVisibility(View.VISIBLE);
		    			if(iconGrid[1][1]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    				winRectTwo.setVisibility(View.VISIBLE);
		    			if(iconGrid[2][2]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    				winRectThree.setVisibility(View.VISIBLE);
		    		break;
		    	case 5: if(iconGrid[0][2]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    				winRectOne.setVisibility(View.VISIBLE);
		    			if(iconGrid[1][1]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    				winRectTwo.setVisibility(View.VISIBLE);
		    			if(iconGrid[2][0]==R.drawable.iueve430a672b86e9d165aafa5661ca4d152)
		    				winRectThree.setVisibility(View.VISIBLE);
		    		break;
	    	}
    	}
    	else
    	{
    		winRectOne.setVisibility(View.VISIBLE);
    		winRectTwo.setVisibility(View.VISIBLE);
    		winRectThree.setVisibility(View.VISIBLE);
    	}
    	
    	// Place the win rectangles over the winning rows
    	int[] location = new int[]{1,2};
    	reel1.getLocationOnScreen(location);
    	
    	// Each rectangle top is yOffset-3 for the top row, yOffset+(reelOffset-10)/3 for the
    	// centre and yOffset+(reelOffset-10)*2/3 for the bottom. Example at scale 1.125 on a 1280
    	// px screen: yOffset 201 gives tops 198, 343 and 486.
    	int yOffset=(int)((screenHeight/2)-(390*scale));//height of the reel's part: 390
    	int winLineTop = yOffset;
    	
    	//reel 1
    	boolean assigned=false;
    	if(winningLine == 2)
    	{
    		winLineTop= (int)(yOffset+(reelOffset-10)/3);
    		assigned=true;
    	}
    	
    	if(winningLine == 3 || winningLine == 5)
    	{
    		winLineTop = (int)(yOffset+(reelOffset-10)*2/3);
    		assigned=true;
    	}
    	
    	if(!assigned)
    		winLineTop=yOffset-3;//3px above the top edge
    	// Each rectangle takes its reel's screen x, its full width and a third of its height.
    	winRectOne.setRect(location[0],winLineTop, reel1.getWidth(), reel1.getHeight()/3);
    	
    	//reel 2
    	assigned=false;
    	if(winningLine == 2 || winningLine == 4 || winningLine == 5)
    	{
    		winLineTop= (int)(yOffset+(reelOffset-10)/3);
    		assigned=true;
    	}
    	
    	if(winningLine == 3)
    	{
    		winLineTop = (int)(yOffset+(reelOffset-10)*2/3);
    		assigned=true;
    	}
    	
    	if(!assigned)
    		winLineTop=yOffset-3;
    	
    	reel2.getLocationOnScreen(location);
    	winRectTwo.setRect(location[0],winLineTop, reel2.getWidth(), reel2.getHeight()/3);
    	
    	//reel 3
    	assigned=false;
    	if(winningLine==2)
		{
    		winLineTop = (int)(yOffset+(reelOffset-10)/3);
    		assigned=true;
		}	
    	
    	if(winningLine==3 || winningLine==4)
    	{
    		winLineTop = (int)(yOffset+(reelOffset-10)*2/3);
    		assigned=true;
    	}
    	
    	if(!assigned)
    	{
    		winLineTop=yOffset-3;
    	}
    	
    	reel3.getLocationOnScreen(location);
    	winRectThree.setRect(location[0],winLineTop, reel3.getWidth(), reel3.getHeight()/3);
    	Log.w(logTag, ""+location[0]+":"+winLineTop+":"+location[0]+reel3.getWidth()+":"+location[1]+ reel3.getHeight()/3);
    }
	/**
     * Disable or enabled all buttons
     * @param enabled
     */
    private void setButtonsEnabled(boolean enabled)
    {
    	// Only these four controls are toggled; the free coins, pay table, sound and level info
    	// buttons stay clickable during a spin.
    	this.customPayLineButton.setEnabled(enabled);
    	this.customBetButton.setEnabled(enabled);
    	
    	//max bet
    	findViewById(R.id.bet_max).setEnabled(enabled);
    	//spin
    	findViewById(R.id.spin_button).setEnabled(enabled);
    }
    
    private WheelView createReel(int wheelId) {
			// Each reel gets its own SymbolAdapter, a random start item from 0 to 9, the two
			// shared listeners and cyclic wrapping, and is left disabled.
			WheelView wheel =findReel(wheelId);
			wheel.setViewAdapter(new SymbolAdapter(this,this));
			wheel.setCurrentItem((int)(Math.random()*10));
			wheel.reelListeners.add(reelListener);
			wheel.scrollListeners.add(wheelScrollListener);
			wheel.setCyclic(true);
			wheel.setEnabled(false);
			return wheel;
		}

	/**
	 * Shared by every reel built in createReel; as field initializers these are set at
	 * construction, before onCreate.
	 */
	WheelScrollListener wheelScrollListener=new WheelScrollListenerImpl(this);

	private ReelListener reelListener=new ReelListenerImpl(this);
	/**
     * Add bitmap to cache
     * @param id
     * @param bitmap
     */
    private void cacheBitmap(Integer id,Bitmap bitmap)
    {
    	// An id already present keeps its first bitmap; a later put for the same id is skipped.
    	if( getCachedBitmap(id)==null )
    	{
    		bitmapCache.put(id, bitmap);
    	}
    }
    
    /**
     * Get the cached bitmap
     * @param id
     * @return
     */
    public final Bitmap getCachedBitmap(Integer id)
    {
    	// LruCache.get returns null for an id never put or since evicted; callers such as
    	// playWinAnimation pass the result straight to views.
    	return (Bitmap) bitmapCache.get(id);
    }
    /**
     * Load bitmaps of individual image
     */
    private void loadBitmaps()
    {
    	// Every frame of every icon set, base symbols included, is decoded and scaled to the
    	// symbol cell. Example: scale 1.125 gives 168 by 146 px.
    	for(int[] iconset : iconSets)
    	{
    		for(int drawableId: iconset)
    		{
    				Bitmap bitmap =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), drawableId), (int)(symbolWidth*scale), (int)(symbolHeight*scale), true);
    			cacheBitmap(drawableId,bitmap);
    		}
    	}
    	Bitmap bitmap =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flat_transparent), (int)(symbolWidth*scale), (int)(symbolHeight*scale), true);
		cacheBitmap(R.drawable.flat_transparent,bitmap); //set invisible items to "transparent" bitmap
    }

	
	/**
     * Build a spin animation for the specified reel
     * @param wheel
     * @param winningItem
     * @return
     */
	private SpinAnimationDrawable buildSpinAnimation(WheelView wheel, int winningItem) {
		
		SpinAnimationDrawable spinAnimation=new SpinAnimationDrawable();
		
		int startIcon;
		// winningItem is the row: 0 takes the icon above the current one, 2 the icon below, and
		// anything else the current icon.
		if(winningItem==0)//top position
			startIcon=getPrevIcon(wheel);
		else if(winningItem==2)//bottom
			startIcon=getNextIcon(wheel);
		else//center
			startIcon=getCurrentIcon(wheel);
		
		//find the icon set whose first item matches
		for(int i=0; i<iconSets.length;i++)
		{
			// startIcon is turned from a drawable id into the index of the set that starts with
			// it. The icon must head one of the sets; otherwise startIcon keeps the resource id
			// and iconSets[startIcon] below throws.
			if(startIcon==iconSets[i][0])//check if first item matches
			{
				startIcon=i;
				break;
			}
		}
		
		//cycle through the icon set three times
		int counter=0;
		int iconSetIdx=0;
		//start spin
		int[] currentIconSet = iconSets[startIcon];
		
		final int spins = 3;
		// Frames cycle through the set three times at 300 ms each: a four-frame set gives 12
		// frames, 3600 ms in all.
		while(counter<(currentIconSet.length*spins))
		{
			if(iconSetIdx==currentIconSet.length)
				iconSetIdx=0;
			Drawable currentIcon = new BitmapDrawable(getResources(),getCachedBitmap(iconSets[startIcon][iconSetIdx]));
			spinAnimation.addFrame(currentIcon, 300);
			counter++;
			iconSetIdx++;
		}
		//pad single-image icon sets so that it looks like a live spin
		if(currentIconSet.length==1)
		{
			// A one-frame set gets 3 frames from the loop plus 3 here, 6 frames or 1800 ms.
			for(int i=0;i<3;i++)
				spinAnimation.addFrame(new BitmapDrawable(getResources(),getCachedBitmap(iconSets[startIcon][0])), 300);
		}
		return spinAnimation;
	}

	/**
	 * Trigger interstitial display every x spins
	 */
	private void triggerInterstitialCheck()
	{
		// spinCount 0 also passes the test, so a call before any spin shows an ad too.
		if(spinCount%spinsPerInterstitial==0)
		{
			InterstitialAd.display(this);
		}
	}
    /**
     * Display a line over reels
     * @param winningLine
     */
    private void showWinLine(int winningLine)
    {	
    	// Draws the preview for one pay line from reel 1's left edge to reel 3's x plus one reel
    	// width. The y values add reelOffset/6, half a row, to the row tops used by showWinLines,
    	// so straight lines run through row centres; a line number outside 1 to 5 draws nothing.
    	int xReel1Offset = 0;
    	int xReel3Offset = 0;
    	
    	int reel1Location[] = new int[]{1, 2};
    	int reel3Location[] = new int[]{1, 2};
    	
    	reel1.getLocationOnScreen(reel1Location);
    	reel3.getLocationOnScreen(reel3Location);
    	
    	xReel1Offset = reel1Location[0];
    	xReel3Offset = reel3Location[0];
    	
    	int yOffset = (int)((screenHeight/2)-(390*scale));
    	
    	switch(winningLine)
    	{
	    	case 1: DrawView winlineView1 = (DrawView) findViewById(R.id.winlineView1);
	    			winlineView1.setVisibility(View.VISIBLE);
	    			int startY1 = (int)(yOffset-3+reelOffset/6);
	    			winlineView1.setLine(xReel1Offset, startY1, xReel3Offset+reel1.getWidth(),startY1, winningLine);
	    			break;
			case 2: DrawView winlineView2 = (DrawView) findViewById(R.id.winlineView2);
    				winlineView2.setVisibility(View.VISIBLE);
    				int startY2 = (int)(yOffset+(reelOffset-10)/3+reelOffset/6);
	    			winlineView2.setLine(xReel1Offset, startY2, xReel3Offset+reel1.getWidth(),startY2, winningLine);
	    			break;
			case 3: DrawView winlineView3 = (DrawView) findViewById(R.id.winlineView3);
					winlineView3.setVisibility(View.VISIBLE);
					int startY3 = (int)(yOffset+(reelOffset-10)*2/3+reelOffset/6);
	    			winlineView3.setLine(xReel1Offset, startY3, xReel3Offset+reel1.getWidth(),startY3, winningLine);
	    			break;
			case 4: DrawView winlineView4 = (DrawView) findViewById(R.id.winlineView4);
					winlineView4.setVisibility(View.VISIBLE);
					int startY4 = (int)(yOffset+reelOffset/6-20*scale);
					int endY4 = (int)(yOffset+reelOffset*2/3+reelOffset/6+20*scale);
	    			winlineView4.setLine(xReel1Offset, startY4, xReel3Offset+reel1.getWidth(),endY4, winningLine);
	    			break;
			case 5:	DrawView winlineView5 = (DrawView) findViewById(R.id.winlineView5);
					winlineView5.setVisibility(View.VISIBLE);
					int startY5 = (int)(yOffset+reelOffset*2/3+reelOffset/6+20*scale);
					int endY5 = (int)(yOffset+reelOffset/6-20*scale);
	    			winlineView5.setLine(xReel1Offset, startY5, xReel3Offset+reel1.getWidth(),endY5, winningLine);
	    			break;
    	}
    }
    
    private ImageView createWinIcon(int[] location,int pos) {
		// Each call adds a new wrap-content ImageView to parentLayout and returns it for the
		// caller to fill; x is the reel's screen x plus 10 px.
		ImageView imageView=new ImageView(this);
		int screenHeightOffset=(int)(screenHeight/2-390*scale);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin=location[0]+10;
    	// pos follows the row numbering of reel1RowOfLine: 1 is the centre row, 2 the bottom row,
    	// and anything else the top row, 3 px above the reel edge.
    	if(pos==1)
    		params.topMargin=(int)(screenHeightOffset+(reelOffset-10)/3);
    	else if(pos==2)
    		params.topMargin=(int)(screenHeightOffset+(reelOffset-10)*2/3);
    	else
    		params.topMargin=screenHeightOffset-3;
		
		imageView.setLayoutParams(params);
		parentLayout.addView(imageView);
		return imageView;
	}
    private static int reel1RowOfLine(int winningLine) {
		switch(winningLine)
		{
			case 1: return 0;
			case 2: return 1;	
			case 3: return 2;	
			case 4: return 0;
			case 5:	return 2;	
			default: return 2;
		}
	}
    /**
     * Returns the adapter index of the icon shown above the current one, or 0 if that icon is not
     * in the list. With a duplicated icon the first index holding it is returned, which need not
     * be the cell actually shown.
     */
    private static int indexOfPrevIcon(WheelView wheel)
    {
    	SymbolAdapter adapter = (SymbolAdapter) wheel.getViewAdapter();
    	int currentIcon = getPrevIcon(wheel);
    	ArrayList symbols = adapter.symbols;
    	
    	for(int index=0;index<symbols.size();index++)
    	{
    		if( ((Integer)(symbols.get(index)))==currentIcon )
    		{
    			return index;
    		}
    	}
    	
    	return 0;
    }
    
    /**
     * Get index of next icon
     * @param wheel
     * @return
     */
    private static int indexOfNextIcon(WheelView wheel)
    {
    	SymbolAdapter adapter = (SymbolAdapter) wheel.getViewAdapter();
    	int currentIcon = getNextIcon(wheel);
    	ArrayList symbols = adapter.symbols;
    	
    	// Same search as indexOfPrevIcon, for the icon below the current one; 0 when nothing
    	// matches.
    	for(int index=0;index<symbols.size();index++)
    	{
    		if( ((Integer)(symbols.get(index)))==currentIcon )
    		{
    			return index;
    		}
    	}
    	
    	return 0;
    }
    private static int reel2RowOfLine(int winningLine) {
		switch(winningLine)
		{
			case 1: return 0;
			case 3: return 2;	
			default: return 1;
		}
	}
	private static int reel3RowOfLine(int winningLine) {
		switch(winningLine)
		{
			case 1: return 0;
			case 2: return 1;	
			case 3: return 2;	
			case 4: return 2;
			case 5:	return 0;	
			default: return 0;
		}
	}
	/**
	 * True when at least two of the three cells hold the icon iconPayout values at 15, but false
	 * whenever all three cells are equal, since that case is paid as a line. Example: (A, A, B)
	 * and (A, B, A) give true, (A, A, A) gives false.
	 */
	private static boolean hasTwoScatters(int reel1,int reel2,int reel3)
    {
    	if(reel1==reel2 && reel2==reel3)
    		return false;
    	
    	if(reel1==R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19 && reel2==R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19)
    		return true;
    	
    	if(reel1==R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19 && reel3==R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19)
    		return true;
    	
    	if(reel2==R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19 && reel3==R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19)
    		return true;
    	
    	return false;
    }
    /**
     * Return true if all 3 numbers are the same
     * @param reel1
     * @param reel2
     * @param reel3
     * @return
     */
    private static boolean allMatch(int reel1,int reel2,int reel3)
    {
    	return isSame(reel2,reel1) && isSame(reel3, reel1);
    }
    /**
     * Return true if first and second have the same value
     * @param first
     * @param second
     * @return
     */
    private static boolean isSame(int first,int second)
    {
    	return first==second;
    }
    /**
     * Find wheel by id
     * @param id
     * @return
     */
    private WheelView findReel(int id)
    {
    	return (WheelView)findViewById(id);
    }
	
    @Override
    public void onClick(View v) {
    	
    
    	int id = v.getId();
    	
    	switch (id)
    	{
    		case R.id.bet_max:
    			// Max bet sets the highest chips per line and all five lines, stores the line
    			// count but not the chip count, then clicks spin. Example: at level 3, 4 chips on
    			// 5 lines make a 20 chip spin.
    			this.betPerLine=this.maximumBet;
    			this.payLines=maxPayLines;
    			Prefs.putInt("payLine", payLines);
    			payLinesBox.setText(""+payLines);
    			customPayLineText.setText(payLines+" Lines");
    			totalBet=payLines*this.betPerLine;
    			betAmountBox.setText(""+totalBet);
    			if(this.betPerLine==1)
    				customBetText.setText(this.betPerLine+" Chip");
    			else
    				customBetText.setText(this.betPerLine+" Chips");
    			// performClick runs this same onClick with the spin button, so the spin happens
    			// inside this call.
    			findViewById(R.id.spin_button).performClick();
    			break;
    			
    		case R.id.levelInfo:
    			// The level dialog shows the level, maximumBet, the next level's maximumBet+1 and
    			// the XP still needed, levelXp(playerLevel+5) minus the stored progress. Example:
    			// level 1 with 3 spins gathered shows 5.
    			final Dialog level_dialog=new Dialog(this);

    			// level dialog
    			level_dialog.setContentView(R.layout.exjscfwmmjlr686f8ae3849e875f5dfe8c391c7e98aa);
    			level_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    			
    			// level dialog - prepare
    			RelativeLayout levelDialogBg=(RelativeLayout) level_dialog.findViewById(R.id.popupFrame);
    			Button closeButton=(Button) level_dialog.findViewById(R.id.popupButtonClose);
    			closeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tqgpsv32d1871e63df82efb354412db672501c));
    			levelDialogBg.setBackgroundDrawable(getResources().getDrawable(R.drawable.plxkdgxjoofegvisd8c8bb813668e022e7d0615e702283f56));
    			// level dialog - add current level
    			StyledTextView currentLevelText=new StyledTextView(this);    			
    			currentLevelText.setText("Current Level: "+playerLevel);
    			
    			currentLevelText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.chhvbyhpbpptcznfn06791ea5b76c93481a588de88cb3be63), null, null, null);
    			currentLevelText.setCompoundDrawablePadding(5);
    			currentLevelText.setTextSize(18);
    			currentLevelText.setTextColor(getResources().getColor(R.color.white));
    			RelativeLayout.LayoutParams currentLevelLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    			currentLevelLayoutParams.topMargin = 100;
    			currentLevelText.setId(R.id.levelInfo);
    			currentLevelLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    			currentLevelText.setLayoutParams(currentLevelLayoutParams);
    			levelDialogBg.addView(currentLevelText);
    			
    			// level dialog - add linear layout for text views
    			LinearLayout levelLayout = new LinearLayout(this);
    			RelativeLayout.LayoutParams levelLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    			levelLayoutParams.topMargin = 50;
    			levelLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    			levelLayout.setLayoutParams(levelLayoutParams);
    			levelLayout.setOrientation(LinearLayout.VERTICAL);
    			levelDialogBg.addView(levelLayout);
    			
    			// level dialog - add text views info
    			StyledTextView maxBetText = new StyledTextView(this);
    			maxBetText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cwqbmept1506d4ef8411e452fa16148e656797f6), null, null, null);
    			maxBetText.setCompoundDrawablePadding(5);
    			maxBetText.setTextSize(18);
    			maxBetText.setTextColor(getResources().getColor(R.color.white));
    			maxBetText.setText("Maximum Bet: "+maximumBet);
    			LinearLayout.LayoutParams maxBetTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    			maxBetTextLayoutParams.topMargin = 50;
    			maxBetTextLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    			maxBetText.setId(R.id.maxBetInfo);
    			maxBetText.setLayoutParams(maxBetTextLayoutParams);
    			levelLayout.addView(maxBetText);
    			
    			int xpToNextLevel = levelXp(playerLevel+5);
    			
    			StyledTextView nextLevelMaxBetText = new StyledTextView(this);
    			nextLevelMaxBetText.setTextSize(18);
    			nextLevelMaxBetText.setTextColor(getResources().getColor(R.color.white));
    			nextLevelMaxBetText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cwqbmept1506d4ef8411e452fa16148e656797f6), null, null, null);
    			nextLevelMaxBetText.setCompoundDrawablePadding(5);
    			nextLevelMaxBetText.setText("Next Level Maximum Bet: "+(maximumBet+1));
    			LinearLayout.LayoutParams nextLevelMaxBetTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    			nextLevelMaxBetTextLayoutParams.topMargin = 50;
    			nextLevelMaxBetTextLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    			nextLevelMaxBetText.setId(R.id.nextLevelMaxBetInfo);
    			nextLevelMaxBetText.setLayoutParams(nextLevelMaxBetTextLayoutParams);
    			levelLayout.addView(nextLevelMaxBetText);
    			
    			StyledTextView xpToNextLevelText = new StyledTextView(this);
    			xpToNextLevelText.setTextSize(18);
    			xpToNextLevelText.setTextColor(getResources().getColor(R.color.white));
    			xpToNextLevelText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cwqbmept1506d4ef8411e452fa16148e656797f6), null, null, null);
    			xpToNextLevelText.setCompoundDrawablePadding(5);
    			xpToNextLevelText.setText("XP to next Level: "+(xpToNextLevel-Prefs.getInt(getString(R.string.currentLevelValue),0)));
    			LinearLayout.LayoutParams xpToNextLevelTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    			xpToNextLevelTextLayoutParams.topMargin = 50;
    			xpToNextLevelTextLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
    			xpToNextLevelText.setId(R.id.xpToNextLevel);
    			xpToNextLevelText.setLayoutParams(xpToNextLevelTextLayoutParams);
    			levelLayout.addView(xpToNextLevelText);
    			
    			// level dialog - prepare listener
    			closeButton.setOnClickListener(new LevelDialogListener(this,level_dialog));
    			level_dialog.show();
    		 	
    			break;
    		
    		case R.id.select_bet:
    			
    			// Chips per line go up by one and wrap to 1 past maximumBet: with maximumBet 3 the
    			// cycle is 1, 2, 3, 1. Shown win lines are cleared first.
    			this.betPerLine++;
    			hideWinLines();
    			if(this.betPerLine> this.maximumBet)
    				this.betPerLine=1;
    			
    			Prefs.putInt("selectedBetAmount", this.betPerLine);
    			
    			totalBet= this.betPerLine*payLines;
    			betAmountBox.setText(""+totalBet);
    			
    			
    			if(this.betPerLine==1)
    				customBetText.setText(this.betPerLine+" Chip");
    			else 
    				customBetText.setText(this.betPerLine+" Chips");
    			break;
    			
    		// A spin needs strictly more credits than totalBet: with 10 credits a bet of 10 goes
    		// to the bankrupt branch, while a bet of 9 spins and leaves 1.
    		case R.id.spin_button:
    			// Check if player has enough credit for the next spin
    			if(this.credits>0 && this.credits-totalBet>0)
    			{
    				// The counters go up before the reels move, since spinReel compares
    				// spinsSinceBonus with its threshold and the interstitial check reads
    				// spinCount.
    				this.spinCount++;
    				spinsSinceBonus++;
				spinId=GameUtils.startSpin(this);
    				// Disable buttons
    				setButtonsEnabled(false);
    				
    				// Update credits
    				credits=this.credits-totalBet;
    				creditsBox.setText(""+credits);

    				// Spin
    				spinReel(R.id.slot_1);
    				// Reel 1 spins at once; the two tasks follow 300 ms and 600 ms later on this
    				// thread's looper.
    				new Handler().postDelayed(new SpinDelayTask(this),300);
    				new Handler().postDelayed(new BonusDelayTask(this), 600);
    				// nbOfSpins is a lifetime count in Prefs, separate from spinCount; settleWins
    				// reads it to choose the kind of rate prompt.
    				int numberofSpins=Prefs.getInt(getString(R.string.nbOfSpins), 0);
    				numberofSpins++;
    				Prefs.putInt(getString(R.string.nbOfSpins), numberofSpins);
    				this.playerLevel=Prefs.getInt(getString(R.string.progressLevel), 1);
    		    	levelText.setText(""+(playerLevel));
    		    	
    		    	int currentLevelXp=levelXp(playerLevel+5);
    		    	levelProgressBar.setMax(currentLevelXp);
    		    	
    		    	// Each spin adds one XP point, stored under currentLevelValue.
    		    	int current=Prefs.getInt(getString(R.string.currentLevelValue), 0);
    		    	current++;
    		    	Prefs.putInt(getString(R.string.currentLevelValue), current);
    		    	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
    		    	{
	    		    	ObjectAnimator progressAnimator=ObjectAnimator.ofInt(levelProgressBar, "progress",current+1);
	    		    	progressAnimator.setDuration(1500);
	    		    	progressAnimator.setInterpolator(new DecelerateInterpolator());
    		    	}
    		    	levelProgressBar.setProgress(current);
    		    	
    		    	// Reaching the level's XP raises the level by one, resets progress to 0, sets
    		    	// minimumBet to 1, raises maximumBet and commits all four values in one edit.
    		    	// Example: at level 1 the 8th spin gives level 2, with 13 XP needed next.
    		    	if(current>=currentLevelXp)
    		    	{
    		    		playerLevel++;
    		    		levelText.setText(""+(playerLevel));
    			    	maximumBet=playerLevel+1;
    			    	SharedPreferences.Editor edit = Prefs.getPreferences().edit();
    			    	edit.putInt(getString(R.string.currentLevelValue), 0);
    			    	edit.putInt(getString(R.string.minimumBet), 1);
    			    	edit.putInt(getString(R.string.maximumBet), maximumBet);
    			    	edit.putInt(getString(R.string.progressLevel), playerLevel).commit();
    			    	levelProgressBar.setMax(levelXp(playerLevel+5));
    			    	levelProgressBar.setProgress(1);
    					final Dialog level_up_dialog=new Dialog(this);
    					level_up_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    				    level_up_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    				
    					// level up dialog
    					level_up_dialog.setContentView(R.layout.exjscfwmmjlr686f8ae3849e875f5dfe8c391c7e98aa);
    					RelativeLayout dialogFrame = (RelativeLayout)level_up_dialog.findViewById(R.id.popupFrame);
    					dialogFrame.setBackgroundDrawable(getResources().getDrawable(R.drawable.rcpln66a24bab5da372feae67451d56b9d352));
    					
    					// level up dialog - prepare
    					Button levelUpCloseButton =(Button)level_up_dialog.findViewById(R.id.popupButtonClose);
    					levelUpCloseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tqgpsv32d1871e63df82efb354412db672501c));
    					// level up dialog - prepare listener
    					levelUpCloseButton.setOnClickListener(new LevelUpDialogListener(this,level_up_dialog));
    					
    					level_up_dialog.show();
    					
    					// The size is applied after show, in raw pixels: 480 by 480.
    					level_up_dialog.getWindow().setLayout(480, 480);
    		    	}
    			}
    			else//insufficient funds
    			{
    				// With too few credits no spin happens: credits are replaced by 500 whatever
    				// remained and the coin box goes back to 0. Example: 7 credits become 500, not
    				// 507.
    				final Dialog bankruptDialog=new Dialog(this);
    				bankruptDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    			    bankruptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    			    bankruptDialog.setContentView(R.layout.exjscfwmmjlr686f8ae3849e875f5dfe8c391c7e98aa);
    			    RelativeLayout dialogFrame = (RelativeLayout)bankruptDialog.findViewById(R.id.popupFrame);
					dialogFrame.setBackgroundDrawable(getResources().getDrawable(R.drawable.rcpln66a24bab5da372feae67451d56b9d352));
					
    			    Button bankruptCloseButton =(Button)bankruptDialog.findViewById(R.id.popupButtonClose);
    			    bankruptCloseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tqgpsv32d1871e63df82efb354412db672501c));
    				StyledTextView bankruptMessage=new StyledTextView(this);
    				bankruptMessage.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cwqbmept1506d4ef8411e452fa16148e656797f6), null, null, null);
    				bankruptMessage.setCompoundDrawablePadding(5);
    				bankruptMessage.setTextSize(20);
    				bankruptMessage.setTextColor(getResources().getColor(R.color.white));
    				bankruptMessage.setText("You are bankrupted! You receive 500 chips from the house to play.");
    				RelativeLayout.LayoutParams bankruptMessageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT);
    				bankruptMessageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
    				bankruptMessage.setLayoutParams(bankruptMessageParams);
    				dialogFrame.addView(bankruptMessage);
    				credits=500;	
    			
    				coinBox.setText("0");
    				creditsBox.setText(""+credits);
    			
    				bankruptCloseButton.setOnClickListener(new BankruptDialogListener(this,bankruptDialog));
    				bankruptDialog.show();
    				bankruptDialog.getWindow().setLayout(600, 600);
    			}
    			break;
    		case R.id.payTableInfoButton:
    			
    			// The pay table is a popup with a fixed image and its own close listener.
    			Dialog payTableDialog=new Dialog(this);
    			payTableDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    		    payTableDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		    payTableDialog.setContentView(R.layout.exjscfwmmjlr686f8ae3849e875f5dfe8c391c7e98aa);
    		    
        		Button payTableCloseButton =(Button)payTableDialog.findViewById(R.id.popupButtonClose);
        		payTableCloseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tqgpsv32d1871e63df82efb354412db672501c));
        		ImageView payTableImage =(ImageView) payTableDialog.findViewById(R.id.popupBg);
        		payTableImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.mjhhjwssbq6b823aa33e07f8b686a41fba33f023a0));
        		payTableCloseButton.setOnClickListener(new PayTableDialogListener(this,payTableDialog));
        		payTableDialog.show();
    			
    			break;
    			
    		 case R.id.spin_line_button:
    			 
    			 // clear the winlines
    			 findViewById(R.id.winlineView1).setVisibility(View.GONE);
    			 findViewById(R.id.winlineView2).setVisibility(View.GONE);
    			 findViewById(R.id.winlineView3).setVisibility(View.GONE);
    			 findViewById(R.id.winlineView4).setVisibility(View.GONE);
    			 findViewById(R.id.winlineView5).setVisibility(View.GONE);

    			 // Lines go up by one and wrap to 1 after 5; the previous preview lines were
    			 // hidden just above.
    			 this.payLines++;
    			if(payLines>maxPayLines)
    				payLines=1;
    			
    			Prefs.putInt("payLine", payLines);
    			
    			// Update bet amount
    			totalBet=payLines* betPerLine;
    			betAmountBox.setText(""+totalBet);
    			payLinesBox.setText(""+payLines);
    			if(payLines==1)
    				customPayLineText.setText(payLines+" Line");
    			else
    				customPayLineText.setText(payLines+" Lines");
    			
    			if(payLines==1)
        			showWinLine(2);
        		else
        		{
        			for(int i=1;i<=payLines;i++)
            			if(i!=2)
            				showWinLine(i);
        		}
    			
    			break;
    			

    			
    		case R.id.freeCoinsButton:
    			// Claiming stores the current time as the last claim, adds 500 credits and hides
    			// the button and its pulse; a later onCreate within the hour starts the button
    			// hidden.
    			final Dialog freeCoinsDialog = new Dialog(this);
    			freeCoinsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    		    freeCoinsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		    freeCoinsDialog.setContentView(R.layout.exjscfwmmjlr686f8ae3849e875f5dfe8c391c7e98aa);
    		    RelativeLayout bonusFrame = (RelativeLayout)freeCoinsDialog.findViewById(R.id.popupFrame);
    		    bonusFrame.setBackgroundDrawable(getResources().getDrawable(R.drawable.plxkdgxjoofegvisd8c8bb813668e022e7d0615e702283f56));
				    Button dialogCloseButton = (Button)freeCoinsDialog.findViewById(R.id.popupButtonClose);
				    dialogCloseButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.tqgpsv32d1871e63df82efb354412db672501c));
				    StyledTextView bonusMessage=new StyledTextView(this);
				    bonusMessage.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.cwqbmept1506d4ef8411e452fa16148e656797f6), null, null, null);
    				bonusMessage.setCompoundDrawablePadding(5);
    				bonusMessage.setTextSize(20);
				    bonusMessage.setTextColor(getResources().getColor(R.color.white));
				    bonusMessage.setText("You received : "+500 +" hourly bonus chips. ");
				    RelativeLayout.LayoutParams bonusMessageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT , RelativeLayout.LayoutParams.WRAP_CONTENT);
				    bonusMessageParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				    bonusMessage.setLayoutParams(bonusMessageParams);
				    bonusFrame.addView(bonusMessage);
    			
    			dialogCloseButton.setOnClickListener(new FreeCoinsDialogListener(this,freeCoinsDialog));
    			freeCoinsDialog.show();
    			freeCoinsDialog.getWindow().setLayout(480, 480);
       			
		    	Prefs.putLong(getString(R.string.dailyBonus), System.currentTimeMillis());
		    	this.credits+=500;
		    	creditsBox.setText(""+credits);
		    	freeCoinsButton.setVisibility(View.GONE);
		    	freeCoinsButton.clearAnimation();
    			break;
    			
    		case R.id.soundOnButton:
    			// Clicking the visible sound button stores the opposite state in sound_prefs (0
    			// off, 1 on), swaps which button shows and passes the new state to GameUtils.
    			v.setVisibility(View.GONE);
    			findViewById(R.id.soundOffButton).setVisibility(View.VISIBLE);
    			
    	    	Prefs.putInt(getString(R.string.sound_prefs), 0);
    	    	soundOn=false;
    	    	GameUtils.setSoundEnabled(soundOn);
    			break;
    		case R.id.soundOffButton:
    			v.setVisibility(View.GONE);
    			findViewById(R.id.soundOnButton).setVisibility(View.VISIBLE);
    	    	Prefs.putInt(getString(R.string.sound_prefs), 1);
    	    	soundOn=true;
    	    	GameUtils.setSoundEnabled(soundOn);
    			break;
    	}
	}

	/**
	 * Recursive Fibonacci: levels 1 and 2 give 1, level 6 gives 8, level 10 gives 55. The level
	 * must be at least 1 for the recursion to end, and results leave the int range from level 47
	 * on.
	 */
	private static int levelXp(int level) {
	    // Fibonacci number of the level
	    int fib;
	    
	    if (level == 1 || level == 2)
	      fib = 1;
	    else
	      fib = levelXp(level - 1) + levelXp(level - 2);
	    
	    return fib;
	}

	private void hideWinLines()
    {
    	//RECT WINNING
    	WinLineImageView winRectOne= (WinLineImageView) findViewById(R.id.winRectView);
    	WinLineImageView winRectTwo= (WinLineImageView) findViewById(R.id.winRectView2);
    	WinLineImageView winRectThree= (WinLineImageView) findViewById(R.id.winRectView3);
    	// Only visibility changes; the rectangles and lines keep their last positions for the next
    	// time they are shown.
    	winRectOne.setVisibility(View.GONE);
    	winRectTwo.setVisibility(View.GONE);
    	winRectThree.setVisibility(View.GONE);
    	
    	
    	//WINNING LINE
    	findViewById(R.id.winlineView1).setVisibility(View.GONE);
		 findViewById(R.id.winlineView2).setVisibility(View.GONE);
		 findViewById(R.id.winlineView3).setVisibility(View.GONE);
		 findViewById(R.id.winlineView4).setVisibility(View.GONE);
		 findViewById(R.id.winlineView5).setVisibility(View.GONE);
    }

	int spareIcon=-1;
    /**
     * Forced-win state: spinReel fills these when reel 1 spins, reuses them for reels 2 and 3, and
     * resets them to -1 after a forced reel 3, so reels must spin in the order 1, 2, 3.
     */
    int forcedIconLeft=-1;
    int forcedIconRight=-1;
    int winningIcon=-1;
    int spinThreshold=-1;
    /**
     * Spin a particular reel
     * @param reelId
     */
    private void spinReel(int reelId)
    {
        int numberOfSteps;
        WheelView wheel = findReel(reelId);
        
        // A new threshold from RandomUtils.randomInt(4,8) is drawn on every reel 1 spin; reels 2
        // and 3 compare against that same value.
        if (reelId == R.id.slot_1) {
			spinThreshold=RandomUtils.randomInt(4,8);
		}
        
        // Forcing starts once spinsSinceBonus exceeds the threshold: with threshold 5, the 6th
        // spin since the last reset steers every reel toward one chosen icon.
        if(spinsSinceBonus>spinThreshold)//force a win
        {
	        
	        if(reelId==R.id.slot_1)
	        {
	        	forcedIconLeft=RandomUtils.randomInt(3, 4);
	        	// forcedIconRight, from randomInt(1,5), picks the line pattern that stopReel aims
	        	// each reel at.
	        	forcedIconRight=RandomUtils.randomInt(1, 5);
	        }
	        
	        if(reelId==R.id.slot_1)
	        {
	        	// filteredIdx runs 0 to 999. The first two ranges pick the same icon, the one
	        	// iconPayout values at 100, so it gets 221 values; the icon at 300 gets 120, the
	        	// one at 1000 gets 70, the one at 500 gets 39, and each of the other five gets
	        	// 110.
	        	int filteredIdx=(int)(Math.random()*1000);
	        	
	        	if(filteredIdx<=100)
	        		winningIcon=R.drawable.blqvduea9caa94cb7a0bcf059c1350e0b42b05;
	        	else if(filteredIdx>100 && filteredIdx<=220)
	        		winningIcon=R.drawable.blqvduea9caa94cb7a0bcf059c1350e0b42b05;
	        	else if(filteredIdx>220 && filteredIdx<=330)
	        		winningIcon=R.drawable.oopne0a44d67f432918c119a3e70aae8063e;
	        	else if(filteredIdx>330 && filteredIdx<=440)
	        		winningIcon=R.drawable.iueve430a672b86e9d165aafa5661ca4d152;
	        	else if(filteredIdx>440 && filteredIdx<=550)
	        		winningIcon=R.drawable.zry826e52c2b03cb69b8e9bacd1ba57cc15;
	        	else if(filteredIdx>550 && filteredIdx<=660)
	        		winningIcon=R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19;
	        	else if(filteredIdx>660 && filteredIdx<=770)
	        		winningIcon=R.drawable.rmnsfmfoykyslrtgqp7ea15d751b5520be4bc29cbeb55c07da;
	        	else if(filteredIdx>770 && filteredIdx<=890)
	        		winningIcon=R.drawable.leksuwqyfospgwlmmb5b5a3aa92e3747e7e93b631af71de6a;
        		else if(filteredIdx>890 && filteredIdx<=960)
        			winningIcon=R.drawable.gqbeapsfuybcreqbb1c4b381cb7352d4be370b712bc0c47a;
        		else if(filteredIdx>960)
        			winningIcon=R.drawable.fsgrqsdfaxafcfke079ac49a509110538163105adfef580;
	        		
	        	Log.w("hal-slot", " winning icon: "+winningIcon);
	        }
	        
	        stopReel(reelId, winningIcon, forcedIconRight);
	        // The forced state is cleared only when reel 3 takes this branch, so the next round
	        // draws fresh values.
	        if(reelId==R.id.slot_3)
	        {
	        	//reset counters on third reel
	        	spinsSinceBonus=0;

	        	forcedIconLeft=-1;
	        	forcedIconRight=-1;
	        	winningIcon=-1;
	        	spinThreshold=-1;
	        }
        }
        else
        {
			// Math.random()*50 gives 0 to 49, so a normal spin is spin() with a random value from
			// -950 to -901.
			numberOfSteps=(int)(Math.random()*50)-950 ;
			wheel.spin(numberOfSteps);
        }
    }
    /**
     * Spins the reel so that an index holding winningItem reaches a spot chosen by forcedIcon.
     * Travel is a random base from -950 to -901 made a multiple of STOP_INCREMENT by integer
     * division, which rounds toward zero, so the base lies from -945 to -900; then idx -
     * currentItem + i is added.
     */
    private void stopReel(int reelId, int winningItem,int forcedIcon) {
    	
    	int idx=0;
    	int steps=0;
    	
		WheelView reel = findReel(reelId);
		
		int reelIndex=reel.getCurrentItem();
		SymbolAdapter adapter=(SymbolAdapter) reel.getViewAdapter();
		
		for(int i=0;i<adapter.getItemCount();i++)
		{
			int item=(Integer) adapter.symbols.get(i);
			
			if(winningItem==item)
			{
				
				//create number evenly divisable by STOP_INCREMENT, this will make sure
				//that the wheel will stop in the right place
				int randomSeed=(int)(Math.random()*50)-950;
				int incrementSeed = randomSeed/STOP_INCREMENT;
				int finalStopLocation = incrementSeed*STOP_INCREMENT;
				
				// idx is 10, 9 or 8: patterns 1 to 3 use one value on every reel, pattern 4 goes
				// 10, 9, 8 and pattern 5 goes 8, 9, 10 across reels 1 to 3, stepping by one per
				// reel in opposite directions. Any other forcedIcon leaves steps at 0.
				switch(forcedIcon)
				{
					case 1: idx=10;
							steps=idx-reelIndex +i;
					break;
					case 2: idx=9;
							steps=idx-reelIndex +i;
					break;
					case 3:
					{
							idx=8;
							steps=idx-reelIndex + i;
					}
					break;
					case 4:
							
							if(reelId==R.id.slot_1) //wheel 1
							{
								idx=10;
								
								steps=idx-reelIndex +i;
							}
							else if(reelId==R.id.slot_2)//wheel 2
							{
								idx=9;
								steps=idx-reelIndex +i;
							}
							else if(reelId == R.id.slot_3)//wheel 3
							{
								idx=8;
								steps=idx-reelIndex + i;
							}
					break;
					case 5:
						 if(reelId==R.id.slot_1)//wheel 1
						{
							idx=8;
							
							steps=idx-reelIndex +i;
						}
						else if(reelId==R.id.slot_2)//wheel 2
						{
							idx=9;
							steps=idx-reelIndex +i;
						}
						else if(reelId == R.id.slot_3)//wheel 3
						{
							idx=10;
							steps=idx-reelIndex + i;
						}
					break;
				}
				
				// spin runs once for every index holding winningItem, so an icon listed twice
				// makes two calls and an icon not listed, such as -1, makes none.
				reel.spin(finalStopLocation+steps);
			
			}
		}
		
	}
    /**
     * @param wheel
     * @return
     */
    private static int getCurrentIcon(WheelView wheel)
	{
		// Symbol at the current item, taken from the adapter's symbols list by index.
		int currentItem =wheel.getCurrentItem();
		
		SymbolAdapter adapter = (SymbolAdapter) wheel.getViewAdapter();
		int currentIcon=(Integer)adapter.symbols.get(currentItem);
		return currentIcon;
	}
	/**
	 * Return previous icon
	 * @param wheel
	 * @return
	 */
	private static int getPrevIcon(WheelView wheel)
	{
		
		// Finds the first index holding the current icon and returns the icon before it, wrapping
		// from index 0 to the last. With [A, B, C] and current A this gives C; if the current icon
		// also appears earlier, the neighbour of that earlier copy is returned.
		int currentItem = wheel.getCurrentItem();
		ArrayList symbols = ((SymbolAdapter) wheel.getViewAdapter()).symbols;
		int currentIcon=(Integer)symbols.get(currentItem);
		int prev=0;
		for(int i=0;i<symbols.size();i++)
		{
			if(currentIcon==(Integer) symbols.get(i))
			{
				if(i==0)
					prev=(Integer)symbols.get(symbols.size()-1);
				else
					prev=(Integer)symbols.get(i-1);
				
				break;
			}
			
		}
		return prev;
	}
	
	/**
	 * Return next icon in sequence
	 * @param wheel
	 * @return
	 */
	private static int getNextIcon(WheelView wheel)
	{
		// Mirror of getPrevIcon: returns the icon after the first match, wrapping from the last
		// index to 0; with [A, B, C] and current C this gives A.
		int currentItem = wheel.getCurrentItem();
		ArrayList symbols = ((SymbolAdapter) wheel.getViewAdapter()).symbols;
		int currentIcon=(Integer)symbols.get(currentItem);
		int next=0;
		for(int i=0;i<symbols.size();i++)
		{
			if(currentIcon==(Integer) symbols.get(i))
			{
				if(i==symbols.size()-1)
					next=(Integer)symbols.get(0);
				else
					next=(Integer)symbols.get(i+1);
				
				break;
			}
			
		}
		return next;
	}
	/**
	 * Per-chip payout for three of a kind of the icon; icons not listed pay 0. Two-icon wins use a
	 * fixed 8 in evaluateSpin instead.
	 */
	private static int iconPayout(int icon)
	{
		int payout =0;
		switch(icon)
		{
			case R.drawable.rmnsfmfoykyslrtgqp7ea15d751b5520be4bc29cbeb55c07da: payout=30; break;
			case R.drawable.zry826e52c2b03cb69b8e9bacd1ba57cc15: payout=20; break;
			case R.drawable.shttukvmqekbrejd6ce9e6d8c2cb3500aa27f577ed30d19: payout=15; break;		
			case R.drawable.leksuwqyfospgwlmmb5b5a3aa92e3747e7e93b631af71de6a: payout= 300; break;
			case R.drawable.fsgrqsdfaxafcfke079ac49a509110538163105adfef580: payout=500; break;
			case R.drawable.gqbeapsfuybcreqbb1c4b381cb7352d4be370b712bc0c47a: payout= 1000;break;
			
			case R.drawable.iueve430a672b86e9d165aafa5661ca4d152: payout=50; break; 
			case R.drawable.oopne0a44d67f432918c119a3e70aae8063e: payout=200; break;
			case R.drawable.blqvduea9caa94cb7a0bcf059c1350e0b42b05: payout=100; break;
			
			default:payout=0; break;
		}
		return payout;
	}
	/**
	 * Cells of the last evaluated spin as [reel][row], with row 0 top, 1 centre and 2 bottom;
	 * showWinLines reads it.
	 */
	int[][] iconGrid=new int[3][3];

	/*
	 * These lists hold the wins of the last spin
	 */
	private ArrayList<Integer> lineWins = new ArrayList<Integer>();
	/**
	 * lineWins holds line numbers of three-of-a-kind wins, twoIconWins line numbers of two-icon
	 * wins, and oneIconWins the payout of every win of either kind, in the order found.
	 */
	private ArrayList<Integer> twoIconWins = new ArrayList<Integer>();
	private ArrayList<Integer> oneIconWins = new ArrayList<Integer>();
	
	/**
	 * Evaluate the icons on the reel
	 */
	public static void evaluateSpin(FlatGameActivity activity)
	{
		 
		 // All three lists and roundWinnings are cleared first, so only this spin's wins remain.
		 activity.lineWins.clear();
		 activity.twoIconWins.clear();
		 activity.oneIconWins.clear();
		 activity.roundWinnings = 0;
		 
		 // Rows come from the icons above, at and below each reel's current item.
		 activity.iconGrid[0][0] = getPrevIcon(activity.reel1);
		 activity.iconGrid[0][1] = getCurrentIcon(activity.reel1);
		 activity.iconGrid[0][2] = getNextIcon(activity.reel1);

		 
		 activity.iconGrid[1][0] = getPrevIcon(activity.reel2);
		 activity.iconGrid[1][1] = getCurrentIcon(activity.reel2);
		 activity.iconGrid[1][2] = getNextIcon(activity.reel2);
		 
		 activity.iconGrid[2][0] = getPrevIcon(activity.reel3);
		 activity.iconGrid[2][1] = getCurrentIcon(activity.reel3);
		 activity.iconGrid[2][2] = getNextIcon(activity.reel3);
		 
		 Log.w(activity.logTag, Arrays.toString(activity.iconGrid[0]));
		 Log.w(activity.logTag, Arrays.toString(activity.iconGrid[1]));
		 Log.w(activity.logTag, Arrays.toString(activity.iconGrid[2]));
		  
		  int reel1Centre=activity.iconGrid[0][1];
		  int reel2Centre=activity.iconGrid[1][1];
		  int reel3Centre=activity.iconGrid[2][1];
		  
		  int reel1Top=activity.iconGrid[0][0];
		  int reel2Top=activity.iconGrid[1][0];
		  int reel3Top=activity.iconGrid[2][0];
		  
		  int reel1Bottom=activity.iconGrid[0][2];
		  int reel3Bottom=activity.iconGrid[2][2];
		  
		  int reel2Bottom=activity.iconGrid[1][2];
		  
		  //center row
		  if(allMatch(reel1Centre,reel2Centre,reel3Centre))
		  {
			  
			  // The payout comes from the line's reel 1 cell, which equals the other two here.
			  int payout=iconPayout(activity.iconGrid[0][1]);
			  activity.oneIconWins.add(payout);
			  activity.lineWins.add(2);
			  
		  }
		  //top row
		  if(allMatch(reel1Top,reel2Top,reel3Top) && activity.payLines>1)
		  {
			  int payout=iconPayout(activity.iconGrid[0][0]);
			  
			  activity.oneIconWins.add(payout);
			  activity.lineWins.add(1);
		  }
		  //bottom row
		  if(allMatch(reel1Bottom,reel2Bottom,reel3Bottom) && activity.payLines>2)
		  {
			  
			  
			  int payout=iconPayout(activity.iconGrid[0][2]);
			  activity.oneIconWins.add(payout);
			  activity.lineWins.add(3);
			  
		  }
		  
		  //diagonal from top left to bottom right
		  if(allMatch(reel1Top,reel2Centre,reel3Bottom) && activity.payLines> 3)
		  {
			  
			  int payout=iconPayout(activity.iconGrid[0][0]);
			  
			  activity.oneIconWins.add(payout);
			  activity.lineWins.add(4);
		  }
		  
		  //diagonal from bottom left to top right
		  if(allMatch(reel1Bottom,reel2Centre,reel3Top) && activity.payLines > 4)
		  {
			  
			  int payout=iconPayout(activity.iconGrid[0][2]);
			  
			  activity.oneIconWins.add(payout);
			  activity.lineWins.add(5);
			  
		  }
		  
		  //two scatters on the center row
		  if(hasTwoScatters(reel1Centre,reel2Centre,reel3Centre))
		  {
			  
			  activity.oneIconWins.add(8);//currently this is the scatter payout
			 
			  activity.twoIconWins.add(2);// the winning line to illuminate
		  }
		  
		  //two scatters on the top row
		  if(hasTwoScatters(reel1Top,reel2Top,reel3Top) && activity.payLines>1)
		  {
			  // Each two-icon line pays a fixed 8 and records its line in twoIconWins, with the
			  // same payLines gates as the three-of-a-kind lines; a line of three equal cells
			  // never counts here, since hasTwoScatters returns false for it.
			  activity.oneIconWins.add(8);
			  
			  activity.twoIconWins.add(1);
		  }
		  //two scatters on the bottom row
		  if(hasTwoScatters(reel1Bottom,reel2Bottom,reel3Bottom)&& activity.payLines>2)
		  {
			  activity.oneIconWins.add(8);
			  
			  activity.twoIconWins.add(3);
		  }
		  
		  //100
		  //010
		  //001
		  if(hasTwoScatters(reel1Top,reel2Centre,reel3Bottom)&& activity.payLines>3)
		  {
			  activity.oneIconWins.add(8);
			  activity.twoIconWins.add(4);
		  }
		  
		  //001
		  //010
		  //100
		  if(hasTwoScatters(reel1Bottom,reel2Centre,reel3Top)&& activity.payLines>4)
		  {
			  activity.oneIconWins.add(8);
			  activity.twoIconWins.add(5);
		  }
		  
		  // The message carries what 0 and arg1 0 and is queued to uiHandler only after all lists
		  // are filled.
		  Message resultMessage = new Message();
		  resultMessage.what=0;
		  resultMessage.arg1=0;
		  if(activity.lineWins.size()>0)
			  Log.w(activity.logTag,"winning:"+String.valueOf(Arrays.asList(activity.lineWins)));
		  Log.w(activity.logTag,"winning 2 icons?:"+String.valueOf(Arrays.asList(activity.twoIconWins)));
		  Log.w(activity.logTag,"winning 1 icon?:"+String.valueOf(Arrays.asList(activity.oneIconWins)));
		  
		  activity.uiHandler.sendMessage(resultMessage);
	}
	/**
	 * Must run after evaluateSpin for the same spin, since roundWinnings is zeroed only there; a
	 * second call for one spin adds more on top. Wins are multiplied by betPerLine, not payLines.
	 * Example: oneIconWins [30, 8] with 2 chips per line gives 38, then 76 credits added and shown
	 * in the coin box.
	 */
	public static void settleWins(FlatGameActivity activity) {
		// add up the wins of the last spin
		  
		  if(activity.oneIconWins.size()>0)
		  {
			  
			  for(Integer iconWins : activity.oneIconWins)
			  {
				  activity.roundWinnings=iconWins+activity.roundWinnings;
			  }
			  
			  int total = activity.roundWinnings * activity.betPerLine;
			  activity.credits = activity.credits + total;
			 
			  activity.coinBox.setText(String.valueOf(total));
			  activity.creditsBox.setText(""+activity.credits);
			  Log.w("hal-slot","updating total amount won:"+activity.credits);
		  }
		  
		  
		  // Every third spin, while the isRate flag is 0, a rate prompt appears; once nbOfSpins
		  // reaches 10 it cannot be dismissed and uses RateNowListener, before that it can be
		  // cancelled and uses RateListener.
		  if(activity.spinCount%3==0)
		  {
				int isRatedBefore=Prefs.getInt(activity.getString(R.string.isRate), 0);//0 not rated 1 rated
				int nbOfSpins=Prefs.getInt(activity.getString(R.string.nbOfSpins), 0);
				
				if(isRatedBefore==0)//not rated
				{
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
					// set dialog message
					if (nbOfSpins>= 10){
						alertDialogBuilder
							.setMessage("Would you like to get 2000 chips for FREE? Please rate us 5 stars !")
							.setCancelable(false)
							.setPositiveButton("RATE 5 STARS",
									new RateNowListener(activity));
					}
					else  {
				
						alertDialogBuilder
							.setMessage("Would you like to get 2000 chips for FREE? Please rate us 5 stars !")
							.setCancelable(true)
							.setPositiveButton("RATE 5 STARS",
									new RateListener(activity));
				        
					}
					
					// create alert dialog
					AlertDialog alertDialog = alertDialogBuilder.create();
		 
					// show alert
					alertDialog.show();
				}
		  }
		
	}
	
	/**
	 * Returns the live list, not a copy, so changes by the caller show up in this activity.
	 */
	public static ArrayList<Integer> getLineWins(FlatGameActivity activity) {
		return activity.lineWins;
	}
	public static Handler getUiHandler(FlatGameActivity activity) {
		return activity.uiHandler;
	}
	public static int getSpinId(FlatGameActivity activity) {
		return activity.spinId;
	}
	/**
	 * Always returns 0.
	 */
	public static int resetSpinsSinceBonus(FlatGameActivity activity) {
		activity.spinsSinceBonus =0;
		return 0;
	}
	public static WheelView getReel2(FlatGameActivity activity) {
		return activity.reel2;
	}
	public static WheelView getReel3(FlatGameActivity activity) {
		return activity.reel3;
	}
	public static void triggerHideWinLines(FlatGameActivity activity) {
		activity.hideWinLines();
	}
	public static ArrayList<Integer> getTwoIconWins(FlatGameActivity activity) {
		return activity.twoIconWins;
	}
	public static WheelView getReel1(FlatGameActivity activity) {
		return activity.reel1;
	}
	public static String getLogTag(FlatGameActivity activity) {
		return activity.logTag;
	}
	public static void triggerBonusCheck(FlatGameActivity activity) {
		activity.scheduleBonusCheck();
	}
	public static void triggerSpinReel(FlatGameActivity activity, int reelId) {
		activity.spinReel(reelId);
	}
	public static void triggerBonusPulse(FlatGameActivity activity) {
		activity.startBonusPulse();
	}
	public static void triggerInterstitial(FlatGameActivity activity) {
		activity.triggerInterstitialCheck();
	}
	/**
	 * Shows mode 1 rectangles for the line at once and runs WinHighlightTask with bigWinValue
	 * WIN_ANIM_DELAY_MS later.
	 */
	public static void scheduleWinHighlight(FlatGameActivity activity, int lineId, int bigWinValue) {
		Log.w(activity.logTag, "won 2 icons:"+lineId);
		activity.showWinLines(lineId, 1);
		new Handler().postDelayed(new WinHighlightTask(activity, bigWinValue), activity.WIN_ANIM_DELAY_MS);
	}
	
	/**
	 * Runs after onCreate and on every return to the foreground, replacing credits with the stored
	 * total (1500 if none) and showing it.
	 */
	@Override
	public void onStart() {
		super.onStart();
		credits = Prefs.getInt(getString(R.string.totalcredits), 1500);
		creditsBox.setText(""+credits);
	}
	
	/**
	 * Stores credits whenever the activity stops, so the next onStart restores them.
	 */
	@Override
	public void onStop() {
		super.onStop();
		Prefs.putInt(getString(R.string.totalcredits), credits);
	}

    @Override
    protected void onPause() {
    	// The ad view is paused, resumed and destroyed with the activity only when one is set.
    	if(adView!=null)
    		adView.pause();
    	super.onPause();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	if(adView!=null)
    		adView.resume();
    }
    
    @Override
    public void onDestroy() {
    	if (this.adView != null) {
    	      adView.destroy();
    	    }
    	  super.onDestroy();
    }
	@Override
	public final void markSpinFinished() {
		spinFinished = true;
		
	}
	/**
	 * Reached through spinCallback from resetWinState; shows an interstitial when spinCount is a
	 * multiple of spinsPerInterstitial.
	 */
	@Override
	public final void onResultReady() {
		triggerInterstitialCheck();		
	}
	public static int getSymbolWidth(FlatGameActivity activity) {
		return activity.symbolWidth;
	}
	public static int getSymbolHeight(FlatGameActivity activity) {
		return activity.symbolHeight;
	}
	public static int[] getIconIds(FlatGameActivity activity)
	{
		return activity.iconIds;
	}
	public static float getScale(FlatGameActivity activity) {
		return activity.scale;
	}
	public static boolean isBusy(FlatGameActivity activity) {
		return activity.busy;
	}
	public static ImageView getFreeCoinsButton(FlatGameActivity activity) {
		return activity.freeCoinsButton;
	}
	public static int scaleDimension(FlatGameActivity activity, float dimen) {
		return (int)(activity.scale*dimen);
	}
	/**
	 * Adds to the credits and shows them at once.
	 */
	public static int addCredits(FlatGameActivity activity, int credits) {
		// Example: 1500 plus 500 shows and returns 2000.
		activity.credits+=credits;
		activity.creditsBox.setText(""+activity.credits);
		return activity.credits;
	}
	/**
	 * Returns the index it was given.
	 */
	public static int setLastStopIndex(FlatGameActivity activity, int i) {
		activity.lastStopIndex=i;
		return i;
	}
	public static boolean setBusy(FlatGameActivity activity, boolean b) {
		activity.busy = b;
		return b;
	}
	
}
