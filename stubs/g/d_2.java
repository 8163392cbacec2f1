// Stand-in: androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult under its minified
// name g.d_2. The library class is final, so every member goes on to one; its result comes as f.a_2.
package g;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class d_2 extends ActivityResultContract<Intent, f.a_2> {
    private final ActivityResultContracts.StartActivityForResult contract =
            new ActivityResultContracts.StartActivityForResult();

    @Override
    public Intent createIntent(Context context, Intent input) {
        return contract.createIntent(context, input);
    }

    @Override
    public f.a_2 parseResult(int resultCode, Intent intent) {
        return new f.a_2(contract.parseResult(resultCode, intent));
    }
}
