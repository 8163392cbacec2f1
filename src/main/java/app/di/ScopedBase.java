/*
 * Memberless abstract type that joins two scoping interfaces under one supertype.
 */
package app.di;

public abstract class ScopedBase
    implements u4.b_2.b_3, x4.a_2
{

}
