/*
 * Receives a collection and, when it is non-null, launches a DocumentSyncJob on the stored scope.
 * The job gets the service, the missing document names, the folder name, the scope and the three
 * callbacks. In every case q returns a5.l_2.a.
 */
package app.signing;

import java.util.Collection;
import java.util.List;

public final class RequestDocumentsCallback extends l5.j_2 implements k5.l_2 {
    public final String $folderName;
    public final List<String> $missingDocuments;
    public final kotlin.jvm.functions.Function2 $onComplete;
    public final kotlin.jvm.functions.Function2 $onFileError;
    public final kotlin.jvm.functions.Function2 $onProgress;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final StaticDocumentService this$0;

    @Override
    public Object q(Object obj) {
        Collection collection = (Collection) obj;
        // A null collection skips the sync entirely, so this callback itself invokes none of
        // onProgress, onFileError or onComplete.
        if (collection != null) {
            // The same scope used to launch the job is also passed into the job, together with the
            // callbacks stored by the constructor.
            u5.h_2.r(this.$scope, u5.o0_2.b, 0, new DocumentSyncJob(this.this$0, collection, this.$missingDocuments, this.$folderName, this.$scope, this.$onProgress, this.$onFileError, this.$onComplete), 2, null);
        }
        return a5.l_2.a;
    }

    public RequestDocumentsCallback(kotlinx.coroutines.CoroutineScope coroutineScope, StaticDocumentService staticDocumentService, List<String> missingDocuments, String folderName, kotlin.jvm.functions.Function2 onProgress, kotlin.jvm.functions.Function2 onFileError, kotlin.jvm.functions.Function2 onComplete) {
        super(1);
        this.$scope = coroutineScope;
        this.this$0 = staticDocumentService;
        this.$missingDocuments = missingDocuments;
        this.$folderName = folderName;
        this.$onProgress = (kotlin.jvm.functions.Function2) onProgress;
        this.$onFileError = (kotlin.jvm.functions.Function2) onFileError;
        this.$onComplete = (kotlin.jvm.functions.Function2) onComplete;
    }
}
