/*
 * Abstract type that combines the component interfaces under one supertype and declares no
 * members.
 */
package app.di;

public abstract class ComponentBase
    implements v4.c_2.a_2, x4.a_2, ApplicationComponent
{

}
