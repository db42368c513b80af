package bg.java.games;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GameScreen
  extends Screen
  implements Runnable
{
  private static final int FRAME_DELAY_MS = 50;
  private volatile Thread loopThread = null;
  public int level = 1;
  private Level levelData;
  public TileMap boardView;
  private TileMap targetView;
  private boolean targetShown = false;
  private boolean holding = false;
  private int cursorX = 0;
  private int cursorY = 0;
  private char pendingMove = '\u0000';
  public boolean hasState;
  public boolean redraw = false;
  public String savedState = "";
  private int offsetY = 0;

  GameScreen( int level)
  {
    this.level = level;
    savedState = "";
  }

  //=============================================================================

  public void loadLevel( int level)
  {
    this.level = level;
    holding = false;
    hasState = false;
    cursorX = 8;
    cursorY = 8;
    levelData = LevelLoader.loadLevel( ( MadChemistMIDlet)midlet, level);
    ( ( MadChemistMIDlet)midlet).unlockLevel( level);
    boardView.resize( levelData.getFullWidth(), levelData.getFullHeight());
    boardView.setOffset( ( getWidth() - levelData.getFullWidth() * 11) / 2, ( getHeight() - levelData.getFullHeight() * 11) / 2 + offsetY);

    for( char col = 0; col < levelData.getFullWidth(); col++)
      for( char row = 0; row < levelData.getFullHeight(); row++)
        boardView.setCell( col, row, levelData.getFullCell( col, row));

    targetView.resize( levelData.getCroppedWidth(), levelData.getCroppedHeight());
    targetView.setOffset( ( getWidth() - levelData.getCroppedWidth() * 11) / 2, ( getHeight() - levelData.getCroppedHeight() * 11) / 2 + offsetY);

    for( char col = 0; col < levelData.getCroppedWidth(); col++)
      for( char row = 0; row < levelData.getCroppedHeight(); row++)
        targetView.setCell( col, row, levelData.getCroppedCell( col, row));

    redraw = false;
  }

  //=============================================================================

  public String getBoardState()
  {
    unhighlightNeighbors();
    String state = "";

    for( char col = 0; col < levelData.getFullWidth(); col++)
      for( char row = 0; row < levelData.getFullHeight(); row++)
        state = state + ( char)boardView.getCell( col, row);

    return state;
  }

  //=============================================================================

  public void setBoardState( String state)
  {
    int index = 0;

    for( char col = 0; col < levelData.getFullWidth(); col++)
      for( char row = 0; row < levelData.getFullHeight(); row++)
      {
        boardView.setCell( col, row, state.toCharArray()[ index]);
        index++;
      }

    hasState = true;
  }

  //=============================================================================

  public void run()
  {
    Thread thread = Thread.currentThread();

    try
    {
      while( thread == loopThread)
      {
        long startTime = System.currentTimeMillis();

        if( isShown())
          repaint();

        long elapsed = System.currentTimeMillis() - startTime;

        if( elapsed < FRAME_DELAY_MS)
          synchronized( this)
          {
            wait( FRAME_DELAY_MS - elapsed);
          }
        else
          Thread.yield();
      }
    }
    catch( InterruptedException e)
    {
    }
  }

  //=============================================================================

  public void startLoop()
  {
    if( loopThread != null)
      stopLoop();

    loopThread = new Thread( this);
    loopThread.start();
    redraw = false;
  }

  //=============================================================================

  public synchronized void stopLoop()
  {
    if( hasState)
    {
      ( ( MadChemistMIDlet)midlet).savedBoard = getBoardState();
      ( ( MadChemistMIDlet)midlet).currentLevel = level;
    }
    else
    {
      ( ( MadChemistMIDlet)midlet).savedBoard = "";
      ( ( MadChemistMIDlet)midlet).currentLevel = 0;
    }

    loopThread = null;
  }

  //=============================================================================

  public void paint( Graphics graphics)
  {
    int width = 176;
    int height = 208;

    if( !redraw)
    {
      graphics.fillRect( 0, 0, getWidth(), getHeight());
      boardView.markAllDirty();
    }

    graphics.drawRect( boardView.offsetX - 1, boardView.offsetY - 1, boardView.pixelWidth + 1, boardView.pixelHeight + 1);
    boardView.paint( graphics);

    graphics.setColor( 0xffffff);
    graphics.setClip( 0, 0, width, height);
    graphics.setFont( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
    graphics.drawString( "Molecule", width - 1, height - 1, Graphics.RIGHT | Graphics.BOTTOM);
    graphics.drawString( "MainMenu", 1, height - 1, Graphics.LEFT | Graphics.BOTTOM);
    graphics.drawString( levelData.getName(), width / 2, 1, Graphics.HCENTER | Graphics.TOP);

    if( !redraw)
      redraw = true;

    if( targetShown)
    {
      targetView.markAllDirty();
      targetView.paint( graphics);
      redraw = false;
    }
    else if( !holding)
    {
      graphics.setClip( 0, 0, width, height);
      graphics.setColor( 0xff7070);
      graphics.drawRect( boardView.getOffsetX() + ( cursorX * 11) - 1, boardView.getOffsetY() + ( cursorY * 11) - 1, 12, 12);
    }

    updateMove();

    if( canvas.clearBackground)
      canvas.clearBackground = false;
  }

  //=============================================================================

  public void onKeyRepeated( int key)
  {
    if( ( key == Canvas.KEY_NUM8 || key == KEY_DOWN) && pendingMove == '\u0000')
    {
      if( !holding)
      {
        if( cursorY < 14)
        {
          boardView.markDirty( cursorX - 1, cursorY - 1);
          cursorY++;
          boardView.markDirty( cursorX + 1, cursorY + 1);
        }
      }
      else
      {
        unhighlightNeighbors();
        pendingMove = '\u0004';
      }
    }
    else if( ( key == Canvas.KEY_NUM2 || key == KEY_UP) && pendingMove == '\u0000')
    {
      if( !holding)
      {
        if( cursorY > 0)
        {
          boardView.markDirty( cursorX + 1, cursorY + 1);
          cursorY--;
          boardView.markDirty( cursorX - 1, cursorY - 1);
        }
      }
      else
      {
        unhighlightNeighbors();
        pendingMove = '\u0003';
      }
    }
    else if( ( key == Canvas.KEY_NUM4 || key == KEY_LEFT) && pendingMove == '\u0000')
    {
      if( !holding)
      {
        if( cursorX > 0)
        {
          boardView.markDirty( cursorX + 1, cursorY + 1);
          cursorX--;
          boardView.markDirty( cursorX - 1, cursorY - 1);
        }
      }
      else
      {
        unhighlightNeighbors();
        pendingMove = '\u0001';
      }
    }
    else if( ( key == Canvas.KEY_NUM6 || key == KEY_RIGHT) && pendingMove == '\u0000')
    {
      if( !holding)
      {
        if( cursorX < 14)
        {
          boardView.markDirty( cursorX - 1, cursorY - 1);
          cursorX++;
          boardView.markDirty( cursorX + 1, cursorY + 1);
        }
      }
      else
      {
        unhighlightNeighbors();
        pendingMove = '\u0002';
      }
    }
  }

  //=============================================================================

  public void onKeyPressed( int key)
  {
    if( key == KEY_SOFT_RIGHT)
    {
      targetShown = true;
    }
    else if( key == KEY_SOFT_LEFT)
    {
      unhighlightNeighbors();
      stopLoop();
      ( ( ScreenController)canvas).showMainMenu();
    }
    else if( ( key == Canvas.KEY_NUM8 || key == KEY_DOWN) && pendingMove == '\u0000')
    {
      if( !holding)
      {
        if( cursorY < 14)
        {
          boardView.markDirty( cursorX - 1, cursorY - 1);
          cursorY++;
          boardView.markDirty( cursorX + 1, cursorY + 1);
        }
      }
      else
      {
        unhighlightNeighbors();
        pendingMove = '\u0004';
      }
    } else if( ( key == Canvas.KEY_NUM2 || key == KEY_UP) && pendingMove == '\u0000')
    {
      if( !holding)
      {
        if( cursorY > 0)
        {
          boardView.markDirty( cursorX + 1, cursorY + 1);
          cursorY--;
          boardView.markDirty( cursorX - 1, cursorY - 1);
        }
      }
      else
      {
        unhighlightNeighbors();
        pendingMove = '\u0003';
      }
    }
    else if( ( key == Canvas.KEY_NUM4 || key == KEY_LEFT) && pendingMove == '\u0000')
    {
      if( !holding)
      {
        if( cursorX > 0)
        {
          boardView.markDirty( cursorX + 1, cursorY + 1);
          cursorX--;
          boardView.markDirty( cursorX - 1, cursorY - 1);
        }
      }
      else
      {
        unhighlightNeighbors();
        pendingMove = '\u0001';
      }
    }
    else if( ( key == Canvas.KEY_NUM6 || key == KEY_RIGHT) && pendingMove == '\u0000')
    {
      if( !holding)
      {
        if( cursorX < 14)
        {
          boardView.markDirty( cursorX - 1, cursorY - 1);
          cursorX++;
          boardView.markDirty( cursorX + 1, cursorY + 1);
        }
      }
      else
      {
        unhighlightNeighbors();
        pendingMove = '\u0002';
      }
    }
    else if( ( key == Canvas.KEY_NUM5 || key == KEY_FIRE) && pendingMove == '\u0000')
    {
      toggleHold();
    }
  }

  //=============================================================================

  public void onKeyReleased( int key)
  {
    if( key == KEY_SOFT_RIGHT)
    {
      targetShown = false;
    }
  }

  //=============================================================================

  private void toggleHold()
  {
    if( holding)
    {
      holding = false;
      unhighlightNeighbors();
    }
    else if( boardView.getCell( cursorX, cursorY) > 8)
    {
      holding = true;
      highlightNeighbors();
    }
  }

  //=============================================================================

  private void unhighlightNeighbors()
  {
    if( cursorX > 0 && boardView.getCell( cursorX - 1, cursorY) == 6)
      boardView.setCell( cursorX - 1, cursorY, 7);

    if( cursorX < boardView.getColumns() - 1 && boardView.getCell( cursorX + 1, cursorY) == 3)
      boardView.setCell( cursorX + 1, cursorY, 7);

    if( cursorY > 0 && boardView.getCell( cursorX, cursorY - 1) == 4)
      boardView.setCell( cursorX, cursorY - 1, 7);

    if( cursorY < boardView.getRows() - 1 && boardView.getCell( cursorX, cursorY + 1) == 5)
      boardView.setCell( cursorX, cursorY + 1, 7);

    boardView.markDirty( cursorX - 1, cursorY - 1);
    boardView.markDirty( cursorX + 1, cursorY + 1);
  }

  //=============================================================================

  private void highlightNeighbors()
  {
    if( cursorX > 0 && boardView.getCell( cursorX - 1, cursorY) == 7)
      boardView.setCell( cursorX - 1, cursorY, 6);

    if( cursorX < boardView.getColumns() && boardView.getCell( cursorX + 1, cursorY) == 7)
      boardView.setCell( cursorX + 1, cursorY, 3);

    if( cursorY > 0 && boardView.getCell( cursorX, cursorY - 1) == 7)
      boardView.setCell( cursorX, cursorY - 1, 4);

    if( cursorY < boardView.getRows() && boardView.getCell( cursorX, cursorY + 1) == 7)
      boardView.setCell( cursorX, cursorY + 1, 5);

    boardView.markDirty( cursorX - 1, cursorY - 1);
    boardView.markDirty( cursorX + 1, cursorY + 1);
  }

  //=============================================================================

  private synchronized void updateMove()
  {
    if( pendingMove != '\u0000')
      hasState = true;

    if( pendingMove == '\u0000')
    {
      if( isSolved())
      {
        if( level >= LevelLoader.getFormatCode())
          stopLoop();
        else
        {
          level++;
          loadLevel( level);
        }
      }
    }
    else if( pendingMove == '\u0001')
    {
      if( boardView.getCell( cursorX - 1, cursorY) == 7)
      {
        int cell = boardView.getCell( cursorX, cursorY);
        boardView.setCell( cursorX - 1, cursorY, cell);
        boardView.setCell( cursorX, cursorY, 7);
        cursorX--;
      }
      else
      {
        pendingMove = '\u0000';
        highlightNeighbors();
      }
    }
    else if( pendingMove == '\u0002')
    {
      if( boardView.getCell( cursorX + 1, cursorY) == 7)
      {
        int cell = boardView.getCell( cursorX, cursorY);
        boardView.setCell( cursorX + 1, cursorY, cell);
        boardView.setCell( cursorX, cursorY, 7);
        cursorX++;
      }
      else
      {
        pendingMove = '\u0000';
        highlightNeighbors();
      }
    }
    else if( pendingMove == '\u0003')
    {
      if( boardView.getCell( cursorX, cursorY - 1) == 7)
      {
        int cell = boardView.getCell( cursorX, cursorY);
        boardView.setCell( cursorX, cursorY - 1, cell);
        boardView.setCell( cursorX, cursorY, 7);
        cursorY--;
      }
      else
      {
        pendingMove = '\u0000';
        highlightNeighbors();
      }
    }
    else if( pendingMove == '\u0004')
    {
      if( boardView.getCell( cursorX, cursorY + 1) == 7)
      {
        int cell = boardView.getCell( cursorX, cursorY);
        boardView.setCell( cursorX, cursorY + 1, cell);
        boardView.setCell( cursorX, cursorY, 7);
        cursorY++;
      }
      else
      {
        pendingMove = '\u0000';
        highlightNeighbors();
      }
    }
  }

  //=============================================================================

  //returns true if the current board equals the target puzzle
  public boolean isSolved()
  {
    char boardMinY = 16;
    char boardMaxY = 0;
    char boardMinX = 16;
    char boardMaxX = 0;
    char targetMinY = 16;
    char targetMinX = 16;
    char targetMaxY = 0;
    char targetMaxX = 0;

    for( char x = 2; x < targetView.getColumns() - 2; x++)
      for( char y = 2; y < targetView.getRows() - 2; y++)
        if( targetView.getCell( x, y) >= 9)
        {
          if( targetMinY > y)
            targetMinY = y;
          if( targetMaxY < y)
            targetMaxY = y;
          if( targetMinX > x)
            targetMinX = x;
          if( targetMaxX < x)
            targetMaxX = x;
        }

    for( char x = 0; x < boardView.getColumns(); x++)
      for( char y = 0; y < boardView.getRows(); y++)
        if( boardView.getCell( x, y) >= 9)
        {
          if( boardMinY > y)
            boardMinY = y;
          if( boardMaxY < y)
            boardMaxY = y;
          if( boardMinX > x)
            boardMinX = x;
          if( boardMaxX < x)
            boardMaxX = x;
        }

    if( ( targetMaxY - targetMinY) != ( boardMaxY - boardMinY))
      return false;

    if( ( targetMaxX - targetMinX) != ( boardMaxX - boardMinX))
        return false;

    for( char dy = 0; dy < boardMaxY - boardMinY + 1; dy++)
      for( char dx = 0; dx < boardMaxX - boardMinX + 1; dx++)
        if( targetView.getCell( targetMinX + dx, targetMinY + dy) >= 9)
          if( targetView.getCell( targetMinX + dx, targetMinY + dy) != boardView.getCell( boardMinX + dx, boardMinY + dy))
            return false;

    return true;
  }

  //=============================================================================

  protected void onShow()
  {
    Image image = Screen.loadImage( "/sprite.png");
    boardView = new TileMap( 1, 1, image, 11, 11);
    targetView = new TileMap( 1, 1, image, 11, 11);
    loadLevel( level);

    if( savedState != "")
      setBoardState( savedState);

    startLoop();
  }

  //=============================================================================

  protected void onHide()
  {
    canvas.clearBackground = true;
  }
}
