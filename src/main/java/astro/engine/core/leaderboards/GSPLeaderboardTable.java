/*
 * Builds an on-screen leaderboard from a game service provider in two asynchronous steps. The
 * factory stores the interface, style, filter and text size, then asks the global provider to load
 * the leaderboard with this object as listener. When the scores arrive, they are laid out as a
 * rank/name/score table inside a scrolling panel sized to hold them, and only then is the player's
 * own score requested with the same filter. That second callback adds a one-row table offset from
 * the screen height. Both callbacks read the style, text size and filter fields.
 */
package astro.engine.core.leaderboards;

import astro.engine.core.services.GSPLeaderboardFilter;
import astro.engine.core.services.GSPStatusCode;
import astro.engine.core.services.GlobalGSP;
import astro.engine.core.services.IGameServiceProvider;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.IDrawable;
import astro.engine.graphics.controls.ScrollingPanel;
import astro.engine.graphics.layouts.TableLayout;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.text.CustomText;
import astro.engine.screens.ScreenManager;
import astro.engine.screens.ui.IUserInterface;
import astro.engine.utils.extensions.CSArrayList;

import java.util.List;

public class GSPLeaderboardTable implements
    IGameServiceProvider.OnLeaderboardScoresLoadedListener, IGameServiceProvider.OnPlayerScoreListener
{

  /**
   * Null until the load callback runs, so getScores returns null before then; afterwards it holds
   * whatever list the provider passed, even an empty one.
   */
  private CSArrayList<ILeaderboardScore> mScores       = null;
  private ILeaderboardScore              mPlayerScore  = null;
  private IUserInterface                 mUserInterface= null;
  private IStyle                         mStyle        = null;
  private GSPLeaderboardFilter           mFilter       = GSPLeaderboardFilter.ALL_TIME;
  private float                          mTextSize     = 19f;


  private GSPLeaderboardTable(final IUserInterface ui, final GSPLeaderboardFilter filter,
      final IStyle style, float textSize)
  {
    initialise(ui, filter, style, textSize);
  }

  private void initialise(final IUserInterface ui, final GSPLeaderboardFilter filter, final IStyle style, float textSize)
  {
    mUserInterface      = ui;
    // A null style falls back to the factory's black and white style, so the callbacks can always
    // read a text colour from it.
    mStyle              = style == null ? StyleFactory.getInstance().getBlackWhiteStyle() : style;
    mFilter             = filter;
    mTextSize           = textSize;

    // Runs only after every field is assigned because the callbacks read mStyle, mTextSize and
    // mFilter; the provider answers through onLeaderboardScoresLoaded.
    GlobalGSP.getInstance().loadLeaderboard(this, filter);
  }

  public static GSPLeaderboardTable create(final IUserInterface ui,
      final GSPLeaderboardFilter filter, final IStyle style, float textSize)
  {
    return new GSPLeaderboardTable(ui, filter, style, textSize);
  }

  public List<ILeaderboardScore> getScores()
  {
    return mScores;
  }

  public ILeaderboardScore getPlayerScore()
  {
    return mPlayerScore;
  }


  @Override
  public void onPlayerScore(GSPStatusCode status, ILeaderboardScore leaderboardScore)
  {
    mPlayerScore        = leaderboardScore;

    // A null score draws nothing and leaves getPlayerScore returning null.
    if(mPlayerScore != null)
    {
      int   colour      = mStyle.normal().getTextColour();
      float rowHeight   = mTextSize * 1.1f;
      float width       = ScreenManager.getInstance().getWidth();
      // Columns take 8%, 68% and 18% of screen width; on a 1000-pixel width that is 80, 680 and
      // 180.
      Float columnWidth[]= new Float[] {width * 0.08f, width * 0.68f, width * 0.18f};

      // The table starts 1.03 first-column widths in (82.4 on that width) and 1.03 row heights
      // short of the screen height, so its single row sits at that edge.
      TableLayout table =
          new TableLayout(new Vector2d(1.03f * columnWidth[0], ScreenManager.getInstance().getHeight() - 1.03f * rowHeight),
              new String[] { "Rank", "Name", "Score"}, rowHeight, columnWidth);

      table.addRow(new IDrawable[] { new CustomText(""+mPlayerScore.getRank(), null, colour, mTextSize),
          new CustomText(mPlayerScore.getPlayerName(), null, colour, mTextSize),
          new CustomText(mPlayerScore.getFormattedScore(), null, colour, mTextSize) });

      mUserInterface.addDrawable(table);
    }
  }

  @Override
  public void onLeaderboardScoresLoaded(GSPStatusCode status,
      CSArrayList<ILeaderboardScore> leaderboardScores)
  {
    mScores = leaderboardScores;

    // The status code is not consulted; only a null or empty list skips the table, and the player
    // score is requested in both branches.
    if(mScores != null && mScores.size() != 0)
    {
      int   colour      = mStyle.normal().getTextColour();
      float rowHeight   = mTextSize * 1.1f;
      float rowCount    = mScores.size();
      // Example: 19f text gives a 20.9 row height; on a 1920 height about 91.9 rows fit, so 50
      // scores give a ratio of 0.544 and a panel about 1045 tall, which is rowCount times
      // rowHeight.
      float ratio       = rowCount / (ScreenManager.getInstance().getHeight() / rowHeight);  // Rows relative to the number of rows fitting on one screen
      float width       = ScreenManager.getInstance().getWidth();
      Float columnWidth[]= new Float[] {width * 0.08f, width * 0.68f, width * 0.18f};

      ScrollingPanel panel = new ScrollingPanel(ScreenManager.getInstance().getWidth(),
                                                ScreenManager.getInstance().getHeight() * ratio,
                                                false, true);

      mUserInterface.addControl(panel);
      mUserInterface.addDrawable(panel);

      // Header
      TableLayout table =
          new TableLayout(new Vector2d(1.03f * columnWidth[0], 1.03f * rowHeight),
          new String[] { "Rank", "Name", "Score"}, rowHeight, columnWidth);

      // The header row uses text 5% larger than the data rows.
      table.addRow(new IDrawable[] { new CustomText("Rank", null, colour, mTextSize * 1.05f),
                   new CustomText("Name", null, colour, mTextSize * 1.05f),
                   new CustomText("Score", null, colour, mTextSize * 1.05f) });

      for(int i = 0; i < mScores.size(); i++)
      {
        table.addRow(new IDrawable[] { new CustomText(""+mScores.get(i).getRank(), null, colour, mTextSize),
                     new CustomText(mScores.get(i).getPlayerName(), null, colour, mTextSize),
                     new CustomText(mScores.get(i).getFormattedScore(), null, colour, mTextSize) });
      }

      panel.addDrawable(table);

      // Requested only after the table is attached, so the player row is added to the interface
      // after the panel.
      GlobalGSP.getInstance().getPlayerScore(this, mFilter);
    }
    else
    {
      GlobalGSP.getInstance().getPlayerScore(this, mFilter);
    }
  }
}
