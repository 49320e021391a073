package astro.engine.components.enums;

/**
 * Which way a volume change went.
 */
public enum VolumeDirection
{
	UP,
	DOWN,
	NONE
}
