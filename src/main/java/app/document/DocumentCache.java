package app.document;

import android.app.Application;

import java.io.File;

import api.upload.UploadApi;
import api2.ApiClient;
import app.auth2.AuthorizationHelper;
import app.function.OneArgFunction;
import app.function.ThreeArgFunction;
import app.network.RestFailure;
import authrest.AccessTokenSource;
import authrest.RestService;
import app.client.RestCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends package archives to the gateway: each file goes as the single part of a multipart POST to
 * "upload" (UploadApi), with the current access token. The body of the answer goes to onSuccess,
 * any failure (server result code or the throwable of the call) to onFailure.
 */
public final class DocumentCache extends RestService {
    public final Application application;

    public DocumentCache(Application application, AuthorizationHelper authorizationHelper, AccessTokenSource restConfig) {
        super(authorizationHelper, restConfig);
        this.application = application;
    }

    /**
     * Uploads the package archive just created (the send from the notification list).
     */
    public void upload(String path, Function1 onSuccess, Function1 onFailure) {
        send(path, onSuccess, onFailure);
    }

    /**
     * Uploads a stored package archive (the retry of unsent packages).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void send(String path, Function1 onSuccess, Function1 onFailure) {
        OneArgFunction success = onSuccess::invoke;
        OneArgFunction failure = onFailure::invoke;
        // The answer body is passed on as it is.
        OneArgFunction mapper = body -> new RestService.RequestResult(body, null);
        genericRequest(new UploadCall(application, path), mapper, success, failure, null);
    }

    /**
     * The REST step of an upload: a new client is built from the params of each call, so the
     * current url, organization and token are used.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static final class UploadCall implements ThreeArgFunction {
        final Application application;
        final String path;

        UploadCall(Application application, String path) {
            this.application = application;
            this.path = path;
        }

        @Override
        public Object invoke(Object paramsArg, Object onRestSuccess, Object onRestFailure) {
            RestService.RestCallParams params = (RestService.RestCallParams) paramsArg;
            UploadApi uploadApi;
            try {
                ApiClient client = new ApiClient(application, params.url, params.organization, params.accessToken);
                uploadApi = ((wa.a0_2) client.i).b(UploadApi.class);
            } catch (Exception e) {
                ((Function1) onRestFailure).invoke(new RestFailure(null, e));
                return Unit.INSTANCE;
            }
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("application/zip"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
            OneArgFunction success = ((Function1) onRestSuccess)::invoke;
            OneArgFunction failure = ((Function1) onRestFailure)::invoke;
            RestCalls.execute(success, failure, uploadApi.upload(part));
            return Unit.INSTANCE;
        }
    }
}
