/*
 * Serves as the base of PdfDocumentActivity. Its constructor registers an ActivityContextListener,
 * and f() lazily creates a component holder. The injected flag is read and set by that listener.
 */
package app.ui;

/**
 * Abstract base activity for the PDF document activity.
 */
public abstract class PdfDocumentActivityBase extends i.e_2 implements x4.b_2 {

    /**
     * Created once under componentLock; volatile for the unlocked check in f().
     */
    public volatile v4.a_2 savedStateComponent;

    public final Object componentLock = new Object();

    public boolean injected;

    /**
     * Create activity instance setting activity context listener.
     */
    public PdfDocumentActivityBase() {
        super();

        injected = false;
        m(new ActivityContextListener(this));
    }

    @Override
    public final Object f() {
        if (savedStateComponent == null) {
            synchronized (componentLock) {
                if (savedStateComponent == null) {
                    savedStateComponent = new v4.a_2(this);
                }
            }
        }
        return savedStateComponent.f();
    }

    @Override
    public y1.c0_2.b_2 o() {
        return u4.a_2.a(this, super.o());
    }
}
