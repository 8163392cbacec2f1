/*
 * Re-exports the generated SignView styleable array as one static field.
 */
package app.alrarex;

public final class ResourceIds {
	public static final int[] resourceIds = pl.fenvidor.sign.pdfsigner.R.styleable.SignView;
}
