package astro.engine.math;

/**
 * Something that happens with a given probability, as picked by
 * {@link MathHelper#getRandomEvent(java.util.List)}.
 */
public interface IProbable
{
	/**
	 * @return Probability in [0, 1].
	 */
	float getProbability();
}
