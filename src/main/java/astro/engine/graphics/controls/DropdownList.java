/*
 * A control that shows the selected string inside a rounded box with an arrow at its right end.
 * Clicking it opens a ListDialog built from the same items. When an item is picked in the dialog,
 * onClick closes it, updates the selection and text, and notifies the item-select listener. The
 * style is cloned on assignment, and draw swaps the box paints between the normal and focused
 * styles only when the control state changes.
 */
package astro.engine.graphics.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;

import astro.engine.geometry.vectors.Vector2d;
import astro.engine.graphics.dialogs.DialogButton;
import astro.engine.graphics.dialogs.DialogTheme;
import astro.engine.graphics.dialogs.IDialog;
import astro.engine.graphics.dialogs.ListDialog;
import astro.engine.graphics.paints.IStyle;
import astro.engine.graphics.paints.StyleFactory;
import astro.engine.graphics.shapes.DrawablePolygon;
import astro.engine.graphics.shapes.DrawableRoundBox;
import astro.engine.graphics.text.CustomText;
import astro.engine.utils.extensions.CSArrayList;

public class DropdownList
  extends Control
  implements IDialog.OnClickListener
{
  public static abstract interface OnItemSelectListener
  {
    public abstract void onItemSelect(IControl control, int itemIndex);
  }
  
  protected CustomText mText = null;
  private int mSelectedIndex = 0;
  private CSArrayList<String> mItems = null;
  private OnItemSelectListener mItemSelectListener = null;
  
  private ListDialog mListDialog = null;
  private DrawableRoundBox mDropdown = null;
  private DrawablePolygon mArrow = null;
  
  private IStyle mDropdownStyle = null;
  
  /**
   * Builds no box, arrow or style, so setStyle returns early and mDropdownStyle stays null until
   * both shapes exist.
   */
  protected DropdownList(Vector2d position, float width, float height, CSArrayList<String> items, int selectedIndex, Context context, String dialogTitle, DialogTheme dialogTheme)
  {
    super(position, width, height);
    
    initialise(items, selectedIndex, context, dialogTitle, dialogTheme);
  }
  
  public DropdownList(Vector2d position, float width, float height, CSArrayList<String> items, int selectedIndex, Context context, String dialogTitle, DialogTheme dialogTheme, IStyle style)
  {
    super(position, width, height);
    initialiseBase(style);
    initialise(items, selectedIndex, context, dialogTitle, dialogTheme);
  }
  
  private void initialiseBase(IStyle style)
  {
    style = style == null ? StyleFactory.getInstance().getWhiteBlueStyle() : style;
    this.mDropdown = new DrawableRoundBox(getPosition(), getWidth(), getHeight(), 5.0F, 5.0F);
    
    // The arrow sits one half-height in from the right edge: x 200, width 300 and height 40 give
    // 330. It is built with 3 and a quarter of the height, 10 for height 40.
    Vector2d arrowpos = new Vector2d(getPosition().X + getWidth() * 0.5F - getHeight() * 0.5F, getPosition().Y);
    
    this.mArrow = new DrawablePolygon(arrowpos, 3, getHeight() * 0.25F, getHeight() * 0.25F);
    setStyle(style);
  }
  
  private void initialise(CSArrayList<String> items, int selectedIndex, Context context, String dialogTitle, DialogTheme dialogTheme)
  {
    this.mSelectedIndex = selectedIndex;
    this.mItems = items;
    // selectedIndex must be a valid index into items. The text starts 0.4 widths left of centre:
    // with width 300 that is x minus 120.
    this.mText = new CustomText(items.get(selectedIndex), getPosition().subScalar(getWidth() * 0.4F, 0.0F), Color.BLACK, 20.0F);
    this.mText.CentreTextHorizontally = false;
    
    this.mListDialog = new ListDialog(context, dialogTitle, items.toArray(new String[items.size()]), dialogTheme);
    
    this.mListDialog.setOnClickListener(this);
    this.mListDialog.create();
    // In the public constructor setStyle first ran before mText existed. Calling it again here
    // gives the text the style's text colour.
    if (this.mDropdownStyle != null) {
      setStyle(this.mDropdownStyle);
    }
  }
  
  public String getSelectedItem()
  {
    return this.mItems.get(this.mSelectedIndex);
  }
  
  public void setSelectedItem(int itemIndex)
  {
    this.mSelectedIndex = itemIndex;
    this.mText.setText(this.mItems.get(itemIndex));
  }
  
  public void setSelectedItem(String item)
  {
    // An item that is not found (index below zero) leaves the selection and text unchanged.
    int index = this.mItems.indexOf(item);
    if (index >= 0)
    {
      this.mSelectedIndex = index;
      this.mText.setText(this.mItems.get(index));
    }
  }
  
  public int getSelectedIndex()
  {
    return this.mSelectedIndex;
  }
  
  public void setOnItemSelectListener(OnItemSelectListener listener)
  {
    this.mItemSelectListener = listener;
  }
  
  public void setPosition(Vector2d position)
  {
    super.setPosition(position);
    // The text keeps its 0.4-width offset left of centre. The box and arrow move only if they were
    // built.
    this.mText.setPosition(position.subScalar(getWidth() * 0.4F, 0.0F));
    if (this.mDropdown != null)
    {
      this.mDropdown.setPosition(position);
      this.mArrow.setPosition(position.X + getWidth() * 0.5F - getHeight() * 0.5F, position.Y);
    }
  }
  
  public void click()
  {
    // The dialog is shown first; super.click then fires the click listener and resets or keeps
    // focus as Control decides.
    this.mListDialog.show();
    
    super.click();
  }
  
  public void setStyle(IStyle style)
  {
    if ((this.mDropdown == null) || (this.mArrow == null)) {
      return;
    }
    this.mDropdownStyle = style.clone();
    this.mDropdown.setPaints(this.mDropdownStyle.normal());
    this.mArrow.setPaints(this.mDropdownStyle.normal());
    if (this.mText != null) {
      this.mText.setColour(this.mDropdownStyle.normal().getTextColour());
    }
  }
  
  public void setAlpha(int alpha)
  {
    super.setAlpha(alpha);
    // getAlpha reports 160 while disabled, so the style's normal and focused paints and the text
    // get the effective alpha rather than the stored one.
    int currentAlpha = getAlpha();
    if (this.mDropdownStyle != null)
    {
      this.mDropdownStyle.normal().setAlpha(currentAlpha);
      this.mDropdownStyle.focused().setAlpha(currentAlpha);
    }
    if (this.mText != null) {
      this.mText.setAlpha(currentAlpha);
    }
  }
  
  public void setTextSize(float size)
  {
    this.mText.setTextSize(size);
  }
  
  public void setTextColour(int colour)
  {
    this.mText.setColour(colour);
  }
  
  @Override
  public void onClick(IDialog srcDialog, DialogButton button, int itemIndex)
  {
    // The dialog button is not used; only the item index matters. The selection is updated before
    // the listener runs, so getSelectedItem already returns the new item.
    srcDialog.close();
    setSelectedItem(itemIndex);
    if (this.mItemSelectListener != null) {
      this.mItemSelectListener.onItemSelect(this, itemIndex);
    }
  }
  
  public void draw(Canvas canvas)
  {
    // The box paints are replaced only when the state differs from the last drawn one. CLICKED and
    // SCROLLING reuse the normal look.
    if ((isFocusable()) && (this.mPreviousState != this.mCurrentState))
    {
      this.mPreviousState = this.mCurrentState;
      switch (this.mCurrentState)
      {
      case NORMAL: 
      case CLICKED: 
      case SCROLLING: 
        this.mDropdown.setPaints(this.mDropdownStyle.normal().clone());
        break;
      case FOCUSED: 
        this.mDropdown.setPaints(this.mDropdownStyle.focused().clone());
      }
    }
    // The box is drawn first so the text and arrow appear on top of it.
    this.mDropdown.draw(canvas);
    this.mText.draw(canvas);
    this.mArrow.draw(canvas);
  }
}
