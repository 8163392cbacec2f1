/*
 * Abstract type that combines several module interfaces and adds no members.
 */
package app.di;

public abstract class ModuleBase
    implements s4.a_2, v4.a_2.a_3, v4.c_2.c_3, x4.a_2
{
}
