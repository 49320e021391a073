package astro.engine.threads.tasks;

import astro.engine.core.achievements.AchievementsManager;
import astro.engine.core.achievements.IAchievement;
import astro.engine.core.leaderboards.LeaderboardManager;
import astro.engine.core.locale.GlobalLocale;
import astro.engine.core.locale.Language;
import astro.engine.core.locale.LocaleFactory;
import astro.engine.graphics.controls.IProgress;
import astro.engine.graphics.textures.TextureManager;
import astro.engine.screens.IScreen;
import astro.engine.screens.ScreenManager;
import astro.engine.threads.LogicThread;
import astro.engine.utils.extensions.CSString;
import astro.engine.utils.structures.MultiList;

import java.util.ArrayList;

/**
 * Runs a fixed sequence of load steps in a background task, showing a progress message for each
 * step. When all steps finish, it adds the completion screens to the ScreenManager and exits the
 * loading screen.
 */
public class LoadTask
{
	/**
	 * Exited only in onPostExecute, after the completion screens have been added.
	 */
	private IScreen mLoadingScreen = null;
	/**
	 * Varargs, so this is an empty array when no screens are passed, and then nothing is added on
	 * completion.
	 */
	private IScreen[] mScreensToLoadOnCompletion = null;
	private IProgress mProgress = null;
	/**
	 * When true, every progress message is lowercased with CSString before it is shown.
	 */
	private boolean mProgressTextIsLowercase = false;
	/**
	 * Optional. Every step checks it for null, so loading still runs without a listener: the
	 * progress text, leaderboard and achievements steps always happen.
	 */
	private OnLoadTaskListener mOnLoadTaskListener = null;
	
	/**
	 * Create a new loading task which will run through the
	 * loading with the given loading text.
	 * 
	 * @param screen the loading IScreen used to block the user utilising the app
	 * @param progress the progress control used to display the status
	 * @param progressTextIsLowercase should the text always be lowercase
	 * @param screensToLoadOnCompletion the screens to add to the screen manager once all items are loaded
	 */
	public LoadTask(IScreen screen, IProgress progress, boolean progressTextIsLowercase, IScreen... screensToLoadOnCompletion)
	{
		// Store the screen
		mLoadingScreen = screen;
		
		// Store the screens
		mScreensToLoadOnCompletion = screensToLoadOnCompletion;
		
		// Store the progress
		mProgress = progress;
		
		// Store if the text should always be lowercase
		mProgressTextIsLowercase = progressTextIsLowercase;
	}
	
	/**
	 * Set the OnLoadTaskListener
	 * 
	 * @param onLoadTaskListener the onLoadTaskListener
	 */
	public void setOnLoadTaskListener(OnLoadTaskListener onLoadTaskListener)
	{
		// Read from the background task at each step, so set it before start to receive every
		// callback.
		mOnLoadTaskListener = onLoadTaskListener;
	}
	
	/**
	 * Get the IProgress control.
	 * 
	 * @return the IProgress control
	 */
	protected IProgress getProgress()
	{
		return mProgress;
	}
	
