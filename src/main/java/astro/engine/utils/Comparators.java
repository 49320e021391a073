package astro.engine.utils;

import astro.engine.components.Size;
import astro.engine.geometry.vectors.Vector2d;
import astro.engine.geometry.vectors.Vector3d;

import java.util.Comparator;
import java.util.List;

/**
 * Shared Comparator instances plus a null-tolerant compare helper. Only static members; it is
 * never instantiated.
 */
public abstract class Comparators
{
	/*
	 * Integer comparator
	 */
	public static final Comparator<Integer> INTEGER_COMPARATOR =new Comparator<Integer>()
	{
		@Override
        public int compare(Integer value1, Integer value2)
		{
			return Integer.compare(value1.intValue(), value2.intValue());
        }
	};
	
	/*
	 * Float comparator
	 */
	public static final Comparator<Float> FLOAT_COMPARATOR =new Comparator<Float>()
	{
		@Override
        public int compare(Float value1, Float value2)
		{
			// Float.compare orders NaN above every other value and -0.0 below 0.0, which a plain <
			// test does not.
			return Float.compare(value1.floatValue(), value2.floatValue());
        }
	};
	
	/*
	 * Double comparator
	 */
	public static final Comparator<Double> DOUBLE_COMPARATOR =new Comparator<Double>()
	{
		@Override
        public int compare(Double value1, Double value2)
		{
			return Double.compare(value1.doubleValue(), value2.doubleValue());
        }
	};
	
	/*
	 * Long comparator
	 */
	public static final Comparator<Long> LONG_COMPARATOR =new Comparator<Long>()
	{
		@Override
        public int compare(Long value1, Long value2)
		{
			return Long.compare(value1.longValue(), value2.longValue());
        }
	};
	
	/*
	 * String comparator
	 */
	public static final Comparator<String> STRING_COMPARATOR =new Comparator<String>()
	{
		@Override
        public int compare(String value1, String value2)
		{
			// Lexicographic by UTF-16 char value, so it is case-sensitive.
			return value1.compareTo(value2);
        }
	};
	
	/*
	 * Char comparator
	 */
	public static final Comparator<Character> CHAR_COMPARATOR =new Comparator<Character>()
	{
		@Override
        public int compare(Character value1, Character value2)
		{
			return value1.compareTo(value2);
        }
	};
	
	/*
	 * List comparator
	 */
	public static final Comparator<List<Object>> LIST_COMPARATOR =new Comparator<List<Object>>()
	{
		@Override
        public int compare(List<Object> value1, List<Object> value2)
		{
			// Orders lists by size alone. Two lists of the same length compare as equal whatever
			// they contain.
			return value1.size()-value2.size();
        }
	};
	
	/*
	 * Object comparator
	 */
	public static final Comparator<Object> OBJECT_COMPARATOR =new Comparator<Object>()
	{
		@SuppressWarnings("unchecked")
		@Override
        public int compare(Object value1, Object value2)
		{
			// value1 must implement Comparable. Otherwise the cast throws ClassCastException, and
			// a null value1 throws NullPointerException.
			return ((Comparable<Object>)value1).compareTo(value2);
        }
	};
	
	/*
	 * Vector2d comparator
	 */
	public static final Comparator<Vector2d> VECTOR2D_COMPARATOR =new Comparator<Vector2d>()
	{
		@Override
        public int compare(Vector2d vector1, Vector2d vector2)
		{
			return vector1.compareTo(vector2);
        }
	};
	
	/*
	 * Vector3d comparator
	 */
	public static final Comparator<Vector3d> VECTOR3D_COMPARATOR =new Comparator<Vector3d>()
	{
		@Override
        public int compare(Vector3d vector1, Vector3d vector2)
		{
			return vector1.compareTo(vector2);
        }
	};
	
	/*
	 * Size comparator
	 */
	public static final Comparator<Size> SIZE_COMPARATOR =new Comparator<Size>()
	{
		@Override
        public int compare(Size size1, Size size2)
		{
			return size1.compareTo(size2);
        }
	};
	
	/**
	 * Compare two values. If the comparator sent is null, we'll use the default comparator
	 * 
	 * @param comparator the comparator to use, or null
	 * @param value1 the first value
	 * @param value2 the second value
	 * @return the comparison result
	 */
	public static <T> int compare(Comparator<? super T> comparator, T value1, T value2)
	{
		// Check if we have an comparator object passed in
		if (comparator == null)
		{
			// With no comparator, natural ordering is used, so T must then be Comparable.
			return OBJECT_COMPARATOR.compare(value1, value2);
		}
		else
		{
			return comparator.compare(value1, value2);
		}
	}
}
