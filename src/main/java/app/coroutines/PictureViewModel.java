package app.coroutines;

import static kotlin.jvm.internal.Intrinsics.checkNotNullParameter;

import android.app.Application;
import form.field.FormElementId;
import java.io.File;
import java.util.UUID;
import y1.b_2;

public final class PictureViewModel
        extends b_2 {
    public final File pictureFile;
    public FormElementId picture;
    public Integer selectedIndex;

    public PictureViewModel(Application application) {
        super(application);
        checkNotNullParameter(application, "application");
        // Creates only the last directory level if missing. The picture file gets a random name
        // per view model and is not created here.
        File pictures = new File(application.getFilesDir(), "pictures");
        pictureFile = new File(pictures, UUID.randomUUID().toString());

        if (!pictures.exists()) {
            pictures.mkdir();
        }
    }
}
