/*
 * Checks the range helpers (clamp and wrap), random event choice by probability, and the
 * AngleHelper degree functions against hand-worked values.
 */
package astro.engine.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MathTest
{
	private static final float D = 1e-5f;
	
	/**
	 * Builds an IProbable that always reports the given probability.
	 */
	private static IProbable event(final float probability)
	{
		return new IProbable()
		{
			@Override
			public float getProbability()
			{
				return probability;
			}
		};
	}
	
	@Test
	public void clampAndWrapKeepValuesInRange()
	{
		assertEquals(0, MathHelper.clamp(-5, 0, 255));
		assertEquals(255, MathHelper.clamp(300, 0, 255));
		assertEquals(0.5f, MathHelper.clamp(0.5f, 0, 1), D);
		assertEquals(1f, MathHelper.clamp(1.5f, 0, 1), D);
		// With bounds 0 and 2, a value past either end wraps to the opposite end: 3 becomes 0 and
		// -1 becomes 2.
		assertEquals(0, MathHelper.wrap(3, 0, 2));
		assertEquals(2, MathHelper.wrap(-1, 0, 2));
		assertEquals(1, MathHelper.wrap(1, 0, 2));
	}
	
	@Test
	public void randomEventFollowsTheProbabilities()
	{
		IProbable always = event(1f);
		// An event with probability 1 is always chosen and one with 0 never is. A list of only
		// zero-probability events, or an empty list, yields null.
		assertSame(always, MathHelper.getRandomEvent(Arrays.asList(event(0f), always)));
		assertNull(MathHelper.getRandomEvent(Collections.singletonList(event(0f))));
		assertNull(MathHelper.getRandomEvent(Collections.<IProbable>emptyList()));
	}
	
	@Test
	public void anglesAreDegreesWrappedIntoOneTurn()
	{
		AngleHelper angles = AngleHelper.getInstance();
		// Angles are brought into one turn from 0 up to 360: -10 becomes 350, 750 becomes 30 and
		// 360 becomes 0. sin and cos take degrees, so sin(-330) equals sin(30), which is 0.5.
		assertEquals(350f, angles.constrainAngle(-10), D);
		assertEquals(30f, angles.constrainAngle(750), D);
		assertEquals(0f, angles.constrainAngle(360), D);
		assertEquals(1f, angles.sin(90), D);
		assertEquals(-1f, angles.cos(180), D);
		assertEquals(0.5f, angles.sin(-330), D);
		// A non-integer angle must still match Math.cos to within 1e-5.
		assertEquals((float)Math.cos(Math.toRadians(12.5)), angles.cos(12.5f), D);
	}
}
