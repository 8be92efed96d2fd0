// Stand-in for the runtime-permission library's headless request screen: a transparent activity that asks and reports back.
package permissions;

import android.app.Activity;
import android.os.Bundle;
import java.util.ArrayList;

public class PermissionActivity extends Activity {
    private int id;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        id = getIntent().getIntExtra(PermissionFlow.EXTRA_ID, 0);
        ArrayList<String> list = getIntent().getStringArrayListExtra(PermissionFlow.EXTRA_PERMISSIONS);
        if (list == null || list.isEmpty()) {
            finish();
        } else if (state == null) {
            requestPermissions(list.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionFlow.deliver(id, this);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) PermissionFlow.deliver(id, this);
    }
}