	/**
	 * Start the loading.
	 * 
	 * @param onProgressUpdateListener the progress update listener used to change the progress bar location
	 */
	public void start(final IAsyncTask.OnProgressUpdateListener onProgressUpdateListener)
	{
		// Create and start the task on the UI thread
		ScreenManager.getInstance().runOnUIThread(new Runnable()
		{
			// start returns at once. The task is built and executed inside runOnUIThread, so
			// loading begins later.
			@Override
			public void run() 
			{
				// Run through loading the locale, state, settings etc
				BaseAsyncTask<Void, String, Void> asyncTask = new BaseAsyncTask<Void, String, Void>()
				{
					/*
					 * Called on the background thread. Used to load the initial settings, save state, locale
					 * and music.
					 */
					@Override
					public Void doInBackground(Void... params)
					{
						// Time to sleep in milliseconds
						long sleepTime = 10;
				
						// Fire intial load locale
						if(mOnLoadTaskListener!=null)
				    	{
				    		// Load locale
				    		mOnLoadTaskListener.onLoadLocale(GlobalLocale.getInstance().getLanguage());
				    	}
						
						// Update the load screen
						publishProgress(LocaleFactory.get("Initialising Locale"));
						// The locale listener runs before the first message, so this and every
						// later LocaleFactory lookup happens after the language is loaded. The
						// short sleep after each step gives each progress update a moment to show.
						LogicThread.sleep(sleepTime);
						
						// Fire get state event
				    	publishProgress(LocaleFactory.get("Loading State"));
						// From here on, the message is published before the listener call, so the
						// text names the step while it runs.
						if(mOnLoadTaskListener!=null)
				    	{
				    		// Load state
				    		mOnLoadTaskListener.onLoadState();
				    	}
				    	LogicThread.sleep(sleepTime);
				    	
				    	// Fire get settings event
				    	publishProgress(LocaleFactory.get("Initialising Settings"));
						if(mOnLoadTaskListener!=null)
				    	{
				    		// Load settings
				    		mOnLoadTaskListener.onLoadSettings();
				    	}
						LogicThread.sleep(sleepTime);
				    	
				    	// Fire load leaderboard event
				    	publishProgress(LocaleFactory.get("Initialising Leaderboard"));
				    	// Initialised before the listener call so that getAll hands back the
				    	// loaded leaderboard data.
				    	LeaderboardManager.initialise(true);
						if(mOnLoadTaskListener!=null)
				    	{
				    		// Load leaderboard
				    		mOnLoadTaskListener.onLoadLeaderboard(LeaderboardManager.getAll());
				    	}
						LogicThread.sleep(sleepTime);

						// Fire load achievements event
				    	publishProgress(LocaleFactory.get("Loading Achievements"));
				    	// Creates the achievements singleton even when there is no listener.
				    	AchievementsManager.getInstance();
						if(mOnLoadTaskListener!=null)
				    	{
				    		// Load achievements
				    		mOnLoadTaskListener.onLoadAchievements(AchievementsManager.getInstance().getList(false, false, true));
				    	}
						LogicThread.sleep(sleepTime);
				    	
				    	// Fire get music event
						publishProgress(LocaleFactory.get("Loading Music"));
						if(mOnLoadTaskListener!=null)
				    	{
				    		// Load music
				    		mOnLoadTaskListener.onLoadMusic();
				    	}
				    	LogicThread.sleep(sleepTime);
						
				    	// Fire get sounds event
						publishProgress(LocaleFactory.get("Loading Sounds"));
						if(mOnLoadTaskListener!=null)
				    	{
				    		// Load sounds
				    		mOnLoadTaskListener.onLoadSounds();
				    	}
				    	LogicThread.sleep(sleepTime);
				    	
				    	// Fire get textures event
				    	publishProgress(LocaleFactory.get("Loading Textures"));
						// Textures load last and are given the current screen scale.
						if(mOnLoadTaskListener!=null)
				    	{
				    		// Load textures
				    		mOnLoadTaskListener.onLoadTextures(TextureManager.getInstance(), ScreenManager.getInstance().getScreenScale());
				    	}
				    	LogicThread.sleep(sleepTime);
						
						// Eight messages are published above, matching setSteps(8). Adding or
						// removing a step means changing that count too.
						return null;
					}
					
					@Override
					public void onPostExecute(Void result)
					{
						// Screens are added in array order before the loading screen exits, so
						// they are already in the manager when it leaves.
						super.onPostExecute(result);
						
						// Loop through the screens to load
						for(int i=0; i<mScreensToLoadOnCompletion.length; i++)
						{
							// Add screen to the manager
							ScreenManager.getInstance().add(mScreensToLoadOnCompletion[i]);
						}
						
						// Exit the loading screen
						mLoadingScreen.exit();
					}
					
					@Override
					public void onProgressUpdate(String... progress)
					{
						// Only the first value is used; each publishProgress call above sends
						// exactly one string.
						if(mProgressTextIsLowercase)
						{
							// Set the progress text and ensure it's lowercase
							mProgress.setText(CSString.toLowerCase(progress[0]));
						} else {
							// Set the progress text
							mProgress.setText(progress[0]);
						}
						super.onProgressUpdate(progress);
					}
				};
				
				// Link the progress update listener
				asyncTask.setOnProgressUpdateListener(onProgressUpdateListener);
				
				// Set the number of steps
				asyncTask.setSteps(8);
				
				// Run the task
				asyncTask.executor();
			}
		});
	}
	
	/*
	 * Interface used to notify listeners of each loading step.
	 */
	public interface OnLoadTaskListener
	{
		/**
    	 * Called during the loading phase. Load the settings.
    	 */
		public void onLoadSettings();
		
		/**
    	 * Called during the loading phase. Load the state.
    	 */
		public void onLoadState();
		
		/**
    	 * Called during the loading phase. Load music objects.
    	 */
		public void onLoadMusic();
		
		/**
		 * Called during the loading phase, after the leaderboard has been initialised.
		 * 
		 * @param data the leaderboard data
		 */
		public void onLoadLeaderboard(MultiList data);
    	
    	/**
    	 * Called during the loading phase, after the achievements
    	 * singleton has been created.
    	 * 
    	 * @param achievements the list of achievements
    	 */
    	public void onLoadAchievements(ArrayList<IAchievement> achievements);
    	
    	/**
    	 * Called during the loading phase. Load textures.
    	 * 
    	 * @param textureManager the TextureManager which can be used to load textures into memory
     	 * @param scale the screen scale
    	 */
    	public void onLoadTextures(TextureManager textureManager, float scale);
    	
    	/**
    	 * Called during the loading phase. Load the appropriate language only.
    	 * 
    	 * @param language the language that needs to be loaded
    	 */
    	public void onLoadLocale(Language language);
    	
    	/**
    	 * Called during the loading phase. Load sounds into the memory.
    	 */
    	public void onLoadSounds();
	}
}
