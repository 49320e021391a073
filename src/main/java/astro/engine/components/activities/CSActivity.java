package astro.engine.components.activities;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import astro.engine.audio.GlobalSound;
import astro.engine.audio.MusicManager;
import astro.engine.audio.SoundManager;
import astro.engine.audio.StreamType;
import astro.engine.components.context.GlobalContext;
import astro.engine.components.enums.VolumeDirection;
import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.core.locale.GlobalLocale;
import astro.engine.core.sensors.VibratorHelper;
import astro.engine.core.services.GameServiceActivity;
import astro.engine.core.services.GlobalGSP;
import astro.engine.core.settings.GlobalSettings;
import astro.engine.graphics.ToastManager;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.handlers.keys.IKeyListener;
import astro.engine.handlers.keys.KeyListenerManager;
import astro.engine.handlers.loggers.ErrorLogger;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.handlers.motions.IMotionListener;
import astro.engine.handlers.motions.MotionListenerManager;
import astro.engine.handlers.receivers.ContentReceiver;
import astro.engine.handlers.receivers.EventReceiver;
import astro.engine.handlers.receivers.VolumeReceiver;
import astro.engine.math.AngleHelper;
import astro.engine.math.Random;
import astro.engine.utils.extensions.CSArrayList;
import astro.engine.utils.helpers.PackageHelper;

import org.apache.commons.lang.NotImplementedException;

/**
 * The Custom Activity Class.
 * This class represents a custom activity.
 */
