/*
 * Groups six transform matrices for one item, each created as identity. copy makes a deep copy:
 * super.clone copies the references, then every matrix is replaced by a new Matrix built from the
 * source, so edits to a copy leave the original untouched.
 */
package unnamed;

import android.graphics.Matrix;

public class MatrixState implements Cloneable
{
	public Matrix translateMatrix;
	public Matrix rotationMatrix;	
	public Matrix scaleMatrix;
	public Matrix flipMatrix;
	public Matrix skewMatrix;
	public Matrix pivotMatrix;
	
	public MatrixState()
	{
		translateMatrix = new Matrix();
		rotationMatrix = new Matrix();
		scaleMatrix = new Matrix();
		flipMatrix = new Matrix();
		skewMatrix = new Matrix();
		pivotMatrix = new Matrix();
	}
	
	public Object clone()
	{
		return copy();
	}
	
	public MatrixState copy()
	{
		MatrixState s = null;

		try
		{
			// Because the class implements Cloneable, super.clone does not throw here.
			s = (MatrixState)super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			ex.printStackTrace();
		}
		
		s.pivotMatrix = new Matrix(pivotMatrix);
		s.scaleMatrix = new Matrix(scaleMatrix);
		
		s.flipMatrix = new Matrix(flipMatrix);
		s.translateMatrix = new Matrix(translateMatrix);
		s.skewMatrix = new Matrix(skewMatrix);
		s.rotationMatrix = new Matrix(rotationMatrix);
		
		return s;
	}
}
