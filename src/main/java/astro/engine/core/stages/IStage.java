/*
 * Defines a drawable stage that reports its own completion, may choose its successor, and can be
 * loaded and reset.
 */
package astro.engine.core.stages;

import astro.engine.core.player.IPlayer;
import astro.engine.graphics.controls.IPanel;
import astro.engine.screens.IScreen;

public interface IStage extends IPanel {
    boolean isCompleted();
    IStage getNextStage();
    IPlayer getPlayer();
    void load(IPlayer player, IScreen screen);
    void reset();
    String toString();
}
