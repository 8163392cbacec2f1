package app.signing;

import java.util.Collection;
import java.util.List;

public final class RequestDocumentsCallback extends l5.j_2 implements k5.l_2 {
    public final String $folderName;
    public final List<String> $missingDocuments;
    public final k5.p_2<Integer, Integer, a5.l_2> $onComplete;
    public final k5.p_2<Integer, String, a5.l_2> $onFileError;
    public final k5.p_2<Integer, Integer, a5.l_2> $onProgress;
    public final u5.f0_2 $scope;
    public final StaticDocumentService this$0;

    @Override
    public Object q(Object obj) {
        Collection collection = (Collection) obj;
        if (collection != null) {
            u5.h_2.r(this.$scope, u5.o0_2.b, 0, new DocumentSyncJob(this.this$0, collection, this.$missingDocuments, this.$folderName, this.$scope, this.$onProgress, this.$onFileError, this.$onComplete, null), 2, null);
        }
        return a5.l_2.a;
    }

    public RequestDocumentsCallback(u5.f0_2 coroutineScope, StaticDocumentService staticDocumentService, List<String> missingDocuments, String folderName, k5.p_2<? super Integer, ? super Integer, a5.l_2> onProgress, k5.p_2<? super Integer, ? super String, a5.l_2> onFileError, k5.p_2<? super Integer, ? super Integer, a5.l_2> onComplete) {
        super(1);
        this.$scope = coroutineScope;
        this.this$0 = staticDocumentService;
        this.$missingDocuments = missingDocuments;
        this.$folderName = folderName;
        this.$onProgress = (k5.p_2<Integer, Integer, a5.l_2>) onProgress;
        this.$onFileError = (k5.p_2<Integer, String, a5.l_2>) onFileError;
        this.$onComplete = (k5.p_2<Integer, Integer, a5.l_2>) onComplete;
    }
}
