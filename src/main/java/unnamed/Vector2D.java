/*
 * A mutable pair of doubles. angleTo returns this vector's polar angle minus the other's, in
 * radians, without normalising, so results range from -2π to 2π; for (0,1) against (1,0) it gives
 * π/2.
 */
package unnamed;

import java.io.Serializable;

public class Vector2D implements Serializable
{	
	public Vector2D()
	{
		this(0.0f, 0.0f);
	}

	public Vector2D(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double angleTo(Vector2D v)
	{
		return Math.atan2(y, x)
				- Math.atan2(v.y, v.x);
	}

	protected double x;

	protected double y;

	public Object clone()
	{
		return new Vector2D(x, y);
	}

	public boolean equals(Object o)
	{
		boolean isEqual = false;
		if (o instanceof Vector2D)
		{
			Vector2D v = (Vector2D) o;
			if ((v.x == x)
					&& (v.y == y))
			{
				isEqual = true;
			}
		}
		return isEqual;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public int hashCode()
	{
		// Truncates the sum, so (1.5, 2.7) hashes to 4, and equal vectors always hash alike.
		return (int) (x + y);
	}

	public Vector2D subtract(Vector2D v)
	{
		// Changes this vector in place rather than making a new one.
		x -= v.getX();
		y -= v.getY();
		return this; // returning this allows method chaining
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		sb
		.append("[Vector2D x:")
		.append(x)
		.append(" y:")
		.append(y)
		.append("]");

		return sb.toString();
	}
}
