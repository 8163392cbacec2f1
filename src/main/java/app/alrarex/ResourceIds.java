package app.alrarex;

public final class ResourceIds {
	/**
	 * This public static array is shared by every caller, so a write to an entry is seen
	 * everywhere.
	 */
	public static final int[] resourceIds = {2130903754,2130903755};
}
