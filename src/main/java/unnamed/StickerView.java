/*
 * Keeps an ordered list of stickers and draws them between a viewport and a controller, then an
 * overlay. Later stickers in the list are drawn on top. Hit tests scan from the end, so the
 * topmost enabled sticker wins. On ACTION_DOWN, onTouchEvent sends the touch to a handle, a
 * control or a sticker, and keeps the selection in step with the controller. Every other event
 * goes to the gesture detector and then the controller. setController must run before any touch
 * arrives, because onTouchEvent calls host directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.LinkedList;
import java.util.List;

public class StickerView
{
	/**
	 * Set and cleared together with the controller's selection in onTouchEvent; selectStickerAt
	 * does not change it.
	 */
	Sticker selected;
	private BitmapDrawable overlay;
	private Viewport viewport;
	private StickerListener listener;
	private GestureDetector gestureDetector;
	private List<Sticker> stickers = new LinkedList<Sticker>();
	private StickerController host;
	private boolean enabled = true;
	
	public void addSticker(Sticker s)
	{
		synchronized (stickers)
		{
			((LinkedList<Sticker>) stickers).addLast(s);
		}
	}
	
	public Bitmap renderBitmap()
	{
		// The controller stays disabled afterwards until onTouchEvent enables it again on a
		// sticker touch.
		if(host != null && host.enabled)
			host.enabled = false;
		
		int w = viewport.getOutputWidth();
		int h = viewport.getOutputHeight();
		
		// With output width 2000 and view width 1000, the ratio is 2, so drawing done in view
		// space fills the output.
		float ratiox = (float)w / viewport.getViewWidth();
		float ratioy = (float)h / viewport.getViewHeight();
		
		Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		
		c.scale(ratiox, ratioy);
		draw(c);
		
		return bm;
	}
	
	public void draw(Canvas c)
	{
		// Clearing first means a disabled view still yields a fully transparent canvas.
		c.drawColor(0, PorterDuff.Mode.CLEAR);

		if(!enabled)
		{
			return;
		}
		
		if(viewport != null)
			viewport.draw(c);

		synchronized (stickers)
		{
			if(stickers != null)
			{
				for (int z = 0; z < stickers.size(); z++) 
				{			
					Sticker s = stickers.get(z);					
					s.draw(c);
				}
			}
		}

		if(host != null)
			host.draw(c);

		if(overlay != null)
			overlay.draw(c);
	}
	
	public FramedBitmap getSelectedContent()
	{
		// Reads the controller's selection, not the selected field.
		Sticker s = host.getSelectedSticker();
		if(s != null)
			return s.getContent();
		
		return null;
	}
	
	public Sticker getSelected()
	{
		return selected;
	}
	
	public List<Sticker> getStickers()
	{
		return stickers;
	}
	
	public int getStickerCount()
	{
		return stickers.size();
	}
	
	public int getUnlockedCount()
	{
		int count = 0;
		if(stickers != null && stickers.size() > 0)
		{
			for (int z = 0; z < stickers.size(); z++) 
			{
				// Only stickers whose content has no outline are counted.
				if(!stickers.get(z).getContent().hasOutline())
					count++;
			}
		}
		
		return count;
	}
	
	public Sticker findStickerAt(float x, float y)
	{
		// Scanning from last to first finds the topmost sticker, and disabled stickers are
		// skipped.
		int z = getStickerCount() - 1;
		while(z >= 0)
		{
			Sticker s = stickers.get(z);
			if(s.enabled && s.containsPoint(x, y))
				return s;
			z--;
		}
		
		return null;
	}
	
	public Sticker selectStickerAt(float x, float y)
	{
		int z = getStickerCount() - 1;
		while(z >= 0)
		{
			Sticker s = stickers.get(z);
			if(s.enabled && s.containsPoint(x, y))
			{
				// Same scan as findStickerAt, but it also reports the tap to the listener.
				if(listener != null)
					listener.onItemTapped(s.getContent());
				
				return s;
			}
			
			z--;
		}
		
		return null;
	}
	
	public boolean onTouchEvent(MotionEvent e)
	{
		if(e.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Handle hits take priority over control hits; both return at once, so the gesture
			// detector never sees that down event.
			if(host.hitsHandle((int)e.getX(), (int)e.getY()))
				return host.onTouchEvent(e);
			else if(host.hitsControl((int)e.getX(), (int)e.getY()))
			{
				if(listener != null)
					listener.onControlTap();
				
				return host.onTouchEvent(e);
			}
			else
			{
				Sticker s = findStickerAt(e.getX(), e.getY());
				if(s != null)
				{
					// Re-enables a controller that renderBitmap may have turned off.
					host.enabled = true;
					selected = s;
					host.setSelectedSticker(s);
				}
				else
				{
					host.setSelectedSticker(null);
					selected = null;
					
					if(listener != null)
						listener.onEmptyAreaTap();
				}
			}
		}
		
		// The detector receives every event that was not returned by the handle or control
		// branches.
		if(gestureDetector != null)
			gestureDetector.onTouchEvent(e);
		
		return host.onTouchEvent(e);
	}

	public void removeSticker(Sticker s) 
	{
		synchronized (stickers)
		{
			((LinkedList<Sticker>) stickers).remove(s);
		}		
	}

	public void setViewport(Viewport viewport) 
	{
		this.viewport = viewport;
	}
	
	public void setListener(StickerListener listener)
	{
		this.listener = listener;
	}
	
	public void setItemsLocked(boolean lock)
	{
		if(stickers != null)
		{
			synchronized (stickers)
			{
				if(stickers.size() > 0)
				{
					for (int z = 0; z < stickers.size(); z++) 
					{
						Sticker s = stickers.get(z);
						
						// Only outlined items change; lock true turns their shadow on, false turns
						// it off.
						if(s.getContent().hasOutline())
							s.getContent().setUseShadow(lock);
					}
				}
			}
		}
	}
	
	public void setController(StickerController controller)
	{
		this.host = controller;
		
		// The detector is built once, with the first controller's context; later calls keep it.
		if(gestureDetector == null)
			gestureDetector = new GestureDetector(host.getContext(), new GestureListener());
	}
	
	public void setViewportSize(int width, int height)
	{
		if(viewport != null)
		{
			viewport.setWidth(width);
			viewport.setHeight(height);
		}
	}
	
	class GestureListener extends GestureDetector.SimpleOnGestureListener
	{
		@Override
		public boolean onDoubleTap(MotionEvent e)
		{
			if(listener != null)
				listener.onDoubleTap();
			
			// Returning false leaves the double tap unconsumed.
			return false;
		}
	
		public boolean onDown (MotionEvent e)
		{
			// On empty space this calls onEmptyAreaTap a second time, after the call onTouchEvent
			// already made for the same down event.
			Sticker s = findStickerAt(e.getX(), e.getY());
			if(s != null)
			{
				if(listener != null)
					listener.onItemPressed(s.getContent());
			}
			else if(listener != null)
					listener.onEmptyAreaTap();
			
			return false;
		}
		
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
		{
			return false;
		}
		
		public void onLongPress (MotionEvent e)
		{
			
		}
		
		public boolean onScroll (MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			return false;
		}
		
		public void onShowPress (MotionEvent e)
		{

		}
		
		// Moves the tapped sticker to the top of the drawing order
		public boolean onSingleTapUp (MotionEvent e)
		{		
			// selectStickerAt also fires onItemTapped for the hit sticker.
			Sticker s = selectStickerAt(e.getX(), e.getY());
			if(s != null)
			{
				removeSticker(s);
				addSticker(s);
			}
			
			return true;
		}
	}
}
