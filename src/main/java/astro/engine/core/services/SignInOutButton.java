/*
 * Draws an image button that starts a sign-in, and once the user is signed in, replaces it with
 * text showing the user name, leaderboard score and sign-out text; that text then becomes the
 * click target. A click signs in or out depending on isSignedIn(false). A button built with no
 * provider starts disabled and adopts the shared provider from GlobalGSP on the first draw after
 * one exists.
 */
package astro.engine.core.services;

import android.graphics.Canvas;

import astro.engine.core.leaderboards.GSPLeaderboardManager;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.controls.IControl;
import astro.engine.graphics.controls.ImageButton;
import astro.engine.handlers.events.EventPointerArgs;
import astro.engine.handlers.loggers.LogCat;
import astro.engine.physics.bounds.BoundingAABB;
import astro.engine.physics.bounds.IBoundingVolume;
import astro.engine.utils.extensions.CSString;

public class SignInOutButton extends ImageButton implements IControl.OnClickListener {
	private static final String TAG="SignInOutButton";
	private IGameServiceProvider mGameServiceProvider=null;
	private String mSignOutText="";
	private boolean mShowScore=false;
	private boolean mShowName=false;
	private String mScoreText="";
	private String mScoreUnit="";
	private String mMainText="";
	
	private BoundingAABB mSignedInBound=null;
	
	public SignInOutButton(Vector2d position, Vector2d textPosition, String signOutText, String scoreText, String scoreUnit, boolean showScore, boolean showName, IGameServiceProvider provider, int textureId) {
		super(position,"",textureId);
		
		initialise(provider,textPosition,signOutText,scoreText,scoreUnit,showScore,showName);
	}
	
	public SignInOutButton(Vector2d position, Vector2d textPosition, String signOutText, String scoreText, String scoreUnit, boolean showScore, boolean showName, IGameServiceProvider provider, int normalTextureId, int focusedTextureId) {
		super(position,"",normalTextureId,focusedTextureId);
		
		initialise(provider,textPosition,signOutText,scoreText,scoreUnit,showScore,showName);
	}
	
	private void initialise(IGameServiceProvider provider, Vector2d textPosition, String signOutText, String scoreText, String scoreUnit, boolean showScore, boolean showName) {
		mGameServiceProvider=provider;
		// Disabled while no provider is held; draw uses this disabled state to know it must still
		// fetch one.
		setEnabled((mGameServiceProvider==null?false:true));
		
		mShowScore=showScore;
		mShowName=showName;
		if(!CSString.isNullOrEmpty(scoreText)){
			// The colon and space are only added when a label is given, so an empty label leaves
			// the score bare.
			mScoreText=scoreText+": ";
		}
		mScoreUnit=scoreUnit;
		
		mSignOutText=signOutText;
			
		if(textPosition==null){
			// With no text position given, the text moves left by 40% of the button width from
			// where the base class placed it.
			mText.setPosition(mText.getPosition().subScalar(getWidth()*0.4f,0.0f));
		}
		else {
			mText.setPosition(textPosition);
		}
		// The newlines built in draw become separate lines, drawn from the text position rather
		// than centred.
		mText.setLineSplit("\n");
		mText.CentreTextHorizontally=false;
		mText.CentreTextVertically=false;
		
		// Zero-sized here. getBoundingVolume sizes and places it each time from the current text.
		mSignedInBound=new BoundingAABB(mText.getPosition(),0.0f,0.0f);
		
		setOnClickListener(this);
	}
	
	@Override
	public IBoundingVolume getBoundingVolume(int pointerId) {
		// A null volume gives no hit area while no provider is held.
		if(mGameServiceProvider==null) {
			return null;
		}
		else if(!mGameServiceProvider.isSignedIn(false)) {
			return super.getBoundingVolume(pointerId);
		}
		else {
			// Sized from the text set by the last draw: 1.5 times its height and 2.1 times the
			// first line's width, centred on the text drawn right and down from its position.
			mSignedInBound.setHeight(mText.height(0.0f)*1.5f);
			mSignedInBound.setWidth(mText.widths()[0]*2.1f);
			mSignedInBound.setPosition(mText.getPosition().addScalar(mText.widths()[0]*0.5f,mText.height(0.0f)*0.5f));
			
			return mSignedInBound;
		}
	}
	
	@Override
	public void onClick(IControl src, EventPointerArgs args) {
		if(mGameServiceProvider!=null){
			if(!mGameServiceProvider.isSignedIn(false)){
				LogCat.ilog(TAG,"Signing in");
				mGameServiceProvider.beginUserInitiatedSignIn();
			}
			else {
				LogCat.ilog(TAG,"Signing out");
				mGameServiceProvider.signOut();
			}
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		// Nothing is drawn until this button or GlobalGSP has a provider.
		if(mGameServiceProvider!=null || GlobalGSP.getInstance().getGSP()!=null){
			
			if(!isEnabled()){
				// The first draw after GlobalGSP holds a provider adopts it and enables clicks.
				mGameServiceProvider=GlobalGSP.getInstance().getGSP();
				setEnabled(true);
			}
			if(!mGameServiceProvider.isSignedIn(false)){
				// Clearing the text keeps the image button's own draw from showing leftover
				// signed-in text.
				mText.setText("");
				
				super.draw(canvas);
			}
			else {
				// With name and score both shown, this builds the user name, a newline, the label,
				// the formatted score and the unit, then a blank line and the sign-out text.
				mMainText="";
				if(mShowName){
					mMainText+=mGameServiceProvider.getUser();
				}
				if(mShowScore){
					if(mShowName){
						 mMainText+="\n";
					 }
					 mMainText+=mScoreText+GSPLeaderboardManager.getInstance().getFormattedScore()+mScoreUnit;
				}
				// The blank line is only added when both parts are non-empty.
				if(!CSString.isNullOrEmpty(mSignOutText) && !CSString.isNullOrEmpty(mMainText)){
					mMainText+="\n\n";
				}
				mMainText+=mSignOutText;
				 
				mText.setText(mMainText);
				// While signed in, only the text is drawn, not the button image.
				mText.draw(canvas);
			}
		}
	}
}
