/*
 * A drawable item that places a FramedBitmap through the matrices in a MatrixState. getMatrix
 * combines them into one matrix on each call. draw passes that matrix to the content.
 * containsPoint inverts it to map a touch back into the item's local rectangle. The append methods
 * accumulate changes, while the set methods replace a matrix outright.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public class Sticker extends ViewTransform implements Cloneable 
{
	private MatrixState transform = new MatrixState();
	private FramedBitmap content;
	
	public Sticker(FramedBitmap content)
	{
		this.content = content;
	}

	public Object clone()
	{
		return copy();
	}

	// Copies share the content but start with fresh, identity transforms
	public Sticker copy()
	{
		Sticker s = null;

		try
		{
			// The shallow clone shares the content reference and the inherited fields.
			s = (Sticker)super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			ex.printStackTrace();
		}

		s.transform = new MatrixState();

		return s;
	}

	public boolean containsPoint(float x, float y)
	{		
		Matrix touchInv = new Matrix();
		
		// A matrix that cannot be inverted, such as one with zero scale, cannot map the point
		// back, so the touch counts as outside.
		if(getMatrix().invert(touchInv))
		{
			float[] touchPoint = { x, y };
			touchInv.mapPoints(touchPoint);
	
			// The local rectangle spans offsetY horizontally and offsetX vertically, matching the
			// centre used in getMatrix.
			RectF bounds = new RectF(0, 0, offsetY, offsetX);
			
			return bounds.contains(touchPoint[0], touchPoint[1]);
		}
		
		return false;
	}

	public void draw(Canvas c)
	{
		if(!enabled)
			return;
		
		// The content's transform is replaced on every draw, so it always reflects the current
		// matrices.
		content.transform = getMatrix();
		content.draw(c);
	}

	public FramedBitmap getContent()
	{
		return content;
	}

	public Matrix getTranslateMatrix()
	{
		return transform.translateMatrix;
	}

	public Matrix getRotationMatrix()
	{
		return transform.rotationMatrix;
	}

	public Matrix getScaleMatrix()
	{
		return transform.scaleMatrix;
	}

	public Matrix getMatrix()
	{
		Matrix mat = new Matrix();
	
		// A point is first shifted by minus the centre, then skewed, rotated, pivoted and scaled,
		// then shifted back. With offsetY 100, offsetX 200 and only a rotation, the centre
		// (50,100) maps to itself.
		mat.setTranslate(offsetY / 2.0f, offsetX / 2.0f);
		
		mat.preConcat(getScaleMatrix());
		mat.preConcat(getPivotMatrix());
		mat.preConcat(getRotationMatrix());
		mat.preConcat(getSkewMatrix());
		
		mat.preTranslate(-offsetY / 2.0f, -offsetX / 2.0f);

		// Translation and then flip are applied after the centred transforms, in the outer
		// coordinate space.
		mat.postConcat(getTranslateMatrix());
		mat.postConcat(getFlipMatrix());
		
		return mat;
	}

	public Matrix getFlipMatrix()
	{
		return transform.flipMatrix;		
	}

	public Matrix getSkewMatrix()
	{
		return transform.skewMatrix;
	}

	public Matrix getPivotMatrix()
	{
		return transform.pivotMatrix;
	}

	public void appendTranslate(Matrix m)
	{
		// Post-concatenation applies the new step after everything already accumulated.
		transform.translateMatrix.postConcat(m);
	}

	public void appendRotation(Matrix m)
	{
		transform.rotationMatrix.postConcat(m);
	}

	public void appendScale(Matrix m)
	{
		transform.scaleMatrix.postConcat(m);
	}

	public void setFlipMatrix(Matrix m)
	{
		// The caller's matrix object is stored itself, so later changes to it move the sticker.
		transform.flipMatrix = m;
	}

	public void setSkewMatrix(Matrix m)
	{
		transform.skewMatrix = m;
	}

	public void setPivotMatrix(Matrix m)
	{
		transform.pivotMatrix = m;
	}
}
