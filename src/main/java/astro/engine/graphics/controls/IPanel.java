package astro.engine.graphics.controls;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import astro.engine.components.time.GameTime;
import astro.engine.graphics.IDrawable;

import java.util.List;

/**
 * Provides the interface required to implement a panel.
 */
public interface IPanel extends IControl {
    /**
     * Adds a list of drawables to the panel.
     * @param drawables The list of drawables ot be added.
     */
    void addDrawables(IDrawable... drawables);
    
    /**
     * Adds a drawable to the panel.
     * @param drawable The drawable to be added.
     */
    void addDrawable(IDrawable drawable);
    
    /**
     * Removes a drawable from the panel.
     * @param drawable The drawable to be removed.
     */
    void removeDrawable(IDrawable drawable);
    
    /**
     * Adds a control to the panel.
     * @param control The control to be added.
     */
    void addControl(IControl control);
    
    /**
     * Adds a list of controls to the current panel.
     * @param controls The list of controls to be added.
     */
    void addControls(IControl... controls);
    
    /**
     * Removes a control from the panel.
     * @param control The control to remove.
     */
    void removeControl(IControl control);
    
    /**
     * Gets the list of controls. May be a read only list depending on the implementation of
     * IPanel.
     * @return The full list of controls the panel holds.
     */
    List<IControl> getControls();

    /**
     * Gets the list of drawables. May be a read only list depending on the implementation of
     * IPanel.
     * @return The full list of drawables the panel holds.
     */
    List<IDrawable> getDrawables();
    
    /**
     * Index and size accessors walk the child controls in list order without going through
     * getControls.
     */
    IControl getControl(int index);
    
    int getControlsSize();
    
    IDrawable getDrawable(int index);
    
    int getDrawablesSize();
    
    /**
     * Adds a view to the UI thread by using the ScreenManager.
     * @param view The view to add.
     */
    void addViewOnUIThread(View view);
    
    /**
     * Runs the specified runnable on the UI thread.
     * @param runnable The Runnable to run.
     */
    void runOnUIThread(Runnable runnable);

    /**
     * Removes a view on the UI thread by using the ScreenManager.
     * @param view The view to remove.
     */
    void removeViewOnUIThread(View view);

    /**
     * Clears the drawables and controls from the panel.
     */
    void clear();

    /**
     * Gets the number of drawables and controls that exist on the current panel.
     * @return The size of the panel.
     */
    int size();

    /**
     * In Panel, when multitouchable is false only events whose action index is 0 are handled. When
     * seeThrough is true, a touch goes on to every control instead of stopping at the first
     * control that consumes it.
     */
    boolean onTouchEvent(MotionEvent event, boolean multitouchable, boolean seeThrough);
    
    @Override
    int update(GameTime gameTime);
            
    @Override
    void draw(Canvas canvas);
    
    /**
     * Takes the raw Android key code. The panel maps it to a ControllerButton before passing it to
     * its controls.
     */
    boolean onKeyDown(int keyCode, KeyEvent e);

    boolean onKeyLongPress(int keyCode, KeyEvent e);

    boolean onKeyUp(int keyCode, KeyEvent e);
    
    /**
     * Takes the raw motion event. The panel converts it to a JoystickDirection for its controls.
     */
    boolean onGenericMotionEvent(MotionEvent e);
}
