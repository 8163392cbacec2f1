/*
 * Builds the application's dependency component from a factory that creates AppComponent with two
 * w4.a_2 wrappers of this application, and keeps it in a d_2 holder. f() returns the holder's f()
 * result. onCreate casts that result to ApplicationComponent and injects this application, whose
 * runtime class must match the cast.
 */
package app.di;

import android.app.Application;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import v4.d_2;
import v4.e_2;

public abstract class InjectingApplication extends Application
    implements x4.b_2
{
    public final d_2 componentHolder =
        new d_2( new e_2() {
            @Override
            public Object get() {
                return new AppComponent(new w4.a_2(InjectingApplication.this), new w4.a_2(InjectingApplication.this));
            }
        } );


    @Override
    public final Object f() {
        return componentHolder.f();
    }


    @Override
    public void onCreate() {
        ((ApplicationComponent) componentHolder.f()).inject( (PdfSignerApplication) this );
        // Injection runs before super.onCreate.
        super.onCreate();
    }
}