public class CSActivity extends GameServiceActivity implements VolumeReceiver.OnVolumeChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The name of this class.
     */
    private static final String TAG = "CSActivity";

    /**
     * Extras
     */
    protected Bundle Extras;

    /**
     * Key listener manager
     */
    private KeyListenerManager mKeyListenerManager = null;

    /**
     * Motion listener manager
     */
    private MotionListenerManager mMotionListenerManager = null;

    /**
     * Array of registered event receivers
     */
    private CSArrayList<EventReceiver> mEventReceivers = null;

    /**
     * Array of registered content receivers
     */
    private CSArrayList<ContentReceiver> mContentReceivers = null;

    /**
     * Flag which states whether or not motion events should be consumed.
     */
    private boolean mConsumeMotionEvents = true;

    /**
     * The view which is held in the soft key board visibility change listener
     */
    private View mContentView = null;

    /**
     * The OnSoftKeyboardVisibilityChangeListener
     */
    private OnSoftKeyboardVisibilityChangeListener mOnSoftKeyboardVisibilityChangeListener = null;

    /**
     * If the activity is running in full screen
     */
    private boolean mFullscreen = false;

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // call the base on create
        super.onCreate(savedInstanceState);

        // setup bindings
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the display awake for as long as this activity's window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // set the volume control stream
        this.setVolumeControlStream(StreamType.MUSIC.value());

        // global setting
        this.setupGlobals(this.getApplicationContext());

        // setup the event and content receivers
        this.mEventReceivers = new CSArrayList<EventReceiver>();
        // Both receiver lists must exist before the volume receiver is registered at the end of
        // this method.
        this.mContentReceivers = new CSArrayList<ContentReceiver>();

        // create the extras
        this.Extras = this.getIntent().getExtras();

        // create the key listener manager
        this.mKeyListenerManager = new KeyListenerManager();

        // create the motion listener manager
        this.mMotionListenerManager = new MotionListenerManager();
        this.mConsumeMotionEvents = true;
        
        // setup the error logger
        ErrorLogger.stdout = true;
        // PackageHelper was already started in setupGlobals, so setupGlobals has to run before
        // this line.
        ErrorLogger.source = PackageHelper.getInstance().getAppName();

        // setup the volume receiver
        VolumeReceiver.getInstance().listen(this);
        // Tracking the volume receiver as a content receiver means onDestroy unregisters it along
        // with the others. listen(this) routes its changes to onVolumeChanged.
        this.registerContentReceiver(VolumeReceiver.getInstance());
    }

    /**
     * Runs on every activity creation. The global context is created again only when missing or
     * disposed, and each activity pushes its name onto the stack. GlobalSettings is cleared every time.
     */
    private void setupGlobals(Context context) {
        if(GlobalContext.getInstance() == null || GlobalContext.getInstance().isDisposed()) {
            GlobalContext.createInstance(context);
        }
        // This push is balanced by the pop in finish(). Globals are disposed only when the stack
        // empties, so an activity that never calls finish() keeps them alive.
        GlobalContext.getInstance().getActivityStack().add(this.getClass().getSimpleName());

        // output for debug
        LogCat.ilog("Add Stack: " + GlobalContext.getInstance().getActivityStack().size());

        // start the package helper
        PackageHelper.getInstance();
        ToastManager.getInstance();
        VibratorHelper.getInstance();

        // clear the last global settings
        GlobalSettings.clear();

        // start the sound manager
        GlobalSound.getInstance();
        SoundManager.getInstance();
        MusicManager.getInstance();

        // start the localizer
        GlobalLocale.getInstance();

        // start the device helper
        GlobalDevice.getInstance();
        // Seeds the device helper with the current configuration so orientation and size queries
        // are valid before any configuration change arrives.
        GlobalDevice.getInstance().onConfigurationChange(this.getResources().getConfiguration());

        // starts google service usings
        GlobalGSP.getInstance();
        
        // start helpers and managers
        Random.getInstance();
        AngleHelper.getInstance();
        
        // start leader board manager
        GSPLeaderboardManager.getInstance();
    }

    /**
     * Sets the listener for soft keyboard visibility change.
     * @note WARNING: This will slow the activities user interface!
     * @post if we have a listener we should expect it to be called if the keyboard visibility changes.
     * @param listener The listener to use (NULL for disabled).
     */
    public void setOnSoftKeyboardVisibilityChangeListener(OnSoftKeyboardVisibilityChangeListener listener) {
        // store the listener
        this.mOnSoftKeyboardVisibilityChangeListener = listener;

        // if we have a listener
        if(listener != null) {
            // get the content view
            this.mContentView = this.getWindow().getDecorView().findViewById(android.R.id.content);

            // if we have the content view
            if(this.mContentView != null) {
                // setup a view treee observer we can use to manage global layout
                ViewTreeObserver observer = this.mContentView.getViewTreeObserver();
                // The activity itself is the layout listener. onGlobalLayout rechecks the stored
                // listener, so passing null later stops the callbacks without removing the
                // observer.
                observer.addOnGlobalLayoutListener(this);
            }
        }
    }

    @Override
    /**
     * When we've recieved single notification of the global layout.
     */
    public void onGlobalLayout() {
        // if we have the content view
        if(this.mContentView != null && this.mOnSoftKeyboardVisibilityChangeListener != null) {
            // the space the root view has beyond the content view is taken by the keyboard
            int estimatedHeight = this.mContentView.getRootView().getHeight() - this.mContentView.getHeight();

            // A gap of more than 100 raw pixels (not density scaled) counts as a shown keyboard.
            // For example, root 1920 minus content 1180 gives 740, which is visible. This runs on
            // every layout pass, so the same state may be reported repeatedly.
            boolean visible = estimatedHeight > 100;
            this.mOnSoftKeyboardVisibilityChangeListener.onSoftKeyboardVisibilityChange(visible);
        }
    }

    /**
     * Gets a view by id.
     * @post if we can cast the view we should get our view.
     * @param resId the resource id of the view
     * @param cls Expected class during runtime
     * @return the casted view, or null if we couldn't cast the view.
     */
    @SuppressWarnings("unchecked")
    public <T> T getViewById(int resId, Class<T> cls) {
        // find the view
        View v = this.findViewById(resId);
        // Null comes back when no view has resId or the view is not a cls.
        return cls.isInstance(v) ? (T)v : null;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregister receivers
        this.unregisterEventReceivers();
        // Receivers are unregistered after the base destroy. The volume receiver is among the
        // content receivers.
        this.unregisterContentReceivers();

        // gc
        System.gc();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        System.gc();
        super.onResume();
        // Reapplies the stored mode on every resume, because the system UI flags can be cleared
        // while the activity is in the background.
        this.setFullscreen(this.mFullscreen);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        System.gc();
    }

    /**
     * Sets the activity to fullscreen mode or not (Window and NavBar).
     * @pre if the activity needs to run in fullscreen we should flag it.
     * @param enable The new value for full screen mode.
     */
    public void setFullscreen(boolean enable) {
        // set the mode
        this.mFullscreen = enable;

        // Skipped once finish() has disposed the globals, since GlobalDevice is queried below.
        if(!GlobalContext.getInstance().isDisposed()) {
            if(enable) {
                try {
                    int uiHide = 0;
                    // newer versions fall through to collect the flags of the older ones
                    switch(Math.min(GlobalDevice.getInstance().getApiVersion(), android.os.Build.VERSION_CODES.KITKAT)) {
                        // The cases fall through, so newer versions also collect the older flags.
                        // API 19 and later get immersive sticky, the four JELLY_BEAN flags, and
                        // hide navigation when a bar exists. Versions before ICE_CREAM_SANDWICH
                        // take the default branch.
                        case android.os.Build.VERSION_CODES.KITKAT: {
                            uiHide |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                        }
                        case android.os.Build.VERSION_CODES.JELLY_BEAN:
                        case android.os.Build.VERSION_CODES.JELLY_BEAN_MR1:
                        case android.os.Build.VERSION_CODES.JELLY_BEAN_MR2: {
                            uiHide |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                            uiHide |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                            uiHide |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
                            uiHide |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                        }
                        case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH:
                        case android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1: {
                            // On ICE_CREAM_SANDWICH only the navigation bar can be hidden, and
                            // only when the device has one.
                            if(GlobalDevice.getInstance().hasNavigationBar()) {
                                uiHide |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                            }
                            break;
                        }
                        default: break;
                    }

                    // check if we have a ui to hide
                    if(uiHide != 0) {
                        this.getWindow().getDecorView().setSystemUiVisibility(uiHide);
                    }

                    // set the window to full screen
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } catch(Exception e) {
                    // Even when the UI flags fail, the window is still set to full screen.
                    LogCat.ilog(TAG, e.getMessage());

                    // set the window to full screen
                    this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            } else {
                // force the window out of full screen
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }
    }

    /**
     * Is full screen enabled.
     * @return The mode of this activity.
     */
    public boolean isFullscreen() {
        return this.mFullscreen;
    }

    /**
     * Sets whether or not to consume motion event.
     * @param consume The new consume flag value.
     */
    public void setConsumeMotionEvents(boolean consume) {
        this.mConsumeMotionEvents = consume;
    }

    /**
     * Gets whether or not the activity is consuming motion event.
     * @return The consuming check value.
     */
    public boolean isConsumingMotionEvents() {
        return this.mConsumeMotionEvents;
    }

    /**
     * Adds a key listener.
     * @pre if an input listener needs to be used we should add it.
     * @param listener The input listener to add.
     */
    public void addKeyListener(IKeyListener listener) {
        // Null listeners are ignored here and in the other add and remove methods.
        if(listener != null) {
            this.mKeyListenerManager.add(listener);
        }
    }

    /**
     * Removes a key listener.
     * @pre if an input listener exists and needs to be destroyed we should remove it.
     * @param listener The input listener to remove.
     */
    public void removeKeyListener(IKeyListener listener) {
        if(listener != null) {
            this.mKeyListenerManager.remove(listener);
        }
    }

    /**
     * Does the class have extras?
     * @return true if the extras are not null and not empty.
     */
    public boolean hasExtras() {
        return (this.Extras != null && !this.Extras.isEmpty());
    }

    /**
     * Adds a motion listener.
     * @pre if an input listener needs to be used we should add it.
     * @param listener The input listener to add.
     */
    public void addMotionListener(IMotionListener listener) {
        if(listener != null) {
            this.mMotionListenerManager.add(listener);
        }
    }

    /**
     * Removes a motion listener.
     * @pre if an input listener exists and needs to be destroyed we should remove it.
     * @param listener The input listener to remove.
     */
    public void removeMotionListener(IMotionListener listener) {
        if(listener != null) {
            this.mMotionListenerManager.remove(listener);
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // keep the device helper's orientation and size in step with the activity
        GlobalDevice.getInstance().onConfigurationChange(newConfig);
    }

    @Override
    /**
     * Normal register receiver is not implemented in this activity. Use event or content receivers.
     */
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Plain registration is blocked so that every receiver goes through the tracked lists.
        // This class reaches the real method only through super. Any code that calls
        // registerReceiver on this activity gets this exception.
        throw new NotImplementedException();
    }

    @Override
    /**
     * Normal register receiver is not implemented in this activity. Use event or content receivers.
     */
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter, String broadcastPermission, Handler scheduler) {
        throw new NotImplementedException();
    }

    @Override
    /**
     * Normal register receiver is not implemented in this activity. Use event or content receivers.
     */
    public void unregisterReceiver(BroadcastReceiver receiver) {
        throw new NotImplementedException();
    }

    /**
     * Registers an event receiver.
     * @param receiver The receiver to register.
     * @param filter The intent filter to use for the event receiver.
     * @return The intent of the registered receiver.
     */
    public Intent registerEventReceiver(EventReceiver receiver, IntentFilter filter) {
        // if we havent setup the event receivers
        if(this.mEventReceivers == null) {
            // The list is recreated lazily if it does not exist yet.
            this.mEventReceivers = new CSArrayList<EventReceiver>();
        }

        // add the receiver
        this.mEventReceivers.add(receiver);

        // register the receiver (from API 33 an app-registered receiver must say whether it is exported)
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? super.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED) : super.registerReceiver(receiver, filter);
    }

    /**
     * Registers an event receiver.
     * @param receiver The receiver to register.
     * @param action The intent action to use for the event receiver.
     * @return The intent of the registered receiver.
     */
    public Intent registerEventReceiver(EventReceiver receiver, String action) {
        // Wraps the single action in a filter that matches only that action.
        return this.registerEventReceiver(receiver, new IntentFilter(action));
    }

    /**
     * Unregisters an event receiver.
     * @post if the event receiver was tracked, it and the event receiver will be removed.
     * @param receiver The receiver to remove.
     * @return True if the event receiver was tracked and unregistered.
     */
    public boolean unregisterEventReceiver(EventReceiver receiver) {
        boolean r = false;
        // does the event receivers exists and has the receiver to remove
        if(this.mEventReceivers != null && this.mEventReceivers.size() != 0 && this.mEventReceivers.removeItem(receiver)) {
            try {
                // unregister the reciever.
                super.unregisterReceiver(receiver);
                r = true;
            } catch(Exception e) {
                LogCat.ilog(TAG, e.getMessage(), e);
            }
        }
        return r;
    }

    /**
     * Unregisters all event receivers.
     * @post all event receivers have been unregistered.
     */
    public void unregisterEventReceivers() {
        // if we have event receivers
        if(this.mEventReceivers != null && this.mEventReceivers.size() != 0) {
            // loop through all the event receivers
            for(int x = 0; x < this.mEventReceivers.size(); x++) {
                // This calls super to avoid the throwing override. Unlike the single unregister,
                // an exception here propagates and leaves the list uncleared.
                super.unregisterReceiver(this.mEventReceivers.get(x));
            }

            // clean up
            this.mEventReceivers.clear();
        }
    }

    /**
     * Registers a content receiver
     * @post the content receiver is registered and tracked.
     * @param receiver The receiver to register.
     */
    public void registerContentReceiver(ContentReceiver receiver) {
        // if we havent setup the content receivers
        if(this.mContentReceivers == null) {
            this.mContentReceivers = new CSArrayList<ContentReceiver>();
        }

        // add the receiver
        this.mContentReceivers.add(receiver);

        // register the receiver with the contents
        receiver.register(this.getContentResolver());
    }

    /**
     * Unregisters a content receiver.
     * @post if the content receiver was tracked, it and the content receiver will be removed.
     * @param receiver The receiver to remove.
     * @return True if the content receiver was tracked and unregistered.
     */
    public boolean unregisterContentReceiver(ContentReceiver receiver) {
        boolean r = false;
        // does the content receivers exists and has the receiver to remove
        if(this.mContentReceivers != null && this.mContentReceivers.size() != 0 && this.mContentReceivers.removeItem(receiver)) {
            try {
                // unregister the receiver
                receiver.unregister(this.getContentResolver());
                r = true;
            } catch(Exception e) {
                LogCat.ilog(TAG, e.getMessage(), e);
            }
        }
        return r;
    }

    /**
     * Unregisters all content receivers.
     * @post all content receivers have been unregistered.
     */
    public void unregisterContentReceivers() {
        // if we have content receivers
        if(this.mContentReceivers != null && this.mContentReceivers.size() != 0) {
            // Fetched once and reused for every receiver in the loop.
            ContentResolver resolver = this.getContentResolver();

            // loop through all the content receivers
            for(int x = 0; x < this.mContentReceivers.size(); x++) {
                this.mContentReceivers.get(x).unregister(resolver);
            }

            // clean up
            this.mContentReceivers.clear();
        }
    }

    /**
     * Starts an activity.
     * @param cls The class calling the activity
     * @param extras The extras to load with the activity
     */
    public <T> void startActivity(Class<T> cls, Bundle extras) {
        // if no extras were given
        if(extras == null) {
            super.startActivity(new Intent(this, cls));
        } else {
            // create intent
            Intent intent = new Intent(this, cls);

            // add extras
            intent.putExtras(extras);

            // start activity
            super.startActivity(intent);
        }
    }

    /**
     * Starts an activity for result.
     * @param cls The class calling the activity
     * @param requestCode the request code for this activity
     * @param extras The extras to load with the activity
     */
    public <T> void startActivityForResult(Class<T> cls, int requestCode, Bundle extras) {
        // if no extras were given
        if(extras == null) {
            super.startActivityForResult(new Intent(this, cls), requestCode);
        } else {
            // create intent
            Intent intent = new Intent(this, cls);

            // add extras
            intent.putExtras(extras);

            // start activity
            super.startActivityForResult(intent, requestCode);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#finish()
     */
    @Override
    public void finish() {
        // A second call (e.g. a double tap on Back) must not pop another activity's entry.
        if(this.isFinishing()) return;
        // Pops the entry pushed in setupGlobals for this activity.
        GlobalContext.getInstance().getActivityStack().remove();
        LogCat.ilog("Remove Stack: " + GlobalContext.getInstance().getActivityStack().size());

        // does the global context have any activities to run
        if(!GlobalContext.getInstance().hasActivitiesInStack()) {
            LogCat.ilog(TAG, "Disposing globals");

            // package Helper dispose
            PackageHelper.getInstance().dispose();
            ToastManager.getInstance().dispose();
            VibratorHelper.getInstance().dispose();
            
            // dispose of localization
            GlobalLocale.getInstance().dispose();

            // device helper dispose
            GlobalDevice.getInstance().dispose();

            // caches and sound managers
            GlobalSound.getInstance().dispose();
            MusicManager.getInstance().dispose(); // music manager
            SoundManager.getInstance().dispose(); // sound manager
            TextureManager.getInstance().dispose(); // texture manager
            GSPLeaderboardManager.getInstance().dispose(); // GSP Manager
            GlobalGSP.getInstance().dispose();
            AchievementsManager.getInstance().dispose();

            // dispose of the global context
            GlobalContext.getInstance().dispose();

            // clear key listener and motion listener
            this.mKeyListenerManager.clear();
            // The key and motion listener managers are cleared only when this is the last
            // activity. Otherwise they keep their listeners.
            this.mMotionListenerManager.clear();
            LogCat.ilog(TAG, "Globals disposed");
        }

        // clear the extras
        if(this.Extras != null) {
            // Cleared before finishing so that later calls to hasExtras() on this instance return
            // false.
            this.Extras.clear();
            this.Extras = null;
        }

        // finish up the activity
        super.finish();
    }

    @Override
    /**
     * Callback when the volume is changed within the android device
     */
    public void onVolumeChanged(VolumeDirection direction, float previousVolume, float newVolume, float change) {
        // reset the volume
        GlobalSound.getInstance().resetVolume();

        // set full screen if needed
        this.setFullscreen(this.mFullscreen);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Registered listeners see the key first. If any of them handles it, the default Activity
        // handling is skipped. The same applies to long press, key up and touch.
        return this.mKeyListenerManager.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyLongPress(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyLongPress (int keyCode, KeyEvent event) {
        return this.mKeyListenerManager.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyUp(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return this.mKeyListenerManager.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch events are offered to listeners regardless of the consume flag, which gates only
        // generic motion events.
        return this.mMotionListenerManager.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onGenericMotionEvent(android.view.MotionEvent)
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // When consuming is off, generic motion events return false without reaching either the
        // listeners or the base class.
        return this.mConsumeMotionEvents && (this.mMotionListenerManager.onGenericMotionEvent(event) || super.onGenericMotionEvent(event));
    }

    /**
     * The OnSoftKeyboardVisibilityChangeListener interface.
     * This interface represents a listener which monitors the soft keyboard open events.
     */
    public interface OnSoftKeyboardVisibilityChangeListener {
        /**
         * Called when the soft keyboard visibility has been changed.
         * @param visible True when the keyboard is shown.
         */
        public void onSoftKeyboardVisibilityChange(boolean visible);
    }
}
