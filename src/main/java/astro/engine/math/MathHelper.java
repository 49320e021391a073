package astro.engine.math;

import java.util.List;

/**
 * Static maths helpers.
 */
public class MathHelper
{
	private MathHelper()
	{
	}
	
	public static int clamp(int value, int min, int max)
	{
		return (value < min) ? min : ((value > max) ? max : value);
	}
	
	public static float clamp(float value, float min, float max)
	{
		return (value < min) ? min : ((value > max) ? max : value);
	}
	
	/**
	 * Wraps cyclically within [min, max]: max + 1 gives min and min - 1 gives max.
	 */
	public static int wrap(int value, int min, int max)
	{
		int range = max - min + 1;
		int offset = (value - min) % range;
		
		if(offset < 0)
		{
			offset += range;
		}
		
		return min + offset;
	}
	
	/**
	 * Picks an event weighted by its probability. The probabilities are meant to sum to at most 1;
	 * a draw past their sum picks nothing.
	 * 
	 * @return The chosen event, or null.
	 */
	public static <T extends IProbable> T getRandomEvent(List<T> events)
	{
		if(events == null)
		{
			return null;
		}
		
		float draw = Random.getInstance().getFloat();
		float sum = 0f;
		
		for(T event : events)
		{
			sum += event.getProbability();
			
			if(draw < sum)
			{
				return event;
			}
		}
		
		return null;
	}
}
