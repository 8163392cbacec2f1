/*
 * Result callback tied to a TakePictureFragment, with its behaviour fixed by a kind number. For
 * kind 0 it treats the value as a Boolean and, when true, launches the camera on the view model's
 * picture file. Any other kind reports the capture outcome to the parent fragment.
 */
package app.ui;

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
                if (isGranted)
                {
                    fragment.launchCamera(fragment.getViewModel().pictureFile);
                }
                return;
            }
            default:
            {
                f.a_2 result = (f.a_2) o;
                androidx.fragment.app.Fragment parent = fragment.getParentFragment();
                // Nothing is reported when the parent does not implement PictureCallback.
                // Otherwise the parent always gets the picture and the selected index, plus the
                // file path on success, or null when the result is null or has any other code.
                if (parent instanceof TakePictureFragment.PictureCallback)
                {
                    // -1 is the result code of a successful capture
                    if (result != null && result.h == -1)
                    {
                        ((TakePictureFragment.PictureCallback) parent).onPictureTaken(fragment.getViewModel().picture,
                                fragment.getViewModel().selectedIndex, fragment.getViewModel().pictureFile.getAbsolutePath());
                    }
                    else
                    {
                        ((TakePictureFragment.PictureCallback) parent).onPictureTaken(fragment.getViewModel().picture,
                                fragment.getViewModel().selectedIndex, null);
                    }
                }
                return;
            }
        }
    }
}
