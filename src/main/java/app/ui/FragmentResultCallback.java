package app.ui;

/**
 * Result callback for TakePictureFragment. Kind 0 receives a Boolean grant answer, and any other
 * kind receives a capture result.
 */
public final class FragmentResultCallback implements f.b_2
{
    private final TakePictureFragment fragment;
    public FragmentResultCallback(TakePictureFragment fragment,int kind)
    {

        this.kind = kind;
        this.fragment = fragment;
    }

    private final int kind;
    @Override
    public final void a(Object o)
    {
        switch (kind)
        {
            case 0:
            {
                Boolean isGranted = (Boolean) o;
                // Reading the field only triggers the static initialization of the fragment class
                int unused = TakePictureFragment.CLASS_INIT;
                // If the request is refused, nothing happens and no listener is told. A null
                // Boolean would throw when unboxed here.
                if (isGranted)
                {
                    fragment.takePicture(fragment.getViewModel().photoFile);
                }
                return;
            }
            default:
            {
                f.a_2 result = (f.a_2) o;
                int unused = TakePictureFragment.CLASS_INIT;
                androidx.fragment.app.k_2 parent = fragment.B;
                // If fragment.B does not implement Listener, the result is dropped. A null result
                // or any code other than -1 reports a null path to the listener.
                if (parent instanceof TakePictureFragment.Listener)
                {
                    // -1 is the result code of a successful capture
                    if (result != null && result.h == -1)
                    {
                        ((TakePictureFragment.Listener) parent).onPictureTaken(fragment.getViewModel().requestKey,
                                fragment.getViewModel().requestTag, fragment.getViewModel().photoFile.getAbsolutePath());
                    }
                    else
                    {
                        ((TakePictureFragment.Listener) parent).onPictureTaken(fragment.getViewModel().requestKey,
                                fragment.getViewModel().requestTag, null);
                    }
                }
                return;
            }
        }
    }
}
