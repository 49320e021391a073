package astro.engine.core.services;

import android.content.Intent;
import android.os.Bundle;

import astro.engine.components.context.GlobalContext;
import astro.engine.core.analytics.AnalyticsActivity;
import astro.engine.core.device.GlobalDevice;
import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.graphics.ToastManager;
import astro.engine.graphics.dialogs.AlertDialog;
import astro.engine.graphics.dialogs.DialogButton;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.graphics.dialogs.IDialog;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.utils.extensions.CSString;
import astro.engine.web.Internet;

/**
 * Activity for setting up connections with a game service
 * Uses a GameServiceProvider like Google Play Games or Swarm
 */
public class GameServiceActivity extends AnalyticsActivity implements IGameServiceListener {
	private IGameServiceProvider gameServiceProvider = null;
	private boolean mStarted = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	}

	/**
	 * Sets up the game service provider currently held by GlobalGSP.
	 *
	 * @see #setGameServiceProvider(int, String, String, GameServiceProvider)
	 */
	public void setGameServiceProvider(int appId, String appKey, String leaderboardId) {	
		// Passes the provider GlobalGSP already holds, so the comparison below never changes it.
		setGameServiceProvider(appId,appKey,leaderboardId,GlobalGSP.getInstance().getProvider());		
	}	
	
	/**
	 * Sets up the given game service provider.
	 *
	 * If this version of Android is below GingerBread, or
	 * no leaderboard is given, then no game service
	 * provider will be setup.
	 *
	 * If Internet isn't available, the provider is set to null.
	 * The resulting provider is stored in GlobalGSP.
	 */
	public void setGameServiceProvider(final int appId, final String appKey, final String leaderboardId, final GameServiceProvider provider) {
		// Kept for the anonymous listener, where this refers to the listener itself.
		final GameServiceActivity activity=this;
		
		// When the context is disposed, the API is below Gingerbread, or there is no leaderboard,
		// nothing happens. Any earlier provider stays in place.
		if(!GlobalContext.getInstance().isDisposed() && GlobalDevice.getInstance().getApiVersion()>=android.os.Build.VERSION_CODES.GINGERBREAD){
			if(!CSString.isNullOrEmpty(leaderboardId)){
				if(GlobalGSP.getInstance().getProvider()!=provider){
					// The provider type is stored before the Internet check, so it is recorded
					// even when offline.
					GlobalGSP.getInstance().setProvider(provider);
				}
				// gameServiceProvider is only assigned in this callback. Until then the lifecycle
				// and sign-in methods below see the earlier value, or null; a provider built while
				// started gets its onStart here.
				Internet.check(this,new Internet.OnInternetListener(){
	
					@Override
					public void onInternetResponse(boolean response) {
						try {
							if(response){
								// The factory returns null for NONE, so a live connection can
								// still leave no provider.
								gameServiceProvider=GameServiceProviderFactory.get(activity,appId,appKey, leaderboardId, provider, activity);
								// Built after onStart has run, so it is started here.
								if(gameServiceProvider!=null && mStarted){
									gameServiceProvider.onStart(activity);
								}
							}
							else {
								ToastManager.getInstance().show("No Internet Connection");
								gameServiceProvider = null;
							}
							
							// The result, null included, is published to GlobalGSP.
							// SignInOutButton picks up its provider from there.
							GlobalGSP.getInstance().setGSP(gameServiceProvider);
						}
						catch(Exception e) {
							// A failure while building the provider leaves both the field and
							// GlobalGSP null. Only a log line records it.
							gameServiceProvider = null;
							GlobalGSP.getInstance().setGSP(null);
							
							LogCat.ilog("GameServiceProvider",e.getMessage());
						}
					}
				});
			}
		}
	}
	
	/**
	 * Get the provider for extra customisation
	 */
	public IGameServiceProvider getGameServiceProvider() {
		return gameServiceProvider;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		mStarted=true;
		
		// Every forward to the provider is guarded, because setup may not have run or may have
		// yielded null.
		if(gameServiceProvider!=null){
			gameServiceProvider.onStart(this);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		mStarted=false;
		
		if(gameServiceProvider!=null){
			gameServiceProvider.onStop();
		}
	}
	
	
	/**
	 * Passes activity results on to the game service provider.
	 */
	@Override	
	public void onActivityResult(int requestCode, int responseCode, Intent intent){	
		super.onActivityResult(requestCode, responseCode, intent);
		
		if(gameServiceProvider!=null){
			gameServiceProvider.onActivityResult(requestCode, responseCode, intent);
		}
	}	
	
	/**
	 * Whether the user is signed in to the game service provider
	 */
	public boolean isSignedIn(boolean userInitiated) {
		// Reports false when there is no provider.
		return gameServiceProvider!=null?gameServiceProvider.isSignedIn(userInitiated):false;
	}
	
	/**
	 * Start a sign in requested by the user
	 */
	public void beginUserInitiatedSignIn() {
		if(gameServiceProvider!=null) {
			gameServiceProvider.beginUserInitiatedSignIn();
		}
	}
	
	/**
	 * Sign the user out of the service
	 */
	public void signOut() {
		if(gameServiceProvider!=null) {
			gameServiceProvider.signOut();
		}
	}
	
	/**
	 * Set the messages shown while signing in and out
	 */
	public void setSignInMessages(String signingInMessage, String signingOutMessage) {
		if(gameServiceProvider!=null) {
			gameServiceProvider.setSignInMessages(signingInMessage, signingOutMessage);
		}
	}
	
	/**
	 * Called successfully connected to the game service
	 */
	@Override
	public void onSignInSuccess(String username) {
		GSPLeaderboardManager.getInstance().refresh();
	}
	
	/**
	 * Called unsuccessfully connected from the game service
	 */
	@Override
	public void onSignInFail() {
		
	}
	
	@Override
	public void onSignInRequest() {
		LogCat.ilog(GameServiceActivity.class.getSimpleName(),"Requesting sign in");

		AlertDialog dialog=new AlertDialog(this,"Sign In","Would you like to sign in?",true,DialogTheme.HOLO_DARK);
		dialog.setPositiveButton();
		dialog.setNegativeButton();
		dialog.setOnClickListener(new IDialog.OnClickListener() {
			
			@Override
			public void onClick(IDialog src, DialogButton button, int option) {
				switch(button) {
				// A positive answer starts sign-in without closing the dialog. Only other buttons
				// close it.
				case POSITIVE:
					beginUserInitiatedSignIn();
					break;
				default:
					src.close();
					break;
				}
			}
		});
		dialog.create();
		dialog.show();
	}
}
