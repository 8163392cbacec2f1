/*
 * Takes a photo with the system camera for a form element, asking for the CAMERA permission first
 * when needed. takePicture stores the element and index in a lazily created PictureViewModel, then
 * either launches the camera at once or, without the permission, shows a rationale dialog or the
 * permission request. The camera writes to the view model's pictureFile through a FileProvider
 * URI. Both launchers are created in the constructor and share one callback class, told apart by
 * the flag 0 or 1.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import java.io.File;

import app.coroutines.PictureViewModel;
import form.field.FormElementId;
import w1.w_2$a;

public final class TakePictureFragment extends androidx.fragment.app.k_2 {
    public static final int DEFAULT_FLAG = 0;
    /**
     * A lazy holder: the view model is built only on the first getValue call, which happens in
     * getViewModel.
     */
    public final a5.c_2 viewModel;

    public final f.c_2<String> permissionLauncher;
    public final f.c_2<Intent> cameraLauncher;

    public TakePictureFragment() {
        super();

        FragmentGetter fragmentGetter = new FragmentGetter(this);
        r5.b_2 viewModelClass = l5.p_2.a(PictureViewModel.class);
        ViewModelStoreGetter storeGetter = new ViewModelStoreGetter(fragmentGetter);
        w_2$a factoryGetter = new w_2$a(this);
        // The store getter wraps the fragment getter, so the view model lives in this fragment's
        // own store.
        viewModel = new y1.b0_2<>(viewModelClass, storeGetter, factoryGetter);

        // Both launchers are set up in the constructor; flag 0 marks the permission callback and
        // flag 1 the camera callback.
        permissionLauncher = this.n0(new g.c_2(), new FragmentResultCallback(this, 0));
        cameraLauncher = this.n0(new g.d_2(), new FragmentResultCallback(this, 1));
    }

    public final void launchCamera(File pictureFile) {
        //Intent to open the camera
        Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no installed app handles ACTION_IMAGE_CAPTURE or when pictureFile
        // is null, and the caller gets no signal in either case.
        if (photo.resolveActivity(this.o0().getPackageManager()) != null) {
            if (pictureFile != null) {
                // The authority must match the provider declared in the manifest, or getUriForFile
                // throws IllegalArgumentException.
                Uri pictureUri = FileProvider.getUriForFile(this.p0(), "pl.fenvidor.sign.pdfsigner" +
                        ".fileprovider", pictureFile);
                // With EXTRA_OUTPUT set, the camera writes the full-size image to that URI.
                photo.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri);
                this.cameraLauncher.a(photo, null);
            }
        }
    }

    public final PictureViewModel getViewModel() {
        return (PictureViewModel)this.viewModel.getValue();
    }

    public final void takePicture(FormElementId picture, Integer selectedIndex) {
        Log.d("TakePictureFragment", "Taking picture requested");
        // Both values are stored before the permission check, so they are still there when the
        // permission or camera result comes back later.
        getViewModel().picture = picture;
        getViewModel().selectedIndex = selectedIndex;
        // 0 is PackageManager.PERMISSION_GRANTED, so the camera opens directly only when the
        // permission is already held.
        if (d1.a_2.a(this.p0(), "android.permission.CAMERA") == 0) {
            launchCamera(getViewModel().pictureFile);
        } else {
            // the host decides whether a rationale should be shown first
            boolean host = this.shouldShowRequestPermissionRationale("android.permission.CAMERA");
            if (host) {
                (new TakePictureFragment.CameraRationaleDialog()).H0(this.m(), (String)null);
            } else {
                permissionLauncher.a("android.permission.CAMERA", null);
            }
        }
    }

    public static final class ViewModelStoreGetter extends l5.j_2 implements k5.a_2 {
        public final k5.a_2 ownerGetter;

        @Override
        public Object b() {
            // Asks the wrapped getter for the owner and returns that owner's view model store,
            // rejecting null.
            y1.d0_2 store = ((y1.e0_2) this.ownerGetter.b()).j();
            kotlin.jvm.internal.Intrinsics.checkNotNull(store, "ownerProducer().viewModelStore");
            return store;
        }

        public ViewModelStoreGetter(k5.a_2 ownerGetter) {
            super(0);
            this.ownerGetter = ownerGetter;
        }
    }

    public static final class FragmentGetter extends l5.j_2 implements k5.a_2 {
        public final androidx.fragment.app.k_2 fragment;

        @Override
        public Object b() {
            // Returns the same fragment given at construction.
            return this.fragment;
        }

        public FragmentGetter(androidx.fragment.app.k_2 fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Callback that receives the form element, its selected index and the saved picture path.
     */
    public interface PictureCallback {
        void onPictureTaken(FormElementId picture, Integer selectedIndex, String picturePath);
    }
    public static final class CameraRationaleDialog extends w1.b_2 {
        public static final int DEFAULT_FLAG = 0;

        @Override
        public Dialog F0(Bundle savedInstanceState) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.p0());
            builder.setTitle(pl.fenvidor.sign.pdfsigner.R.string.permission_required_title);
            builder.setMessage(pl.fenvidor.sign.pdfsigner.R.string.camera_permission_rationale);
            // OK hands control to DialogClickHandler, while the negative button has no listener
            // and only closes the dialog.
            builder.setPositiveButton(pl.fenvidor.sign.pdfsigner.R.string.ok, new DialogClickHandler(this));
            builder.setNegativeButton(pl.fenvidor.sign.pdfsigner.R.string.no_thanks, null);
            return builder.create();
        }
    }
}
