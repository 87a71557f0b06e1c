/*
 * Shows one to three candles whose flames animate, lean with the device's tilt, and go out when
 * tapped or, if enabled, when the microphone hears a loud enough blow. onCreate reads shared
 * preferences to pick the layout and skins, setupCandleView binds the per-candle views and builds
 * the Handler, and startTimer schedules a TimerTask that posts message 0 to that Handler so
 * updateCandleView redraws the flame on the UI thread. Accelerometer callbacks write orientation
 * fields that the next redraw reads. A sound-meter poll loop on the same Handler calls stopTimer
 * to swap the flames for a one-shot smoke animation.
 */
package com.dalbemex.satvir.candle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dalbemex.satvir.candle.preferences.Music;
import com.dalbemex.satvir.candle.preferences.PreferenceScreen;
import com.dalbemex.satvir.candle.preferences.SoundMeter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class CandleMainActivity extends Activity implements SensorEventListener
{
    /**
     * Scratch holder reused for the background, candle and flame preference colors in turn; a
     * stored 0 means keep the default look.
     */
    int color;
    /**
     * Three slots each; setupCandleView fills only the first numberOfCandles of them, found by
     * resource names ending in the index.
     */
    ImageView[] candleImageView = new ImageView[3];
    ImageView[] smokemageView = new ImageView[3];
    ImageView[] flamImageView = new ImageView[3];
    private AnimationDrawable[] animation = new AnimationDrawable[3];
    /**
     * While true, the timer task keeps sleeping in 100 ms steps and does not advance the frame.
     */
    private boolean isPause = false;
    /**
     * True while the flame is out; taps toggle it, and the poll task only blows out a lit candle.
     */
    private boolean isStop = true;
    private android.os.Handler mHandler = null;

    private final static int POLL_INTERVAL = 300;

    /**
     * While true, the poll loop ends for good once the tick limit is passed; stop() clears it.
     */
    private boolean mTestMode = true;

    /**
     * Amplitudes above 12 count as a blow.
     */
    private int mThreshold = 12;

    /**
     * Polls since start(); at 300 ms each, the 10000-tick limit is about 50 minutes.
     */
    private int mTickCount = 0;

    /**
     * Used only when mTestMode is false: sleep() waits mPollDelay × 100 ms, so 5 gives a 500 ms
     * pause.
     */
    private int mPollDelay;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private static int delay = 100; // delay before the first tick, in ms
    private static int period = 100; // tick period, in ms
    /**
     * Current flame frame, 0 to 11, advanced on the timer thread and read by updateCandleView;
     * stopTimer resets it.
     */
    private static int count = 0;
    private RelativeLayout mainLayout;
    private SharedPreferences preference;
    /**
     * transparentBitmap is set on flame and candle views as a placeholder when a tinted background
     * carries the real image; flamBitmap only supplies the width for tilt scaling.
     */
    private Bitmap transparentBitmap, flamBitmap;
    private SensorManager mSensorManager;

    String typeOfCandle="";
    int numberOfCandles=1;
    private Sensor mAccelerometer;

    /**
     * Base asset index for tilted flames; the sensor resets it to 310 and each redraw adds count
     * to it.
     */
    private int tiltedFrameNumber;
    /**
     * xOrenitation: 0 upright, 1 and 2 the two lean directions; yOrenitation: 0 full size, 1 and 2
     * squashed heights.
     */
    private int xOrenitation, yOrenitation;

    private AdView mAdView;
    ImageView settings;
    private SoundMeter mSoundMeter;

    /**
     * Restarts polling after sleep(); start() also resets the tick count.
     */
    private Runnable mSleepTask = new Runnable()
    {
        public void run()
        {
            start();
        }
    };

    /**
     * Every 300 ms reads the microphone amplitude and puts the flame out when it exceeds the
     * threshold, the candle is lit and blow detection is on.
     */
    private Runnable mPollTask = new Runnable()
    {
        public void run()
        {
            double amp = mSoundMeter.getAmplitude();

            // The preference is compared to the text "true", so a missing value means detection is
            // off.
            if ((amp > mThreshold) && !isStop && preference.getString("blow_detection","false").equals("true"))
            {
                stopTimer();
                isStop = true;
            }

            mTickCount++;
            // Past the tick limit, test mode stops polling entirely, while a positive mPollDelay
            // pauses it; otherwise the task reposts itself.
            if ((mTestMode || mPollDelay > 0) && (mTickCount > 10000))
            {
                if (mTestMode)
                {
                    stop();
                }
                else
                {
                    sleep();
                }
            }
            else
            {
                mHandler.postDelayed(mPollTask, POLL_INTERVAL);
            }
        }
    };

    /**
     * Preferences must load before setContentView because the layout name is built from them, and
     * setupCandleView must run before start() because start posts to the Handler created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Get preferences;
        preference = getSharedPreferences("SharePreference", Context.MODE_PRIVATE);
        //set candle layout
        typeOfCandle=preference.getString("candle_type", "skin1_candle");
        // A non-numeric value makes parseInt throw; values must stay within 1 to 3, since the
        // per-candle arrays have three slots, e.g. "2" selects layout activity_candle_main_2.
        numberOfCandles=Integer.parseInt(preference.getString("numberOfCandles","1"));
        int id=this.getResources().getIdentifier("activity_candle_main_"+numberOfCandles,"layout",getPackageName());
        setContentView(id);

        // Load an ad into the AdView.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);

        try {
            // Opens the chosen candle asset; the bitmap is not kept, and a missing asset only
            // prints a stack trace.
            decodeAsset(typeOfCandle+".png");
        }
        catch(IOException ex) {
            ex.printStackTrace();
        }

        transparentBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.smoke_22);
        flamBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.candle_0);

        setupCandleView();

        // Created before start() because start() calls mSoundMeter.start().
        mSoundMeter = new SoundMeter();
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock mWakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,"Blow Bubbles");

        mTestMode = true;
        start();
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mAccelerometer = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_FASTEST);

        settings=(ImageView)findViewById(R.id.settings);
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), PreferenceScreen.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Called from both onCreate and onStart, so preference changes made in the settings screen
     * take effect on return; each call builds a new Handler.
     */
    private void setupCandleView(){

        mainLayout=(RelativeLayout)findViewById(R.id.mainLayout);
        typeOfCandle=preference.getString("candle_type", "skin1_candle");

        // Each candle's views are looked up by name plus index, and its smoke view gets drawable
        // "animation"+i as a background cached as an AnimationDrawable.
        for(int i=0;i<numberOfCandles;i++){
            int res=this.getResources().getIdentifier("flamImageView"+i,"id",this.getPackageName());
            flamImageView[i]=(ImageView)findViewById(res);
            res=this.getResources().getIdentifier("candleImageView"+i,"id",this.getPackageName());
            candleImageView[i]=(ImageView)findViewById(res);
            res=this.getResources().getIdentifier("smokemageView"+i,"id",this.getPackageName());
            smokemageView[i]=(ImageView)findViewById(res);
            res=this.getResources().getIdentifier("animation"+i,"drawable",this.getPackageName());
            smokemageView[i].setBackgroundResource(res);
            animation[i] = (AnimationDrawable) smokemageView[i].getBackground();
        }

        //Play music
        if(preference.getString("play_music","false").equals("true")){
            Music.play(getBaseContext(),R.raw.tune);
        }
        //Set Background
        color=preference.getInt("background",0);
        if(color==0){
            mainLayout.setBackgroundColor(Color.BLACK);
        }
        else {
            mainLayout.setBackgroundColor(color & 0xffffffff);
        }

        //Set Candle Skins
        color=preference.getInt("candle",0);
        // With no tint, the skin drawable named by typeOfCandle is shown directly; otherwise the
        // foreground is the placeholder and the tinted copy goes in the background so it shows
        // through.
        if(color==0){
            for(int i=0;i<numberOfCandles;i++) {
                candleImageView[i].setImageBitmap(((BitmapDrawable)this.getResources().getDrawable(this.getResources().getIdentifier(typeOfCandle,"drawable",this.getPackageName()))).getBitmap());
            }
        }
        else{
            for(int i=0;i<numberOfCandles;i++){
                BitmapDrawable candle=(BitmapDrawable)this.getResources().getDrawable(this.getResources().getIdentifier(typeOfCandle,"drawable",this.getPackageName()));
                candleImageView[i].setImageBitmap(transparentBitmap);
                candleImageView[i].setBackgroundColor(Color.TRANSPARENT);
                candleImageView[i].setBackgroundDrawable(adjustColor(candle.getBitmap(), color));
            }
        }
        // A tap relights an unlit candle; a lit candle is put out by tapping only when blow
        // detection is "false", so with detection on only a blow extinguishes it.
        for(int i=0;i<numberOfCandles;i++){
            candleImageView[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (isStop == true) {
                        startTimer();
                        isStop = false;
                    } else {
                        if(preference.getString("blow_detection","false").equals("false")){
                            stopTimer();
                            isStop = true;
                        }
                    }
                }
            });
        }
        // Message 0 comes from the timer thread; handling it here keeps the view updates on the
        // main thread, and a failed asset read is only printed.
        mHandler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        try {
                            updateCandleView();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;

                    default:
                        break;
                }
            }
        };
    }

    /**
     * The matrix zeroes every RGB input and adds the given channel values as constant offsets
     * while the fourth row copies alpha, so the bitmap's shape keeps its transparency but is
     * filled with one flat color.
     */
    private Drawable adjustColor(Bitmap myBitmap,int myColor) {

        /**
         * Set a ColorMatrix filter that replaces the
         * RGB channels with the given color while
         * keeping the alpha.
         */
        int R=(myColor &0x00ff0000)/65535;
        int G=(myColor &0x0000ff00)/255;
        int B=(myColor &0x000000ff);

        float[] colorTransform = {
                0,0,0,0,R,
                0,0,0,0,G,
                0,0,0,0,B,
                0, 0, 0, 1, 0 };
        ColorFilter colorFilter = new ColorMatrixColorFilter(colorTransform);

        Resources resources = getResources();

        // Create a new Drawable, we can color filter this!
        Drawable sprite = new BitmapDrawable(resources, myBitmap);
        sprite.setColorFilter(colorFilter);
        return sprite;
    }
    /**
     * Requires mHandler and mSoundMeter to exist; the first amplitude read happens 300 ms later.
     */
    private void start()
    {
        mTickCount = 0;
        mSoundMeter.start();
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * Removes both pending tasks so neither runs again until start() reposts them.
     */
    private void stop()
    {
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mSoundMeter.stop();
        mTestMode = false;
    }

    /**
     * Stops the meter and schedules mSleepTask, which calls start() after mPollDelay × 100 ms.
     */
    private void sleep()
    {
        mSoundMeter.stop();
        mHandler.postDelayed(mSleepTask, mPollDelay * 100);
    }
    /**
     * Rebinds the views and relights the candles each time the activity becomes visible, then
     * marks them lit.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Start listening to AccelerometerSensor.
        mSensorManager.registerListener(this, mAccelerometer,
                SensorManager.SENSOR_DELAY_FASTEST);
        setupCandleView();
        startTimer();
        isStop = false;
    }

    /**
     * Cancels the frame timer, the poll loop, music and the ad view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mSensorManager.unregisterListener(this);
        if (mTimer != null) {
            mTimer.cancel();
        }
        stop();
        Music.stop(this);
        if (mAdView != null) {
            mAdView.destroy();
        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Upright frames cycle candle_0 to candle_11 because count wraps once above 11. Tilted frames
     * add count to tiltedFrameNumber and keep the sum: after the sensor sets 310, count 2 loads
     * candle_312.png and a following count 3 loads candle_315.png.
     */
    private void updateCandleView() throws IOException {
        Bitmap bmp = null;
        if (count > 11) {
            count = 0;
        }

        tiltedFrameNumber = tiltedFrameNumber + (count);
        try {
            if (xOrenitation == 2) {
                Matrix matrix = new Matrix();
                // A horizontal scale of -1 mirrors the tilted frame for the other lean direction.
                matrix.preScale(-1, 1);
                Bitmap source = decodeAsset("candle_"+tiltedFrameNumber+".png");
                bmp =Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            }
            if (xOrenitation == 1) {
                bmp = decodeAsset("candle_"+tiltedFrameNumber+".png");
            }
            if (xOrenitation == 0) {
                bmp = decodeAsset("candle_"+count+".png");
            }

        }
        catch(Exception ex){
            // Any failure while loading a tilted frame, such as a missing asset, falls back to the
            // upright frame for the same count.
            bmp = decodeAsset("candle_"+count+".png");
        }
        // Keeps the width of candle_0 but forces a height of 500 or 300 pixels; yOrenitation 0
        // leaves the frame unscaled.
        if (yOrenitation == 1) {
            bmp = Bitmap.createScaledBitmap(bmp, flamBitmap.getWidth(), 500, true);
        } else if (yOrenitation == 2) {
            bmp = Bitmap.createScaledBitmap(bmp, flamBitmap.getWidth(), 300, true);
        }

        //Set Flam Color
        color=preference.getInt("flame", 0);
        for(int i=0;i<numberOfCandles;i++){
            // The previous frame is cleared first so a tinted background is not hidden behind an
            // old image.
            flamImageView[i].setImageBitmap(transparentBitmap);
            flamImageView[i].setBackgroundColor(Color.TRANSPARENT);
            if(color==0){
                flamImageView[i].setImageBitmap(bmp);
            }
            else{

                flamImageView[i].setBackgroundDrawable(adjustColor(bmp, (color & 0xffffffff)));
            }
        }

    }
    /**
     * The stream is closed in finally even when decoding throws; decodeStream returns null for
     * data it cannot decode.
     */
    private Bitmap decodeAsset(String name) throws IOException {
        InputStream ims = getAssets().open(name);
        try {
            return BitmapFactory.decodeStream(ims);
        } finally {
            ims.close();
        }
    }
    /**
     * Stops the smoke animations, shows the flames, and creates the timer and task only when
     * absent; scheduling an already scheduled TimerTask throws IllegalStateException, which the
     * empty catch absorbs.
     */
    private void startTimer() {
        try{
            for(int i=0;i<numberOfCandles;i++){
                ((AnimationDrawable) smokemageView[i].getBackground()).stop();
                smokemageView[i].setBackgroundColor(Color.TRANSPARENT);
                flamImageView[i].setVisibility(View.VISIBLE);
            }
            //set a new Timer
            if (mTimer == null) mTimer = new Timer();
            // initialize the TimerTask's job
            if (mTimerTask == null) {
                // Each run posts a redraw, then sleeps at least 100 ms on the timer thread before
                // advancing count, so the frame drawn first is the one count held before.
                mTimerTask = new TimerTask() {
                    public void run() {
                        sendMessage(0);
                        // wait at least once, and keep waiting while paused
                        do {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException ex) {
                            }
                        } while (isPause == true);
                        count++;
                    }
                };
            }
            // schedule the timer, after the first 100ms the TimerTask will run every 100ms:
            if (mTimer != null && mTimerTask != null)
                mTimer.schedule(mTimerTask, delay, period);
        }
        catch (Exception ex){

        }
    }

    /**
     * Hides each flame and reloads its smoke animation so it plays once from the start. The timer
     * and task are nulled because a cancelled Timer cannot be rescheduled, and startTimer builds
     * new ones when they are null.
     */
    private void stopTimer() {
        System.gc();
        for(int i=0;i<numberOfCandles;i++){
            flamImageView[i].setImageBitmap(transparentBitmap);
            flamImageView[i].setBackgroundColor(Color.TRANSPARENT);
            flamImageView[i].setVisibility(View.INVISIBLE);
            int res=this.getResources().getIdentifier("animation"+i,"drawable",this.getPackageName());
            smokemageView[i].setBackgroundResource(res);
            animation[i] = (AnimationDrawable) smokemageView[i].getBackground();
            smokemageView[i].setImageDrawable(null);
            animation[i].setOneShot(true);
            animation[i].start();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        count = 0;
    }
    /**
     * Called from the timer thread; does nothing before setupCandleView has created the Handler.
     */
    public void sendMessage(int what) {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, what));
        }
    }

    /**
     * Music stops whenever the activity leaves the foreground; onResume restarts it if the
     * preference is still "true".
     */
    @Override
    protected void onPause() {
        Music.stop(this);
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        if(preference.getString("play_music","false").equals("true")){
            Music.play(getBaseContext(),R.raw.tune);
        }
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }
    /**
     * Readings are cast to int, so 1.9 counts as 1. For x, at least 2 leans one way, at most -2
     * the other, and -1 to 1 means upright, and each lean reading resets the base frame to 310.
     * For y, at most 0 gives 2, 1 to 4 gives 1, and 5 or more gives 0 because the last test
     * overrides the middle one.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            int xAcceleration = (int) event.values[0];
            int yAcceleration = (int) event.values[1];
            if (xAcceleration >= 2) {
                xOrenitation = 2;
                tiltedFrameNumber = 310;
            } else if (xAcceleration <= -2) {
                xOrenitation = 1;
                tiltedFrameNumber = 310;
            } else if (xAcceleration <= 1 && xAcceleration >= -1) {
                xOrenitation = 0;
            }

            if (yAcceleration <= 0) {
                yOrenitation = 2;
            }
            else if (yAcceleration <= 5) {
                yOrenitation = 1;
            }
            if (yAcceleration >= 5) {
                yOrenitation = 0;
            }

        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_candle_main, menu);
        return true;
    }

    /**
     * Each of the two menu items opens its own activity; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(getApplicationContext(), PreferenceScreen.class);
            startActivity(intent);
            return true;
        }
        if (id == R.id.action_choose_candle) {
            Intent intent = new Intent(getApplicationContext(), ChooseCandleActivity.class);
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
